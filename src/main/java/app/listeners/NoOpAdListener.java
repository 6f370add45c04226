/*
 * Ad listener with no visible effect: a failure only checks the error for null, and a success
 * defers to the base AdListener.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
