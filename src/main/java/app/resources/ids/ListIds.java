package app.resources.ids;

/**
 * These are compile-time constants, inlined by users, so changing one needs a rebuild.
 */
public final class ListIds {
    public static final int placesListId = 0x7f0d002c;
    public static final int placesEmptyId = 0x7f0d008f;
}
