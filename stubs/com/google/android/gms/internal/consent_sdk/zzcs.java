/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

/** Provides one given instance. */
public final class zzcs<T> implements zzct<T> {
    private final T instance;

    private zzcs(T instance) {
        this.instance = instance;
    }

    public static <T> zzct<T> zza(T instance) {
        return new zzcs<>(zzcu.zza(instance));
    }

    @Override
    public T zza_7() {
        return instance;
    }
}
