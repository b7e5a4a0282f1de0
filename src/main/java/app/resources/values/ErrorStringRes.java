package app.resources.values;

/**
 * These are compile-time constants, copied into users, so edits need a full rebuild.
 */
public final class ErrorStringRes {
    public static final int firstErrorString = 0x7f140135;
    public static final int secondErrorString = 0x7f14013b;
}
