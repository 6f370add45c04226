/*
 * Builds the graph of zzct providers behind one consent session and hands out the zzat delegate
 * through zza(). The constructor creates storage from module.b, wraps the config, then creates an
 * empty zzcn delegate slot before the zzbo manager, because the manager needs that slot. The zzbi
 * dialog needs the manager, and the zzba that fills the slot needs the dialog, so the slot is only
 * filled on the last step. The request and status objects come from static holders, so every
 * component built here shares the same two instances.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zzag;
import com.google.android.gms.internal.consent_sdk.zzan;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzba;
import com.google.android.gms.internal.consent_sdk.zzbb;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbh;
import com.google.android.gms.internal.consent_sdk.zzbi;
import com.google.android.gms.internal.consent_sdk.zzbk;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzcn;
import com.google.android.gms.internal.consent_sdk.zzcq;
import com.google.android.gms.internal.consent_sdk.zzcs;
import com.google.android.gms.internal.consent_sdk.zzct;

public final class ConsentComponent implements zzar {
    public zzct managerProvider;
    public zzct<zzbb> configProvider;
    public zzct<zzbh> storageProvider;
    public zzct<zzbe> dialogProvider;
    public zzct<zzat> delegateProvider;

    public ConsentComponent(zzag module, zzbb config, androidx.lifecycle.LifecycleOwner viewLifeCycle) {
        zzct<Application> application = module.b;
        this.storageProvider = zzcq.zza(new zzbk(application));
        this.configProvider = zzcs.zza(config);
        // The delegate provider is created first and filled in at the end
        zzcn delegate = (zzcn) (this.delegateProvider = new zzcn<>());
        zzan requestInstance = ConsentRequestHolder.requestInstance;
        zzap statusInstance = ConsentStatusHolder.statusInstance;
        zzbo manager = (zzbo) (this.managerProvider = new zzbo(module.b, this.storageProvider, requestInstance,
                statusInstance, module.i, module.j, delegate));
        zzbi dialog = (zzbi) (this.dialogProvider = new zzbi(this.storageProvider, requestInstance, manager));
        // This must run after the dialog exists, since the zzba built here takes it. Until this
        // call, the slot held by the manager has no target.
        zzcn.zza(this.delegateProvider, zzcq.zza(new zzba(module.b, module.d, this.storageProvider, module.c,
                this.configProvider, dialog)));
    }

    @Override
    public final zzat zza() {
        // This is only usable once the constructor has run to the end, because the delegate slot
        // is filled on the constructor's final step.
        return this.delegateProvider.zza_7();
    }
}
