/*
 * Country and state pair for a mailing address. The country is held as an ISO code and shown by
 * its English name. stateCodes() decides from that code whether the state is picked from the US or
 * Canada list (held as a code, shown as its name) or typed freely. The two initializeMailing
 * methods record the loaded values in either order, and the getXDataChanges methods compare
 * current values against those records. Dialogs open only in edit mode.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvarix.profile.core.model.Metadata;

import java.util.Arrays;
import java.util.Locale;

import res.ArrayRes;
import res.IdRes;
import res.Layout;
import res.Strings;

/**
 * Mailing country and state together. The country is held as its ISO code; for the United States
 * and Canada the state is picked from their lists and held as its code, elsewhere it is free text.
 */
public class ProfileCountryStateSelector extends LinearLayout {

    private final TextView mCountryView;
    private final EditText mStateView;
    private String mOriginalCountry;
    private String mOriginalState;
    /**
     * Empty rather than null, so equalsIgnoreCase and getCountryDataChanges can be called on it
     * before any country is set.
     */
    private String mCountryCode = "";
    /**
     * Last value passed to setState. It is kept apart from the shown text because a listed country
     * shows the state's name but reports its code.
     */
    private String mStateCode;
    private boolean mIsInEditMode;

    public ProfileCountryStateSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), Layout.profile_country_state_selector, this);
        mCountryView = findViewById(IdRes.selector_country);
        mStateView = findViewById(IdRes.selector_state);
        mCountryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsInEditMode) {
                    showCountryModal();
                }
            }
        });
        mStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an unlisted country the state is typed, so a tap must not open a list.
                if (mIsInEditMode && stateCodes() != null) {
                    showStateModal();
                }
            }
        });
    }

    /**
     * English country names of every ISO country, in code order.
     */
    static String[] countryNames() {
        // names[i] is the name of codes[i], which lets showCountryModal map a picked position back
        // to a code.
        String[] codes = Locale.getISOCountries();
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = new Locale("", codes[i]).getDisplayCountry(Locale.US);
        }
        return names;
    }

    private String[] stateCodes() {
        if ("US".equalsIgnoreCase(mCountryCode)) {
            return getResources().getStringArray(ArrayRes.us_state_codes);
        } else if ("CA".equalsIgnoreCase(mCountryCode)) {
            return getResources().getStringArray(ArrayRes.canada_province_codes);
        }
        return null;
    }

    /**
     * Only reached when stateCodes() is non-null, so any non-US code here means Canada. setState
     * indexes this array by a position found in the matching code array, so each names array must
     * have the same order and length as its codes array.
     */
    private String[] stateNames() {
        return "US".equalsIgnoreCase(mCountryCode)
                ? getResources().getStringArray(ArrayRes.us_state_names)
                : getResources().getStringArray(ArrayRes.canada_province_names);
    }

    private void showCountryModal() {
        // Same order as countryNames(), so which indexes both arrays.
        final String[] codes = Locale.getISOCountries();
        new AlertDialog.Builder(getContext())
                .setTitle(Strings.select_country)
                .setItems(countryNames(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new country clears the state, which belonged to the old one.
                        if (!codes[which].equalsIgnoreCase(mCountryCode)) {
                            setCountry(codes[which]);
                            setState(null);
                        }
                    }
                })
                .create().show();
    }

    private void showStateModal() {
        final String[] codes = stateCodes();
        new AlertDialog.Builder(getContext())
                .setTitle(Strings.select_state)
                .setItems(stateNames(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setState(codes[which]);
                    }
                })
                .create().show();
    }

    private void setCountry(String code) {
        mCountryCode = code == null ? "" : code;
        mCountryView.setText(TextUtils.isEmpty(mCountryCode) ? "" : new Locale("", mCountryCode).getDisplayCountry(Locale.US));
        boolean listed = stateCodes() != null;
        // A listed country's state is picked, not typed.
        mStateView.setFocusable(mIsInEditMode && !listed);
        mStateView.setFocusableInTouchMode(mIsInEditMode && !listed);
    }

    private void setState(String state) {
        mStateCode = state;
        String[] codes = stateCodes();
        // Codes are matched upper-cased, so "on" finds ON in the Canada list. With no list, no
        // state or no match, the index is -1 and the raw state is shown as is; null clears the
        // field.
        int index = codes == null || state == null ? -1 : Arrays.asList(codes).indexOf(state.toUpperCase(Locale.US));
        mStateView.setText(index >= 0 ? stateNames()[index] : state);
    }

    public void setIsInEditMode(boolean isInEditMode) {
        mIsInEditMode = isInEditMode;
        mStateView.setEnabled(isInEditMode);
        mCountryView.setEnabled(isInEditMode);
        // Rerun so that the state field's focusability follows the new mode for the current
        // country.
        setCountry(mCountryCode);
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void initializeMailingCountry(String countryCode, Metadata metadata) {
        // Null is recorded as "" to match mCountryCode's empty default, so a missing country that
        // stays unset counts as no change.
        mOriginalCountry = countryCode == null ? "" : countryCode;
        mCountryView.setHint(metadata.getLabel());
        setCountry(countryCode);
        // The state may have been set before the country was known.
        if (mStateCode != null) {
            // Running it again turns a code shown raw, such as TX, into its list name once the
            // country is US.
            setState(mStateCode);
        }
    }

    public void initializeMailingState(String state, Metadata metadata) {
        mOriginalState = state == null ? "" : state;
        mStateView.setHint(metadata.getLabel());
        setState(state);
    }

    /**
     * The current country code when it differs from the loaded one, otherwise null.
     */
    public String getCountryDataChanges() {
        // Null until initializeMailingCountry runs. The comparison ignores case, so a loaded "us"
        // against a current "US" is no change.
        if (mOriginalCountry == null || mCountryCode.equalsIgnoreCase(mOriginalCountry)) {
            return null;
        }
        return mCountryCode;
    }

    /**
     * The current state (its code for a listed country) when it differs from the loaded one,
     * otherwise null.
     */
    public String getStateDataChanges() {
        if (mOriginalState == null) {
            return null;
        }
        // A listed country reports the picked code ("" when none), any other country the typed
        // text. Picking a new country clears both the code and the text.
        String state = stateCodes() != null ? (mStateCode == null ? "" : mStateCode) : mStateView.getText().toString();
        return state.equals(mOriginalState) ? null : state;
    }
}
