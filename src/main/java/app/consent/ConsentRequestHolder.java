/*
 * Keeps one zzan instance, created when the class loads and shared by every ConsentComponent.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzan;

public final class ConsentRequestHolder {
    public static final zzan requestInstance = new zzan();
}
