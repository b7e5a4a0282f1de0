/*
 * Static text helpers for displaying numbers, trimming trailing newlines, grouping characters in
 * fours and turning HTML into plain text.
 */
package app.util;

import android.text.Html;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class TextHelper {
  private static final String[] suffixes = { "", "K", "M", "B", "T", "P", "E" };

  public static String formatNumber(double number) {
    // Whole values print without a decimal part, e.g. 5.0 gives "5" and 1e20 gives all its digits;
    // other values, including NaN, use Double's own text.
    if (number % 1 == 0) {
      return new BigDecimal(number).toPlainString();
    }
    return String.valueOf(number);
  }

  public static String normalizeNumberString(String number) {
    double numberDouble;
    try {
      numberDouble = Double.parseDouble(number);
    }
    catch (NumberFormatException e) {
      // Unparseable text is shown as "0".
      numberDouble = 0.0;
    }
    return formatNumber(numberDouble);
  }

  public static CharSequence stripTrailingNewlines(CharSequence text) {
    // Only line feeds are removed, repeatedly, e.g. "ab" followed by two line feeds becomes "ab";
    // null or empty text comes back unchanged.
    while (!TextUtils.isEmpty(text) && text.charAt(text.length() - 1) == '\n') {
      text = text.subSequence(0, text.length() - 1);
    }
    return text;
  }

  /**
   * Splits the given String into groups of four characters separated with spaces
   */
  public static String spaceEveryFourChars(String number) {
    List<String> groups = new ArrayList<>();
    String numberString = String.valueOf(number);
    int length = numberString.length();
    // E.g. "1234567890" gives "1234 5678 90"; the last group may be shorter.
    for (int i = 0; i < length; i += 4) {
      groups.add(numberString.substring(i, Math.min(length, i + 4)));
    }
    return TextUtils.join(" ", groups);
  }

  public static String htmlToText(String html) {
    if (!TextUtils.isEmpty(html)) {
      return Html.fromHtml(html).toString();
    } else {
      return "";
    }
  }
}
