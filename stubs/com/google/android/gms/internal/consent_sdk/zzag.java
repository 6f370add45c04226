/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The application module: the application and the executors the consent parts run on. */
public final class zzag {
    public final zzct<Application> b;
    public final zzct<Executor> c;
    public final zzct<Executor> d;
    public final zzct<Executor> i;
    public final zzct<Executor> j;

    public zzag(Application application) {
        Executor main = new Handler(Looper.getMainLooper())::post;
        Executor background = Executors.newSingleThreadExecutor();
        this.b = zzcs.zza(application);
        this.c = zzcs.zza(main);
        this.d = zzcs.zza(background);
        this.i = c;
        this.j = d;
    }
}
