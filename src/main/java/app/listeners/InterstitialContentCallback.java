/*
 * Full-screen callback attached to each loaded interstitial; its only effect is clearing the
 * activity's interstitialAd field when the ad appears, so later exit clicks do not reuse the shown
 * ad.
 */
package app.listeners;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final LoanCalcActivity activity;

    public InterstitialContentCallback(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {}

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is cleared on show, not on dismiss; dismiss and show-failure do nothing, so a
        // failed show leaves the ad stored.
        this.activity.interstitialAd = null;
    }
}
