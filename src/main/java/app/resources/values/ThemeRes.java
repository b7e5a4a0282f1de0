/*
 * Two theme ids as fixed literals; nothing here ties them to R.
 */
package app.resources.values;

public final class ThemeRes {
    public static final int delayButtonTheme = 0x7f140135;
    public static final int sdkToolbarTheme = 0x7f14013b;
}
