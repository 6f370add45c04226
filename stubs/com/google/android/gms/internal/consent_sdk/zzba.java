/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.concurrent.Executor;

/** Provides the consent information from the storage, the config and the dialog. */
public final class zzba implements zzct<zzat> {
    private final zzct<zzbh> storage;
    private final zzct<zzbb> config;
    private final zzbi dialog;

    public zzba(zzct<Application> application, zzct<Executor> backgroundExecutor, zzct<zzbh> storage,
            zzct<Executor> mainExecutor, zzct<zzbb> config, zzbi dialog) {
        this.storage = storage;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public zzat zza_7() {
        return new zzat(storage.zza_7(), config.zza_7(), dialog.zza_7());
    }
}
