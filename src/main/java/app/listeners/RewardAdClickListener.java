package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public RewardAdClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.BillingClient client = LoanCalcActivity.billingClient;
        Intrinsics.checkNotNullParameter(loanCalcActivity, "this$0");
        // Premium users get a toast instead of a rewarded ad.
        if (LoanCalcActivity.isPremiumUser()) {
            loanCalcActivity.showPurchaseUserToast();
        } else {
            // Two rewarded slots take turns. After a slot is shown, loadRewardedAd is called with
            // false for the first and true for the second.
            if (loanCalcActivity.firstRewardedTurn) {
                RewardedAd ad = loanCalcActivity.mRewardedAdnum0;
                if (ad != null) {
                    ad.show(loanCalcActivity, loanCalcActivity);
                    loanCalcActivity.loadRewardedAd(false);
                }
            } else {
                RewardedAd ad = loanCalcActivity.mRewardedAdnum1;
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
