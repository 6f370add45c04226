package app.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import p2.w8;

/**
 * When the ad loads, the held FrameLayout's height is switched to WRAP_CONTENT so it grows to fit.
 * A failure leaves the size unchanged.
 */
public final class AdHeightListener extends AdListener {
    public final n5.h_2<FrameLayout> frameHolder;

    public AdHeightListener(n5.h_2<FrameLayout> frameRef) {
        this.frameHolder = frameRef;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        w8.d(loadAdError, "errorCode");
    }

    @Override
    public void onAdLoaded() {
        ViewGroup.LayoutParams params = this.frameHolder.e.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
