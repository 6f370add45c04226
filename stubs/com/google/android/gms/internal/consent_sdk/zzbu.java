/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

/** The consent statuses, numbered from 1. */
public final class zzbu {
    public static final int zza = 1;
    public static final int zzb = 2;
    public static final int zzc = 3;

    private zzbu() {
    }

    public static int[] zza() {
        return new int[] {zza, zzb, zzc};
    }
}
