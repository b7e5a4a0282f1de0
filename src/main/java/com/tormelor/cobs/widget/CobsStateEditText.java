/*
 * Variant of StateEditText whose inner text field runs its click action as soon as it gains focus.
 * It shows the configured label as a floating hint and reports EDIT_TEXT as its mode.
 */
package com.tormelor.cobs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.ui.widgets.StateEditText;
import com.tormelor.cobs.R;
import com.google.android.material.textfield.TextInputLayout;

public class CobsStateEditText extends StateEditText {

    public CobsStateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field is made focusable, including in touch mode, so a tap gives it focus and the
        // listener below fires.
        mEditText.setFocusableInTouchMode(true);
        mEditText.setFocusable(true);
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // callOnClick runs whatever click listener the edit text has, so gaining focus
                    // behaves like a tap. The cursor then moves to the end of the current text.
                    mEditText.callOnClick();
                    mEditText.setSelection(mEditText.getText().length());
                }
            }
        });
    }

    @Override
    public void initialize(String caption, Metadata metadata) {
        super.initialize(caption, metadata);
        if (metadata == null) {
            return;
        }
        // The configured label comes first, and the metadata label is used when that is empty; the
        // caption argument only reaches the base initialize.
        caption = mStringProfileFieldViewAttribute.getLabel();
        if (TextUtils.isEmpty(caption)) {
            caption = metadata.getLabel();
        }
        TextInputLayout edittext_layout = findViewById(R.id.text_input_layout);
        if (edittext_layout != null) {
            edittext_layout.setHintEnabled(true);
            edittext_layout.setHint(caption);
        }
    }

    @Override
    public Mode getMode() {
        // The mode is fixed and does not depend on the metadata.
        return StateEditText.Mode.EDIT_TEXT;
    }
}
