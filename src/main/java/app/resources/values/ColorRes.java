/*
 * A color resource id kept as a literal int constant.
 */
package app.resources.values;

public final class ColorRes {
    public static final int primaryColor = 0x7f06003b;
}
