/*
 * A dimension resource id kept as a literal int constant.
 */
package app.resources.values;

public final class DimenRes {
    public static final int marginDimen = 0x7f0700cf;
}
