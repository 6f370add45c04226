/*
 * Banner ad callback tied to the activity. Whatever the outcome, it hides the banner progress
 * indicator. On success it lets the container wrap the ad and shows the activity's top ad view; on
 * failure it hides that view.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final LinearLayout container;
    public final LoanCalcActivity activity;

    public BannerAdListener(LinearLayout linearLayout, LoanCalcActivity loanCalcActivity) {
        this.container = linearLayout;
        this.activity = loanCalcActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "errorCode");
        this.activity.hideBannerProgress();
        ViewGroup topAdView = this.activity.topAdView;
        if (topAdView != null) {
            // GONE rather than INVISIBLE, so the failed ad slot takes no layout space.
            topAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        if (params != null) {
            // WRAP_CONTENT replaces the container's earlier height, so the container takes the
            // loaded banner's size.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // topAdView is a nullable activity field read at callback time; when it is null the
        // visibility step is skipped.
        ViewGroup topAdView = this.activity.topAdView;
        if (topAdView != null) {
            topAdView.setVisibility(View.VISIBLE);
        }
        this.activity.hideBannerProgress();
    }
}
