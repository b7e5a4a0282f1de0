/*
 * Holds two adjacent fixed string resource ids as compile-time constants.
 */
package app.resources;

public final class StringResources {
	public static final int firstResId = 2131952938;

	public static final int secondResId = 2131952939;
}
