/*
 * Edit text whose setError, when given a non-empty message, plays an animation and a short
 * vibration. Each effect can be turned off with its setter.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.resources.values.SpacingAttrs;

public class EditText extends AppCompatEditText {

    private boolean animationEnabled = true;
    private boolean vibrationEnabled = true;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);

        // A null or empty error only clears the message through super; no animation or vibration
        // follows.
        if (TextUtils.isEmpty(error)) {
            return;
        }

        if (animationEnabled) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), SpacingAttrs.spacingAttr);
            startAnimation(animation);
        }

        // Vibration needs the VIBRATE permission; without it the call is skipped rather than
        // attempted.
        if (vibrationEnabled
                && ContextCompat.checkSelfPermission(getContext(), "android.permission.VIBRATE")
                == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            int durationInMillis = 200;
            // Each non-empty setError call vibrates again for 200 ms.
            vibrator.vibrate(durationInMillis);
        }
    }

    public void setAnimationIsEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setVibrationIsEnabled(boolean enabled) {
        this.vibrationEnabled = enabled;
    }
}
