/*
 * Free-text profile field. It tidies the number_of_children value before base setup, moves the
 * caret to the end on focus, and sets a floating hint label.
 */
package com.tormelor.cobs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.ui.widgets.ProfileEditText;
import com.tormelor.cobs.R;
import com.google.android.material.textfield.TextInputLayout;

public class CobsProfileEditText extends ProfileEditText {

    public CobsProfileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String initialValue, Metadata metadata) {
        // Whole numbers drop their decimal part: "2.0" becomes "2", while "2.5" stays "2.5". A
        // non-numeric value throws NumberFormatException. This runs before super.initialize, so
        // the base receives the tidied value.
        if (metadata != null && metadata.getName().equals("number_of_children") && !TextUtils.isEmpty(initialValue)) {
            double numberOfChildren = Double.parseDouble(initialValue);
            if (numberOfChildren % 1 == 0) {
                initialValue = String.valueOf((int) numberOfChildren);
            } else {
                initialValue = String.valueOf(numberOfChildren);
            }
        }
        super.initialize(initialValue, metadata);
        if (metadata == null) {
            return;
        }
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Places the caret after the existing text, so typing appends instead of
                    // inserting at the tap point.
                    mEditText.setSelection(mEditText.getText().length());
                }
            }
        });

        // A label set on the layout takes precedence; the metadata label is used only when it is
        // empty.
        String label = mStringProfileFieldViewAttribute.getLabel();
        if (TextUtils.isEmpty(label)) {
            label = metadata.getLabel();
        }

        TextInputLayout layout = findViewById(R.id.text_input_layout);
        if (null != layout) {
            layout.setHintEnabled(true);
            layout.setHint(label);
        }
    }
}
