/*
 * Maps each throwable, compared by identity and held only weakly, to a list of its suppressed
 * exceptions, so the table does not keep throwables alive. The garbage collector queues keys whose
 * throwables were collected, and these are purged at the start of each lookup.
 */
package app.util.compat;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class ThrowableSuppressionCache {
    private final ConcurrentHashMap<WeakIdentityKey, List<Throwable>> suppressedMap = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressedList(Throwable throwable, boolean create) {
        // Drop entries whose throwables have been garbage collected
        for (Reference<? extends Throwable> poll = this.referenceQueue.poll(); poll != null; poll = this.referenceQueue.poll()) {
            this.suppressedMap.remove(poll);
        }
        // The lookup key has no queue because it is temporary; identity equality still matches the
        // stored key.
        List<Throwable> list = this.suppressedMap.get(new WeakIdentityKey(throwable, null));
        if (list != null) {
            return list;
        }
        // Vector's methods are synchronized, so concurrent appends to the same list do not
        // interleave.
        Vector vector = new Vector(2);
        // If another thread stored a list first, that list is returned and this one is dropped, so
        // all callers share one list per throwable.
        List<Throwable> putIfAbsent = this.suppressedMap.putIfAbsent(new WeakIdentityKey(throwable, this.referenceQueue), vector);
        return putIfAbsent == null ? vector : putIfAbsent;
    }
}
