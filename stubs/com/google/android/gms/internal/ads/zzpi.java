/*
 * Stand-in for Google Mobile Ads' internal types, which the registry does not serve: the members
 * that CollectionArrays calls or overrides.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface zzpi {
    zzn[] zza(Uri uri, Map<?, ?> map);
}
