package app.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes plain dates (yyyy-MM-dd, e.g. a birthdate), dates and times in the
 * device's display format, and the date picker dialog.
 */
public class DateParser {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Formats a date as yyyy-MM-dd; a null date gives null.
     */
    public static String format(Date date) {
        return date != null ? new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date) : null;
    }

    /**
     * Reads a yyyy-MM-dd date. A null or unparsable string throws ParseException.
     */
    public static Date parse(String dateString) throws ParseException {
        if (dateString == null) {
            throw new ParseException("null date", 0);
        }
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(dateString);
    }

    public static Date parseDate(String dateString) throws ParseException {
        return parse(dateString);
    }

    /**
     * The date in the device's short date format.
     */
    public static String formatDate(Context context, Date date) {
        return DateFormat.getDateFormat(context).format(date);
    }

    /**
     * The time of day in the device's 12/24-hour format.
     */
    public static String formatTime(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * Date and time of a timestamp in milliseconds.
     */
    public static String formatTimestamp(Context context, long timestamp) {
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Shows a date picker opened on the given day (month zero-based) that allows no day after
     * maxDate (milliseconds).
     */
    public static DatePickerDialog showDatePicker(Activity activity, int year, int month, int day, long maxDate,
                                                  DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
        return dialog;
    }
}
