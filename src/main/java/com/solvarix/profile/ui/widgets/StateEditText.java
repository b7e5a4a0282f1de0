/*
 * Shows a state or province field that switches between picking from a list and free text. The
 * choice depends on the country shown in a country picker elsewhere in the window, or on resource
 * flags that force the US or Canadian list. findCountry looks up the picker and sets the mode, and
 * the focus listener, the click listener and initialize each call it before acting. In list mode
 * the field shows a region name while the value it reports is that region's code, converted both
 * ways through the code-to-name map. The map and the name array are static, so every instance
 * reads whichever list was loaded most recently by any of them.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvarix.profile.core.model.Metadata;

import androidx.collection.ArrayMap;
import res.ArrayRes;
import res.Bools;
import res.IdRes;
import res.Strings;

@Deprecated
public class StateEditText extends DeletableEditText {

    /**
     * The country picker's displayed text must match one of these exactly for list mode to apply.
     */
    private static final String UNITED_STATES = "United States";
    private static final String CANADA = "Canada";
    /**
     * Code-to-name pairs, rebuilt by the constructor and by initStateValues.
     */
    protected static ArrayMap<String, String> mStateMap;
    private static String[] mStateValues;
    protected CountryEditText mCountryPicker;
    /**
     * Raw value passed to initialize, compared with the code derived from the current text.
     */
    private String mOriginalStateCode;
    private String[] stateCodes;
    private Mode mode;
    /**
     * Hides the keyboard whenever the state dialog closes, whether by a choice or by cancel.
     */
    protected DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(final DialogInterface dialog) {
            hideKeyboard(mEditText);
        }
    };

    protected OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Re-evaluates the mode on every focus change so a country chosen meanwhile is picked
            // up; gaining focus opens the list dialog when in list mode or when a flag forces it.
            findCountry();

            if (hasFocus && (getMode().equals(Mode.MODAL) || isForcedShowModal())) {
                showModal();
            }
        }
    };
    protected OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            findCountry();
            // readOnlyBehaviour false keeps the cursor visible in free-text mode.
            showModeBehaviour(getMode(), false);

            if ((getMode() == Mode.MODAL)) {
                showModal();
            }
        }
    };

    public StateEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // With neither flag set the US list loads by default; with both set the US list loads
        // here, while isForcedShowModal throws later.
        boolean forcedUs = mContext.getResources().getBoolean(Bools.force_us_state_modal);
        boolean forcedCa = mContext.getResources().getBoolean(Bools.force_canada_state_modal);

        if (forcedUs) {
            stateCodes = context.getResources().getStringArray(ArrayRes.us_state_codes);
            mStateValues = context.getResources().getStringArray(ArrayRes.us_state_names);
            mStateMap = new ArrayMap<>(stateCodes.length);
        } else if (forcedCa) {
            stateCodes = getContext().getResources().getStringArray(ArrayRes.canada_province_codes);
            mStateValues = getContext().getResources().getStringArray(ArrayRes.canada_province_names);
            mStateMap = new ArrayMap<>(stateCodes.length);
        } else {
            stateCodes = context.getResources().getStringArray(ArrayRes.us_state_codes);
            mStateValues = context.getResources().getStringArray(ArrayRes.us_state_names);
            mStateMap = new ArrayMap<>(stateCodes.length);
        }

        // Pairs the name at index i with the code at index i, so the two arrays must be in the
        // same order and the names array at least as long as the codes array.
        for (int i = 0; i < stateCodes.length; i++) {
            mStateMap.put(stateCodes[i], mStateValues[i]);
        }

        mEditText.setOnClickListener(mOnClickListener);
        mEditText.setLongClickable(false);
        mEditText.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    private void initStateValues(String selectedCountry) {

        // Any other country text leaves the current lists and map unchanged.
        switch (selectedCountry) {
            case UNITED_STATES:
                stateCodes = getContext().getResources().getStringArray(ArrayRes.us_state_codes);
                mStateValues = getContext().getResources().getStringArray(ArrayRes.us_state_names);
                mStateMap = new ArrayMap<>(stateCodes.length);
                for (int i = 0; i < stateCodes.length; i++) {
                    mStateMap.put(stateCodes[i], mStateValues[i]);
                }
                break;
            case CANADA:
                stateCodes = getContext().getResources().getStringArray(ArrayRes.canada_province_codes);
                mStateValues = getContext().getResources().getStringArray(ArrayRes.canada_province_names);
                mStateMap = new ArrayMap<>(stateCodes.length);
                for (int i = 0; i < stateCodes.length; i++) {
                    mStateMap.put(stateCodes[i], mStateValues[i]);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Besides answering, each call reloads the forced country's list as a side effect; throws when
     * both flags are set.
     */
    private boolean isForcedShowModal() {
        boolean us = mContext.getResources().getBoolean(Bools.force_us_state_modal);
        boolean ca = mContext.getResources().getBoolean(Bools.force_canada_state_modal);

        if (us && ca) {
            throw new IllegalStateException("Must only force show one country modal");
        }

        if (us) {
            initStateValues(UNITED_STATES);
        } else if (ca) {
            initStateValues(CANADA);
        }

        return us || ca;
    }

    /**
     * Country text equal to United States or Canada gives list mode with that list loaded; any
     * other text gives free-text mode and keeps the previous list.
     */
    private void setMode() {
        String selected = mCountryPicker.mEditText.getText().toString();
        initStateValues(selected);
        if (UNITED_STATES.equals(selected) || CANADA.equals(selected)) {
            setMode(Mode.MODAL);
        } else {
            setMode(Mode.EDIT_TEXT);
        }
    }

    private void showModeBehaviour(Mode mode, boolean readOnlyBehaviour) {
        // Re-reads the delete drawable id from the attributes on every call.
        mDeleteDrawable = getStringProfileFieldViewAttribute().getDeleteDrawable();

        switch (mode) {
            case MODAL:
                // The delete icon is attached only in edit mode and when a drawable object exists.
                if (mStringProfileFieldViewAttribute.isInEditMode() && mDeleteDrawableObj != null) {
                    mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, mDeleteDrawableObj, null);
                    mEditText.setOnTouchListener(mDeleteDrawableTouchListener);
                }
                break;
            case EDIT_TEXT:
                mEditText.setFocusableInTouchMode(mStringProfileFieldViewAttribute.isInEditMode());
                if (mDeleteDrawable > 0) {
                    // A configured delete icon is removed in free-text mode, but the touch
                    // listener is still attached.
                    mEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mEditText.setOnTouchListener(mDeleteDrawableTouchListener);
                }
                // initialize passes true, which hides the cursor until the user clicks.
                mEditText.setCursorVisible(!readOnlyBehaviour);
                break;
            default:
                break;

        }
    }

    public void clearMailingStateText() {
        mEditText.setText(null);
        mEditText.clearFocus();
    }

    /**
     * Searches the whole window's view tree, so the picker may sit under another parent. Priority
     * is the forced flag, then the picker's country, then free text when no picker exists.
     */
    protected void findCountry() {
        mCountryPicker = getRootView().findViewById(IdRes.country_picker);
        if (isForcedShowModal()) {
            setMode(Mode.MODAL);
        } else if (mCountryPicker != null) {
            setMode();
        } else {
            setMode(Mode.EDIT_TEXT);
        }
    }

    @Override
    public String getDataChanges() {
        String data = mEditText.getText().toString();
        String result = null;

        if (getVisibility() == View.GONE) {
            return result;
        }

        // In list mode the compared value is the code from getStateCodeChange, which may already
        // be null; in free-text mode it is the raw text.
        switch (getMode()) {
            case MODAL:
                data = getStateCodeChange();
                break;
            case EDIT_TEXT:
                data = mEditText.getText().toString();
                break;
            default:
                break;
        }

        // Without an original value nothing is reported.
        if (mOriginalData == null) {
            return result;
        }

        if (!mOriginalData.equals(data)) {
            return data;
        }
        return result;
    }

    /**
     * Reverse lookup from displayed name to code; text not found among the names, such as free
     * text typed in edit mode, is returned unchanged.
     */
    public String getStateCode() {
        String data = mEditText.getText().toString();
        String result = data;

        if (mStateMap.containsValue(data)) {
            for (int i = 0; i < mStateMap.size(); i++) {
                if (mStateMap.valueAt(i).equals(data)) {
                    result = mStateMap.keyAt(i);
                    break;
                }
            }
        }
        return result;
    }

    public String getStateCodeChange() {
        String data = mEditText.getText().toString();
        String result = null;

        // A known name yields its code, or null when that equals the original code. Unknown text
        // equal to the original code yields null. Otherwise only an empty field counts, returning
        // "" to mark clearing; for example an original code with the field cleared gives "", while
        // other unmatched text gives null.
        if (mStateMap.containsValue(data)) {
            for (int i = 0; i < mStateMap.size(); i++) {
                if (mStateMap.valueAt(i).equals(data)) {
                    result = mStateMap.keyAt(i);
                    break;
                }
            }
            if (result != null) {
                if (!result.equals(mOriginalStateCode)) {
                    return result;
                }
                return null;
            }
        } else if (data.equals(mOriginalStateCode)) {
            return null;
        }

        if (TextUtils.isEmpty(data)) {
            result = data;
        } else {
            return null;
        }

        return result;
    }

    @Override
    public void initialize(String data, Metadata metadata) {
        super.initialize(data, metadata);
        mOriginalStateCode = data;
        // The mode must be resolved before showModeBehaviour and before the code-to-name
        // conversion below.
        findCountry();
        showModeBehaviour(getMode(), true);
        // Only in list mode is the stored code replaced by its display name; otherwise the text
        // stays as the inherited initialize left it.
        if (getMode() == Mode.MODAL && !TextUtils.isEmpty(data) && mStateMap.containsKey(data)) {
            mEditText.setText(mStateMap.get(data));
        }
    }

    /**
     * Triggers mOnClickListener only in free-text mode; in list mode it does nothing.
     */
    public void requestEditTextFocus() {
        if (getMode().equals(Mode.EDIT_TEXT)) {
            mEditText.performClick();
        }
    }

    @Override
    public void showModal() {
        hideKeyboard(mEditText);
        mEditText.setCursorVisible(false);

        // -1 means no item is preselected, even when the field already holds a name; the items
        // come from the shared static name array.
        androidx.appcompat.app.AlertDialog alert = new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(Strings.select_state)
                .setOnDismissListener(mOnDismissListener)
                .setSingleChoiceItems(mStateValues, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the name, not the code; getStateCodeChange and getStateCode
                        // convert it back.
                        mEditText.setText(mStateValues[which]);
                        dialog.dismiss();
                    }

                }).create();
        alert.show();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    private void hideKeyboard(final View view) {
        // Hide the keyboard after a short delay
        Handler handler = new Handler();
        // Runs 100 ms later on the Looper of the calling thread, using the view's window token at
        // that time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 100);
    }

    public Mode getMode() {
        return this.mode;
    }

    /**
     * MODAL means the value is chosen from the region list; EDIT_TEXT means it is typed freely.
     */
    public enum Mode {
        MODAL,
        EDIT_TEXT
    }

}
