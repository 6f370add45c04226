/*
 * Builds two lookup tables that map a zzbs or zzbu value to a small case number from 1 to 4 or 1
 * to 3. Any slot that no assignment reaches keeps the default 0. Each assignment sits in its own
 * try, so a NoSuchFieldError for one constant leaves the others in place.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzbu;

public final class ConsentEnumMaps {
    /**
     * Indexed by zzbs ordinal. Its length always matches the number of zzbs constants.
     */
    public static final int[] debugParamOrdinalMap = new int[zzbs.values().length];
    public static final int[] statusOrdinalMap = new int[zzbu.zza().length];

    static {
        try {
            debugParamOrdinalMap[zzbs.DEBUG_PARAM_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            debugParamOrdinalMap[zzbs.ALWAYS_SHOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            debugParamOrdinalMap[zzbs.GEO_OVERRIDE_EEA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            debugParamOrdinalMap[zzbs.GEO_OVERRIDE_NON_EEA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // zzbu values are ints used as 1-based positions. Subtracting one gives the array
            // slot, so zzbu.zza lands in slot 0.
            statusOrdinalMap[zzbu.zza - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinalMap[zzbu.zzb - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinalMap[zzbu.zzc - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
