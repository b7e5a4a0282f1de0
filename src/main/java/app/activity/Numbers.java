/*
 * Lenient string-to-number parsing that returns null or 0 instead of throwing.
 */
package app.activity;

import android.text.TextUtils;

public class Numbers {
    public static Double parseDoubleOrNull(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                if (string.contains(",")) {
                    // Only when a comma is present, every character except digits and dots is
                    // dropped: "1,234.5" becomes "1234.5".
                    string = string.replaceAll("[^\\d.]", "");
                }
                return Double.parseDouble(string);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static int parseIntOrZero(String string) {

        if (string == null) {
            return 0;
        } else {
            double value;

            try {
                value = Double.parseDouble(string);
            } catch (NumberFormatException nfe) {
                return 0;
            }

            // Truncates toward zero: "-3.7" gives -3.
            return (int) value;
        }

    }
}
