/*
 * Stand-in for Google Mobile Ads' internal types, which the registry does not serve: the members
 * that CollectionArrays calls or overrides.
 */
package com.google.android.gms.internal.ads;

public interface zzdgb {
    zzbgu zza_10();
}
