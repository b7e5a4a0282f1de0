/*
 * Exposes a fixed count of 2; the private array holds the values 1 and 2.
 */
package app.util.compat;

public final class Constants {
    public static final int COUNT = 2;
    private static final int[] VALUES = {1, 2};
}
