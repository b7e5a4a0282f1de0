/*
 * Fills seven day TextViews from a list of daily operating hours, and also parses and formats
 * dd/MM/yyyy dates. bindWeekHours first hides every day view. For each entry with hours, it picks
 * the view by the lowercased day name, writes one "open - close" line per interval through
 * bindHours, and then builds a spoken content description from that text through
 * setHoursDescription. Date output goes through the shared static dateFormat.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import com.solvarix.locations.core.model.OperatingHours;
import com.solvarix.locations.core.model.OperatingHoursDetailed;

import app.util.DateParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OperatingHoursFormatter {

    /**
     * Used by formatDate; gives a two-digit day and month and a four-digit year, separated by
     * slashes.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private static SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM dd, yyyy");

    /**
     * Reads back the text that bindHours just set, so it must run after it. Every hyphen in a line
     * becomes "to". Example: the text "9:00 - 12:00\n13:00 - 17:00" for "monday" gives "monday
     * From 9:00 to 12:00 AND From 13:00 to 17:00".
     */
    private static void setHoursDescription(TextView textView, String day) {
        StringBuilder builder = new StringBuilder();
        builder.append(day);
        builder.append(" ");
        String[] hoursLines = textView.getText().toString().split("\n");
        for (int i = 0; i < hoursLines.length; i++) {
            String hour = hoursLines[i].replace("-", "to");
            builder.append("From ");
            builder.append(hour);
            if (i + 1 < hoursLines.length) {
                builder.append(" AND ");
            }
        }

        textView.setContentDescription(builder.toString());
    }

    private static void bindHours(TextView textView, List<OperatingHours> hoursList) {
        StringBuilder builder = new StringBuilder();
        OperatingHours hours;
        // i is advanced inside the check below, so a newline goes between intervals but not after
        // the last one. An empty list leaves the text empty but still makes the view visible.
        for (int i = 0, cnt = hoursList.size(); i < cnt; ) {
            hours = hoursList.get(i);
            builder.append(hours.getOpen());
            builder.append(" - ");
            builder.append(hours.getClose());
            if (++i != cnt) {
                builder.append("\n");
            }
        }

        textView.setText(builder.toString());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when DateParser throws or returns null, whereas formatDate returns an empty
     * string for a null date.
     */
    public static String formatDateString(String dateString) {
        try {
            Date date = DateParser.parseDate(dateString);
            if (date != null) {
                return formatDate(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates a new formatter on each call. SimpleDateFormat is lenient by default, so
     * out-of-range fields roll over instead of failing, and only unparseable text returns null.
     */
    public static Date parseDate(String dateString) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            return format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Returns true if any entry with a recognized day had hours. Entries with null hours or an
     * unrecognized day are skipped.
     */
    public static boolean bindWeekHours(TextView mon, TextView tue, TextView wed, TextView thu, TextView fri, TextView sat, TextView sun,
                                        List<OperatingHoursDetailed> operatingHours) {
        // All seven views start hidden, so any day missing from the list stays hidden.
        hideViews(mon, tue, wed, thu, fri, sat, sun);

        String day;
        // name of the matched day
        String dayName = null;
        TextView textView = null;
        boolean hasContent = false;
        for (OperatingHoursDetailed hours : operatingHours) {
            if (hours.getHours() != null) {
                // Lowercasing makes the match case-insensitive; for example, "Monday" and "MONDAY"
                // both select mon.
                day = hours.getDay().toLowerCase();

                switch (day) {
                    case "monday":
                        textView = mon;
                        dayName = "monday";
                        break;
                    case "tuesday":
                        textView = tue;
                        dayName = "tuesday";
                        break;
                    case "wednesday":
                        textView = wed;
                        dayName = "wednesday";
                        break;
                    case "thursday":
                        textView = thu;
                        dayName = "thursday";
                        break;
                    case "friday":
                        textView = fri;
                        dayName = "friday";
                        break;
                    case "saturday":
                        textView = sat;
                        dayName = "saturday";
                        break;
                    case "sunday":
                        textView = sun;
                        dayName = "sunday";
                        break;
                    default:
                        continue;
                }

                // A later entry for the same day replaces the earlier text, because setText
                // overwrites it.
                bindHours(textView, hours.getHours());
                setHoursDescription(textView, dayName);

                // Also set when a day's hours list is empty, since only a null list is skipped.
                hasContent = true;
            }
        }

        return hasContent;
    }

    private static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static String formatDate(Date date) {
        return date != null ? dateFormat.format(date) : "";
    }
}
