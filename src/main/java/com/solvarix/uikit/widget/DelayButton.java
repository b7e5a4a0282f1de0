/*
 * Button that drops clicks arriving too soon after the last accepted one, and is themed through a
 * wrapped context.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import app.resources.values.ThemeRes;

public class DelayButton extends AppCompatButton {

    private long clickDelayMillis = 1000;
    private long lastClickTime;

    public DelayButton(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, ThemeRes.delayButtonTheme), attrs);
    }

    // Ignores clicks that follow the previous one within clickDelayMillis.
    @Override
    public boolean performClick() {
        // Rejected clicks do not update lastClickTime, so the window counts from the last accepted
        // click: if a click is accepted at 5000 ms, one at 5800 is dropped and one at 6001 goes
        // through. A value of zero means no click yet.
        if (lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime) <= clickDelayMillis) {
            return false;
        } else {
            this.lastClickTime = System.currentTimeMillis();
            return super.performClick();
        }
    }
}
