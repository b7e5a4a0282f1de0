/*
 * Shows a domain field whose stored key is displayed as its matching value, and lets the user pick
 * another value from a single-choice dialog. initialize records the original key, loads the
 * key-to-value map from the metadata only if the map is still empty, and shows the value for a
 * known key. getDataChanges maps the current text back to a key and reports it only when it
 * differs from the original, or reports an empty string when a non-empty original was cleared.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import com.solvarix.profile.core.model.Metadata;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DomainEditText extends DeletableEditText {

    /**
     * Each instance keeps its own map, created by the constructor and replaced only by its own
     * setDataList call.
     */
    protected LinkedHashMap<String, String> mDomainMap; // domain keys mapped to their display values
    /**
     * Key passed to the last initialize call; it is the baseline for change detection and the
     * dialog's default selection.
     */
    protected String mOriginalData;
    protected Context mContext;

    public DomainEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDomainMap = new LinkedHashMap<>();
    }

    /**
     * Merges each map in list order; a repeated key takes the later value but keeps its first
     * position in iteration order.
     */
    private void initDomainMap(List<Map<String, String>> domainMap) {
        for (int i = 0; i < domainMap.size(); i++) {
            mDomainMap.putAll(domainMap.get(i));
        }
    }

    /**
     * Replaces the map outright; a non-empty map set before initialize stops the metadata list
     * from being loaded.
     */
    public void setDataList(LinkedHashMap<String, String> domainMap) {
        mDomainMap = domainMap;
    }

    @Override
    public String getDataChanges() {

        if (getVisibility() == GONE) {
            return null;
        }

        /* Looking for difference only if there is any difference between the initial text and the actual one */
        String actualData = mEditText.getText().toString();

        // Cleared text with a non-empty original reports an empty string, signalling removal
        // rather than no change.
        if (actualData.isEmpty() && mOriginalData != null && !mOriginalData.equals("")) {
            return "";
        }

        String matchingKey = null;

        // The first key whose display value equals the text wins, so repeated display values
        // resolve to the earliest key.
        for (String key : mDomainMap.keySet()) {
            if (actualData.equals(mDomainMap.get(key))) {
                matchingKey = key;
                break;
            }
        }

        // With map {CA=California} and original CA, text California finds CA, equal to the
        // original, so null is returned; text matching no value also gives null.
        if (matchingKey != null && !matchingKey.equals(mOriginalData)) {
            return matchingKey;
        }

        return null;
    }

    @Override
    public void initialize(String data, final Metadata metadata) {
        super.initialize(data, metadata);
        mOriginalData = data;

        // The map is loaded only once; repeated initialize calls reuse it.
        if (mDomainMap.isEmpty() && metadata != null && metadata.getDomain() != null) {
            initDomainMap(metadata.getDomain().getList());
        }

        // An unknown or empty key leaves the text as set by the superclass initialize.
        if (!TextUtils.isEmpty(data) && mDomainMap.containsKey(data)) {
            mEditText.setText(mDomainMap.get(data));
        }
    }

    @Override
    public void onDeleteDrawableClick() {
        if (getStringProfileFieldViewAttribute().isInEditMode()) {
            mEditText.setText(null);
        }
    }

    @Override
    public void showModal() {
        // Values follow the map's iteration order, so the index counted in the key loop below
        // lines up with this array.
        final CharSequence[] values = mDomainMap.values().toArray(new CharSequence[mDomainMap.size()]);
        String domainKey;

        if (getDataChanges() != null) {
            domainKey = getDataChanges();
        } else {
            domainKey = mOriginalData;
        }

        // Minus one leaves no option checked when the key is absent, such as after clearing, where
        // the pending change is an empty string.
        int checkedItem = -1;

        int i = 0;
        for (String key: mDomainMap.keySet()) {
            if (key.equals(domainKey)) {
                checkedItem = i;
                break;
            }
            i++;
        }

        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(values, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen display value becomes the text, which getDataChanges later
                        // maps back to its key.
                        mEditText.setText(values[which]);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
