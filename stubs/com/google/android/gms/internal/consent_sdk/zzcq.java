/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

/** Asks its provider once and keeps the answer. */
public final class zzcq<T> implements zzct<T> {
    private zzct<T> provider;
    private T instance;

    private zzcq(zzct<T> provider) {
        this.provider = provider;
    }

    public static <T> zzct<T> zza(zzct<T> provider) {
        return provider instanceof zzcq ? provider : new zzcq<>(zzcu.zza(provider));
    }

    @Override
    public synchronized T zza_7() {
        if (provider != null) {
            instance = provider.zza_7();
            provider = null;
        }
        return instance;
    }
}
