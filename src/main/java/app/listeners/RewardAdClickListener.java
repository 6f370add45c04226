package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import p2.w8;

public final class RewardAdClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public RewardAdClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        // Premium users get a toast instead of a rewarded ad.
        if (LoanCalcActivity.isPremiumUser()) {
            loanCalcActivity.showPremiumToast();
        } else {
            // Two rewarded slots take turns. After a slot is shown, loadRewardedAd is called with
            // false for the first and true for the second.
            if (loanCalcActivity.firstRewardedTurn) {
                RewardedAd ad = loanCalcActivity.rewardedAdFirst;
                if (ad != null) {
                    ad.show(loanCalcActivity, loanCalcActivity);
                    loanCalcActivity.loadRewardedAd(false);
                }
            } else {
                RewardedAd ad = loanCalcActivity.rewardedAdSecond;
                if (ad != null) {
                    ad.show(loanCalcActivity, loanCalcActivity);
                    loanCalcActivity.loadRewardedAd(true);
                }
            }
            // Flips even when the chosen ad was null, so the next click tries the other slot.
            loanCalcActivity.firstRewardedTurn = !loanCalcActivity.firstRewardedTurn;
        }
    }
}
