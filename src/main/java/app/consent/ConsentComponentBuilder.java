/*
 * Collects a zzag module and a zzbb config and turns them into a ConsentComponent. Call zza(zzbb)
 * before zza(), since config starts as null.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzag;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzau;
import com.google.android.gms.internal.consent_sdk.zzbb;
import com.google.android.gms.internal.consent_sdk.zzcu;

public final class ConsentComponentBuilder implements zzau {
    public final zzag module;
    public zzbb config;

    public ConsentComponentBuilder(zzag module, androidx.lifecycle.LifecycleOwner owner) {
        this.module = module;
    }

    @Override
    public final zzar zza() {
        // Fails if no config was set
        zzcu.zza(config, zzbb.class);
        // A null lifecycle owner is passed on, whatever owner the builder was given.
        return new ConsentComponent(module, config, null);
    }

    @Override
    public final zzau zza(zzbb config) {
        // Returns this, so the config call can be chained straight into zza().
        this.config = zzcu.zza(config);
        return this;
    }
}
