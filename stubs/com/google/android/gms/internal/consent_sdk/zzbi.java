/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

/** Provides the consent dialog. */
public final class zzbi implements zzct<zzbe> {
    public zzbi(zzct<zzbh> storage, zzan request, zzbo manager) {
    }

    @Override
    public zzbe zza_7() {
        return new zzbe();
    }
}
