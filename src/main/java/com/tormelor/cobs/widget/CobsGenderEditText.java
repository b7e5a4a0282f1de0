/*
 * Gender profile field that cannot be typed into. Focusing or tapping it opens a single-choice
 * dialog listing the display values of mGenderDomainMap. The chosen value is written as text and
 * an optional GenderChangeListener is notified. Setup in initialize mirrors the other profile
 * fields: base setup, then focus-to-click, a read-only key listener and a floating hint label.
 */
package com.tormelor.cobs.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.ui.widgets.GenderEditText;
import com.tormelor.cobs.R;
import com.google.android.material.textfield.TextInputLayout;

public class CobsGenderEditText extends GenderEditText {

    private GenderChangeListener genderChangeListener;

    public CobsGenderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGenderChangeListener(GenderChangeListener genderChangeListener) {
        this.genderChangeListener = genderChangeListener;
    }

    @Override
    public void initialize(String initialValue, Metadata metadata) {

        super.initialize(initialValue, metadata);
        if (metadata == null) {
            return;
        }

        mEditText.setFocusableInTouchMode(true);
        mEditText.setFocusable(true);
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Passes focus to the click handler, so focusing the field opens the dialog.
                if (hasFocus) {
                    mEditText.callOnClick();
                }
            }
        });

        // A null key listener makes the field read-only from the keyboard.
        mEditText.setKeyListener(null);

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

    @Override
    public void showModal() {
        // Display values come from the same map whose keys are scanned below, so each position in
        // this array lines up with a key.
        final CharSequence[] genderValues = mGenderDomainMap.values().toArray(new CharSequence[GenderEditText.mGenderDomainMap.size()]);
        // Preselects the pending choice when there is one; otherwise the key loaded from the
        // server.
        String key = mOriginalKey;
        if (getDataChanges() != null ) {
            key = getDataChanges();
        }
        // -1 leaves the dialog without a preselected item
        int index = -1;
        int position = 0;
        // Finds the key's position in the map's key order. A key matching the third entry gives
        // index 2, and no match leaves -1.
        for (String entry : GenderEditText.mGenderDomainMap.keySet()) {
            if (entry.equals(key)) {
                index = position;
                break;
            }
            position++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.choose_gender).setSingleChoiceItems(genderValues, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes genderValues, so the display value, not the key, goes into the
                // text.
                mEditText.setText(genderValues[which]);
                dialog.dismiss();
                if (genderChangeListener != null) {
                    genderChangeListener.onGenderChanged();
                }
            }

        }).create().show();

    }

    public interface GenderChangeListener {
        void onGenderChanged();
    }
}
