/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.concurrent.Executor;

/** The consent manager; the stand-in needs none of the parts it is built with. */
public final class zzbo implements zzct<zzbo> {
    public zzbo(zzct<Application> application, zzct<zzbh> storage, zzan request, zzap status,
            zzct<Executor> mainExecutor, zzct<Executor> backgroundExecutor, zzcn<zzat> information) {
    }

    @Override
    public zzbo zza_7() {
        return this;
    }
}
