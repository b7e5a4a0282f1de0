/*
 * Turns accelerometer readings into shake callbacks: each event's three axes are scaled to units
 * of g and their combined magnitude is compared with a threshold. A reported shake opens a
 * half-second window in which further shakes are dropped.
 */
package app.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Accelerometer listener that reports a shake when the acceleration, without gravity, goes past
 * a threshold; shakes closer together than half a second count once.
 */
public class ShakeDetector implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_TIME_MS = 500;

    private final OnShakeListener listener;
    private long lastShakeTime;

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null || event.values.length < 3) {
            return;
        }
        float gX = event.values[0] / android.hardware.SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / android.hardware.SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / android.hardware.SensorManager.GRAVITY_EARTH;
        // Magnitude in g, gravity included: a device at rest reading (0, 0, 9.81) gives about 1.0,
        // well below 2.7.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // lastShakeTime moves only on a reported shake, so steady shaking reports at most once
            // per 500 ms, and its initial 0 lets the first shake through.
            if (lastShakeTime + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            lastShakeTime = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
