/*
 * Ad listener that lets the frame held in a shared reference size itself to its content once an ad
 * loads; a load failure is only null-checked and otherwise ignored.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdHeightListener extends AdListener {
    public final app.collections.ObjectRef<FrameLayout> frameHolder;

    public AdHeightListener(app.collections.ObjectRef<FrameLayout> frameRef) {
        this.frameHolder = frameRef;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "errorCode");
    }

    @Override
    public void onAdLoaded() {
        // The frame is read from the holder when the ad loads, not when the listener is built, so
        // the reference may be filled after construction.
        ViewGroup.LayoutParams params = this.frameHolder.value.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
