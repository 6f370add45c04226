package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import p2.w8;

public final class ExitAdClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    public final n5.h_2 exitLogo;

    /**
     * Listener for exit ad clicks (shows interstitial).
     */
    public ExitAdClickListener(LoanCalcActivity loanCalcActivity, n5.h_2 exitLogoRef) {
        this.activity = loanCalcActivity;
        this.exitLogo = exitLogoRef;
    }

    @Override
    public final void onClick(View view) {
        LoanCalcActivity loanCalcActivity = this.activity;
        n5.h_2 exitLogoRef = this.exitLogo;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        w8.d(exitLogoRef, "$exitLogo");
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
