/*
 * Weak reference used as a map key that compares throwables by identity rather than by equals. The
 * identity hash is taken at construction, so hashCode stays the same after the referent is
 * collected and the cleared key can still be found and removed.
 */
package app.util.compat;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

final class WeakIdentityKey extends WeakReference<Throwable> {
    private final int identityHash;

    public WeakIdentityKey(Throwable referent, ReferenceQueue<Throwable> referenceQueue) {
        super(referent, referenceQueue);
        Objects.requireNonNull(referent, "The referent cannot be null");
        this.identityHash = System.identityHashCode(referent);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == WeakIdentityKey.class) {
            // The same-instance test comes first, so a cleared key polled from the reference queue
            // still equals itself and can be removed from the map.
            if (this == obj) {
                return true;
            }
            WeakIdentityKey weakIdentityKey = (WeakIdentityKey) obj;
            // The hash serves as a cheap first filter; after it, the referents must be the very
            // same object.
            if (this.identityHash == weakIdentityKey.identityHash && get() == weakIdentityKey.get()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.identityHash;
    }
}
