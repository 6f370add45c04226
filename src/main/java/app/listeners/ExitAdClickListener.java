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
        LoanCalcActivity loanCalcActivity = this.activity;
        app.collections.ObjectRef exitLogoRef = this.exitLogo;
        com.android.billingclient.api.BillingClient client = LoanCalcActivity.billingClient;
        Intrinsics.checkNotNullParameter(loanCalcActivity, "this$0");
        Intrinsics.checkNotNullParameter(exitLogoRef, "$exitLogo");
        InterstitialAd interstitialAd = loanCalcActivity.interstitialAd;
        // With a loaded interstitial, the activity stays open and the exit logo appears about one
        // second later. Without one, the activity closes at once.
        if (interstitialAd != null) {
            interstitialAd.show(loanCalcActivity);
            new ImageRevealTimer(exitLogoRef).start();
        } else {
            loanCalcActivity.finish();
        }
    }
}
