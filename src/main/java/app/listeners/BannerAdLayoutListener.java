package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.solnerix.loancalc.LoanCalcActivity;
import com.solnerix.loancalc.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Place ad view into layout when drawn.
 */
public final class BannerAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoanCalcActivity activity;
    public final LinearLayout adLayout;

    // Constructor
    public BannerAdLayoutListener(LoanCalcActivity activity, LinearLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // One time call only
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adLayout, "$adLayout");
        // Global layout fires on every layout pass. topBannerRequested serves as a run-once guard, so
        // the top ad is sized and loaded on the first pass only.
        if (!activity.topBannerRequested) {
            activity.topBannerRequested = true;

            DisplayMetrics outMetrics = new DisplayMetrics();

            Display display = activity.getDisplay();
            if (display != null) {
                display.getMetrics(outMetrics);
            }

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Adaptive banner sizes take dp, so the pixel width is divided by density. For
            // example, 1080 px at density 2.75 gives 392 dp.
            int adWidth = (int)(widthPixels / density);

            // 90 is the maximum banner height in dp.
            AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 90);
            if ( activity.topAdView != null ) {
                Intrinsics.checkNotNullExpressionValue(adSize, "getInlineAdaptiveBannerAdSize( adWidth, 90)");
                activity.topAdView.setAdSize(adSize);
            }

            // Set top banner ad string.
            if ( activity.topAdView != null ) {
                activity.topAdView.setAdUnitId(activity.getString(R.string.bannerUnitID1));
            }

            AdRequest adRequest = new AdRequest.Builder().build();

            // Set top banner ad listener
            if ( activity.topAdView != null ) {
                // The listener is attached before loadAd so the load result reaches
                // BannerAdListener.
                activity.topAdView.setAdListener(new BannerAdListener(adLayout, activity));
            }

            // Load top ad banner
            if ( activity.topAdView != null ) {
                activity.topAdView.loadAd(adRequest);
            }
        }
    }
}
