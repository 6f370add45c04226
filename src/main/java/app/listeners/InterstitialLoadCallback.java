/*
 * Interstitial load callback that keeps the activity's interstitialAd field in step with the
 * latest load result. A loaded ad is stored and given an InterstitialContentCallback; a failure
 * clears the field.
 */
package app.listeners;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final LoanCalcActivity activity;

    public InterstitialLoadCallback(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // With the field null, ExitAdClickListener falls back to finishing the activity.
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        this.activity.interstitialAd = interstitialAd;
        // Attaching the content callback here makes the field clear as soon as this ad is shown.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.activity));
    }
}
