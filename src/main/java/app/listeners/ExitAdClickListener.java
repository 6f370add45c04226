/*
 * Exit button handler. If the activity holds a loaded interstitial, it shows the ad and reveals
 * the exit logo after a one-second timer; otherwise it finishes the activity at once.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAdClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    public final app.collections.ObjectRef exitLogo;

    /**
     * Listener for exit ad clicks (shows interstitial).
     */
    public ExitAdClickListener(LoanCalcActivity loanCalcActivity, app.collections.ObjectRef exitLogoRef) {
        this.activity = loanCalcActivity;
        this.exitLogo = exitLogoRef;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exitLogo, "$exitLogo");
        // Read fresh on every click. InterstitialContentCallback clears this field once the ad
        // shows, so the next click finishes the activity unless the field has been set again.
        InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            new ImageRevealTimer(exitLogo).start();
        } else {
            activity.finish();
        }
    }
}
