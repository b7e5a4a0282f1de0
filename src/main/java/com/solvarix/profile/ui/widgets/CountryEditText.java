/*
 * Country field whose modal lists every ISO country by its English name. A tap writes the chosen
 * name, not a code, into the inner edit text, and that text is what StateEditText reads.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import res.Strings;

/**
 * Country field picked from a list of country names. StateEditText reads its text to choose the
 * state list.
 */
public class CountryEditText extends DeletableEditText {

    public CountryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showModal() {
        // Kept in a final local so that the click handler indexes the same array the dialog shows;
        // which is a position in it.
        final String[] names = ProfileCountryStateSelector.countryNames();
        new AlertDialog.Builder(getContext())
                .setTitle(Strings.select_country)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEditText.setText(names[which]);
                    }
                })
                .create().show();
    }
}
