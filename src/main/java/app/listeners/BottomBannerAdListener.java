package app.listeners;

import android.view.ViewTreeObserver;

import app.collections.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import com.solnerix.loancalc.LoanCalcActivity;
import com.solnerix.loancalc.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Layout listener that sets up and loads the ending banner ad.
 */
public final class BottomBannerAdListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoanCalcActivity activity;
    public final ObjectRef adEndingLayout;

    // Constructor
    public BottomBannerAdListener(LoanCalcActivity activity, ObjectRef adEndingLayout) {
        this.activity = activity;
        this.adEndingLayout = adEndingLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // One time call only
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adEndingLayout, "$adEndingLayout");
        // endingBannerRequested acts as a run-once guard here, because global layout fires on every pass.
        if (!activity.endingBannerRequested) {
            activity.endingBannerRequested = true;

            // The width is a fixed 320 dp with up to 480 dp of height, regardless of screen width,
            // unlike the top banner.
            AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(320, 480);
            if (activity.endingAdView != null) {
                Intrinsics.checkNotNullExpressionValue(adSize, "getInlineAdaptiveBannerAdSize(  320,480)");
                activity.endingAdView.setAdSize(adSize);
            }

            // Set ending banner ad string.
            if (activity.endingAdView != null) {
                activity.endingAdView.setAdUnitId(activity.getString(R.string.bannerUnitID2));
            }

            AdRequest adRequest = new AdRequest.Builder().build();

            // Set ending banner ad listener
            if (activity.endingAdView != null) {
                // The listener is set before loadAd so AdHeightListener, holding the same layout
                // ref, sees the load result.
                activity.endingAdView.setAdListener(new AdHeightListener( adEndingLayout));
            }

            // Load ending ad banner
            if (activity.endingAdView != null) {
                activity.endingAdView.loadAd(adRequest);
            }
        }
    }
}
