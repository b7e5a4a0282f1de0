/*
 * Date profile field that cannot be typed into. Focusing or tapping it opens a DatePickerDialog
 * capped at today, and the chosen date is written back as display text. initialize stores the
 * server value in DateParser's normalized form. getDataChanges parses the displayed text into that
 * same form and reports it only when it differs. An optional DateChangeListener is told about
 * focus changes and picked dates.
 */
package com.tormelor.cobs.widget;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import app.support.OperatingHoursFormatter;
import app.util.DateParser;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.ui.widgets.DateEditText;
import com.tormelor.cobs.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CobsDateEditText extends DateEditText {

    private DateChangeListener dateChangeListener;

    public CobsDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateChangeListener(DateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    @Override
    public String getDataChanges() {
        // A hidden field never reports a change.
        if (mEditText.getVisibility() == View.GONE)
            return null;

        String date = mEditText.getText().toString();
        // Empty text is not reformatted, so with a non-empty original, clearing the field returns
        // "" as the change.
        if (!date.isEmpty()) {
            date = DateParser.format(OperatingHoursFormatter.parseDate(date));
        }

        // Returns null when no original was recorded or the normalized value equals it.
        if (mOriginalDateFromServer != null && date != null && !date.equals(mOriginalDateFromServer))
            return date;

        return null;
    }

    @Override
    public void initialize(String initialValue, Metadata metadata) {
        super.initialize(initialValue, metadata);
        // With null metadata only the base setup runs, so no focus listener is attached and no
        // label is set.
        if (metadata == null) {
            return;
        }

        mEditText.setFocusableInTouchMode(true);
        mEditText.setFocusable(true);
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (dateChangeListener != null) {
                    dateChangeListener.onFocusChanged(hasFocus);
                }
                if (hasFocus) {
                    // Passes focus to the view's click handler, so tabbing into the field acts
                    // like a tap.
                    mEditText.callOnClick();
                }
            }
        });

        try {
            // Stores the original in the same format getDataChanges produces, so an unchanged date
            // compares equal. An unparseable value is kept raw.
            mOriginalDateFromServer = DateParser.format(DateParser.parse(initialValue));
        } catch (ParseException e) {
            mOriginalDateFromServer = initialValue;
        }
        if (!TextUtils.isEmpty(initialValue)) {
            // Shown text uses OperatingHoursFormatter's display format, which differs from the
            // stored DateParser form.
            String dateString = OperatingHoursFormatter.formatDateString(initialValue);
            mEditText.setText(dateString);
        }

        // A null key listener blocks keyboard editing, so the picker is the only way to change the
        // date.
        mEditText.setKeyListener(null);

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

    @Override
    public void showModal() {

        // The picker starts on the currently shown date, or on today when the text is empty or
        // does not parse.
        Date existingDate = OperatingHoursFormatter.parseDate(mEditText.getText().toString());
        Calendar calStart = Calendar.getInstance();
        if (existingDate != null) {
            calStart.setTime(existingDate);
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, as GregorianCalendar expects, so monthOfYear
                // passes straight through; 0 means January.
                Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                String formatted = OperatingHoursFormatter.formatDate(new Date(calendar.getTimeInMillis()));

                mEditText.setText(formatted);
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChanged();
                }

            }
        }, calStart.get(Calendar.YEAR), calStart.get(Calendar.MONTH),
                calStart.get(Calendar.DAY_OF_MONTH));

        final DatePicker datePicker = dialog.getDatePicker();
        // Setting the maximum date to now blocks choosing any future date.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    public interface DateChangeListener {
        void onDateChanged();

        void onFocusChanged(boolean hasFocus);
    }

}
