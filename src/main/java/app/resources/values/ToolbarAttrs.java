/*
 * Four attribute resource ids kept as literal int constants for toolbar use.
 */
package app.resources.values;

public final class ToolbarAttrs {
    public static final int firstAttr = 0x7f030002;
    public static final int secondAttr = 0x7f030003;
    public static final int thirdAttr = 0x7f03001c;
    public static final int fourthAttr = 0x7f03001d;
}
