/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

/** Provides the consent storage. */
public final class zzbk implements zzct<zzbh> {
    private final zzct<Application> application;

    public zzbk(zzct<Application> application) {
        this.application = application;
    }

    @Override
    public zzbh zza_7() {
        return new zzbh(application.zza_7());
    }
}
