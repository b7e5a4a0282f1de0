/*
 * Shows a gender field whose stored value is a domain key while the text box holds the matching
 * display label. initialize records the original key, fills the shared key-to-label map from the
 * metadata domain list when it is empty, and shows the label for the key. showModal lets the user
 * pick a label in a single-choice dialog. getDataChanges maps the current text back to a key and
 * reports it only when it differs from the original.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solvarix.profile.core.model.Metadata;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import res.Strings;

public class GenderEditText extends DeletableEditText {

    /**
     * Static and created once by the first construction, so all instances share the same map.
     */
    protected static LinkedHashMap<String, String> mGenderDomainMap;
    /**
     * Key passed to initialize; getDataChanges compares the key looked up from the current text
     * against it.
     */
    protected String mOriginalKey;

    public GenderEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        if (mGenderDomainMap == null) {
            mGenderDomainMap = new LinkedHashMap<>(3);
        }
    }

    /**
     * A later list overwrites an earlier one on a duplicate key; LinkedHashMap keeps
     * first-insertion order, which sets the order of the dialog items.
     */
    private void initGenderDomainMap(final List<Map<String, String>> domainList) {
		for (int i = 0; i < domainList.size(); i++) {
			mGenderDomainMap.putAll(domainList.get(i));
		}
	}

	@Override
	public String getDataChanges() {
		if (getVisibility() == GONE) {
			return null;
        }

		String result = null;
		String data = mEditText.getText().toString();
        // A cleared field reports an empty string as a removal, but only when there was an
        // original key.
        if (data.isEmpty() && !TextUtils.isEmpty(mOriginalKey)) {
            return "";
        }

		Iterator<String> it = mGenderDomainMap.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (data.equals(mGenderDomainMap.get(key))) {
				result = key;
				break;
			}
		}

		// Text that matches no label, or that maps back to the original key, yields null, meaning
		// no change.
		if (result != null && !result.equals(mOriginalKey)) {
			return result;
		} else {
			return null;
		}
	}

	@Override
    public void initialize(String data, Metadata metadata) {
        super.initialize(data, metadata);

		mOriginalKey = data;

		if (mGenderDomainMap.isEmpty() && metadata != null && metadata.getDomain() != null) {
			List<Map<String, String>> domainList = metadata.getDomain().getList();
			initGenderDomainMap(domainList);
        }

        if (!TextUtils.isEmpty(data) && mGenderDomainMap.containsKey(data)) {
            mEditText.setText(mGenderDomainMap.get(data));
        }
    }

	@Override
	public void showModal() {
        final CharSequence[] genderValues = mGenderDomainMap.values().toArray(
				new CharSequence[mGenderDomainMap.size()]);
		int positionChecked = -1;
		String key = mOriginalKey;

		// Preselects the pending changed key if there is one, else the original key;
		// positionChecked stays -1, so nothing is checked, when the key is not in the map.
		if (getDataChanges() != null) {
			key = getDataChanges();
		}

		int i = 0;
		Iterator<String> it = mGenderDomainMap.keySet().iterator();
		while (it.hasNext()) {
			if (it.next().equals(key)) {
				positionChecked = i;
				break;
			}
			i++;
		}

		new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(Strings.select_gender)
                .setSingleChoiceItems(genderValues, positionChecked, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEditText.setText(genderValues[which]);
                        dialog.dismiss();
                    }

                }).create().show();
	}
}
