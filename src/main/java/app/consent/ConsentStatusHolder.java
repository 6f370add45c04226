/*
 * Keeps one zzap instance, created when the class loads and shared by every ConsentComponent.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzap;

public final class ConsentStatusHolder {
    public static final zzap statusInstance = new zzap();
}
