/*
 * Keeps one zzae instance, created when this class is first initialized and shared by every reader
 * of adapter.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzae;

public final class ConsentAdapterHolder {
    public static final zzae adapter = new zzae();
}
