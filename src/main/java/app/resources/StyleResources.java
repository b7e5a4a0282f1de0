/*
 * Holds one fixed style resource id as a compile-time constant.
 */
package app.resources;

public final class StyleResources {
	public static final int resId = 2132017653;
}
