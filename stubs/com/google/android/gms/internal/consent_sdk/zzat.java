/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

/** The consent information that the component hands out. */
public final class zzat {
    public final zzbh storage;
    public final zzbb config;
    public final zzbe dialog;

    public zzat(zzbh storage, zzbb config, zzbe dialog) {
        this.storage = storage;
        this.config = config;
        this.dialog = dialog;
    }
}
