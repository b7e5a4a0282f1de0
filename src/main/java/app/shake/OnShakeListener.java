package app.shake;

/**
 * Told when the device is shaken.
 */
public interface OnShakeListener {
    void onShake();
}
