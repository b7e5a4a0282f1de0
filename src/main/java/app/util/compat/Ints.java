package app.util.compat;

/**
 * int arithmetic that saturates instead of overflowing.
 */
final class Ints {

    /**
     * a * b, or Integer.MAX_VALUE / MIN_VALUE when the product does not fit in an int.
     */
    static int saturatedMultiply(int a, int b) {
        long product = (long) a * b;
        if (product > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (product < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) product;
    }

    private Ints() { }
}
