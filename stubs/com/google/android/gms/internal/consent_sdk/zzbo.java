/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.concurrent.Executor;

/** The consent manager: it holds the parts it works with. */
public final class zzbo implements zzct<zzbo> {
    public final zzct<Application> application;
    public final zzct<zzbh> storage;
    public final zzan request;
    public final zzap status;
    public final zzct<Executor> mainExecutor;
    public final zzct<Executor> backgroundExecutor;
    public final zzcn<zzat> information;

    public zzbo(zzct<Application> application, zzct<zzbh> storage, zzan request, zzap status,
            zzct<Executor> mainExecutor, zzct<Executor> backgroundExecutor, zzcn<zzat> information) {
        this.application = application;
        this.storage = storage;
        this.request = request;
        this.status = status;
        this.mainExecutor = mainExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.information = information;
    }

    @Override
    public zzbo zza_7() {
        return this;
    }
}
