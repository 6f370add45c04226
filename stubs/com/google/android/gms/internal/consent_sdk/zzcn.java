/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

/** A provider that is filled in later, to break a cycle between providers. */
public final class zzcn<T> implements zzct<T> {
    private zzct<T> delegate;

    public static <T> void zza(zzct<T> delegateFactory, zzct<T> delegate) {
        zzcn<T> factory = (zzcn<T>) delegateFactory;
        if (factory.delegate != null) {
            throw new IllegalStateException();
        }
        factory.delegate = zzcu.zza(delegate);
    }

    @Override
    public T zza_7() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.zza_7();
    }
}
