/*
 * A string resource id kept as a literal int constant.
 */
package app.resources.values;

public final class StringRes {
    public static final int ratingItemDescription = 0x7f110009;
}
