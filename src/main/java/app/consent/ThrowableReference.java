/*
 * Weakly references a Throwable but compares by the identity of its referent, so instances can
 * serve as hash keys. The identity hash is stored at creation and stays stable after the referent
 * is cleared.
 */
package app.consent;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        if (throwable == null) {
            // This runs after super, so a null referent still reaches the WeakReference
            // constructor before being rejected.
            throw new NullPointerException("The referent cannot be null");
        }
        identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || o.getClass() != ThrowableReference.class) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ThrowableReference ref = (ThrowableReference) o;
        // Once both referents are cleared, get() returns null for each. Two references with equal
        // stored hashes then compare equal.
        return identityHash == ref.identityHash && get() == ref.get();
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
