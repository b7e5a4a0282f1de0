/*
 * Three view ids kept as literal ints rather than read from R.
 */
package app.resources.ids;

public final class ContentPageViewIds {
    public static final int fragmentContainerId = 0x7f0a0114;
    public static final int webViewId = 0x7f0a0119;
    public static final int toolbarId = 0x7f0a04c5;
}
