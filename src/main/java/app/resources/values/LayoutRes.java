/*
 * A layout resource id kept as a literal int constant.
 */
package app.resources.values;

public final class LayoutRes {
    public static final int fragmentMapLayout = 0x7f0b0005;
}
