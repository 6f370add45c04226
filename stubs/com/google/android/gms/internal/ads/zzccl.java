/*
 * Stand-in for Google Mobile Ads' internal types, which the registry does not serve: the members
 * that CollectionArrays calls or overrides.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** A proxy of the rewarded ad creator that lives behind a binder of another process. */
public class zzccl implements IInterface {
    private final IBinder binder;

    public zzccl(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
