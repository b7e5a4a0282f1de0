/*
 * Shows a coded field as a single-choice list. showModal fills a dialog with the display values of
 * mDomainMap, writes the chosen value into mEditText and then notifies an optional listener.
 * getDataChanges maps that text back to its key and compares the key with mOriginalData.
 * initialize puts the configured label in the floating hint.
 */
package com.tormelor.cobs.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.ui.widgets.DomainEditText;
import com.tormelor.cobs.R;
import com.google.android.material.textfield.TextInputLayout;

public class CobsProfileSingleChoiceListEditText extends DomainEditText {

    /**
     * Optional; while it is null, a choice is applied without any notification.
     */
    SingleChoiceListener singleChoiceListener;

    @Override
    public String getDataChanges() {
        // A hidden field reports no change, whatever text it holds.
        if (getVisibility() == View.GONE) {
            return null;
        }
        String selectedText = mEditText.getText().toString();
        // Clearing a value that was set before is reported as an empty string rather than null, so
        // callers can tell "cleared" apart from "unchanged".
        if (selectedText.isEmpty() && mOriginalData != null && !mOriginalData.equals("")) {
            return "";
        }
        String dataChange = null;
        // Reverse lookup by display text. With original "CA" and text equal to the value of key
        // "TX", the result is "TX". If the text matches the value of "CA" itself, the loop stops
        // and returns null. Text that matches no value also yields null.
        for (String key : mDomainMap.keySet()) {
            if (selectedText.equals(mDomainMap.get(key))) {
                if (key != null && !key.equals(mOriginalData)) {
                    dataChange = key;
                }
                break;
            }
        }
        return dataChange;
    }

    @Override
    public void initialize(String caption, Metadata metadata) {
        super.initialize(caption, metadata);
        if (metadata == null) {
            return;
        }
        // The configured label overrides the caption argument, which only the base initialize
        // sees; the metadata label is the fallback when that label is empty.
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
    public void showModal() {
        final CharSequence[] choices = mDomainMap.values().toArray(new CharSequence[mDomainMap.size()]);
        int checkedItem = -1;
        String match = mOriginalData;
        // A pending change takes precedence over the stored original, so reopening the dialog
        // marks the last selection. A cleared field yields "", and then usually no item is
        // checked.
        if (getDataChanges() != null) {
            match = getDataChanges();
        }
        int i = 0;
        // Index i in keySet lines up with choices[i] because both follow the same map's iteration
        // order. checkedItem stays -1, meaning nothing is preselected, when no key matches.
        for (String key : mDomainMap.keySet()) {
            if (key.equals(match)) {
                checkedItem = i;
                break;
            }
            i++;
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(choices, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEditText.setText(choices[which]);
                        // The new text is already set when the listener runs, so the listener can
                        // call getDataChanges to read the chosen key.
                        dialog.dismiss();
                        if (singleChoiceListener != null) {
                            singleChoiceListener.onChoiceChanged();
                        }
                    }
                })
                .create()
                .show();
    }

    public CobsProfileSingleChoiceListEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleChoiceChangeListener(SingleChoiceListener listener) {
        this.singleChoiceListener = listener;
    }

    public interface SingleChoiceListener {
        void onChoiceChanged();
    }

}
