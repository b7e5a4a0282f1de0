/*
 * Checks for null and returns the argument, so a value can be guarded inline; a null throws
 * NullPointerException.
 */
package app.util.compat;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class Preconditions {
    @NonNullDecl
    public static <T> T checkNotNull(@NonNullDecl T t) {
        return (T) Objects.requireNonNull(t);
    }
}
