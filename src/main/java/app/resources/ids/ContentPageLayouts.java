/*
 * Literal int ids, not R fields, so a resource rebuild never updates them.
 */
package app.resources.ids;

public final class ContentPageLayouts {
    public static final int activityLayoutId = 0x7f0d002c;
    public static final int fragmentLayoutId = 0x7f0d008f;
}
