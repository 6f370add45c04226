package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.util.TextAppender;

/**
 * Ad listener that takes no action when an ad loads or fails.
 */
public final class NoOpAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        TextAppender.checkParameterNotNull(loadAdError, "loadAdError");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
