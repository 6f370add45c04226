/*
 * Reward button handler. Premium users get a toast instead. Other users alternate between two
 * rewarded-ad slots: the chosen ad is shown and a reload is requested through loadRewardedAd.
 */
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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (LoanCalcActivity.isPremiumUser()) {
            activity.showPurchaseUserToast();
        } else {
            if (activity.firstRewardedTurn) {
                RewardedAd ad = activity.rewardedAdFirst;
                if (ad != null) {
                    // The activity serves as both the host activity and the reward listener.
                    ad.show(activity, activity);
                    activity.loadRewardedAd(false);
                }
            } else {
                RewardedAd ad = activity.rewardedAdSecond;
                if (ad != null) {
                    ad.show(activity, activity);
                    activity.loadRewardedAd(true);
                }
            }
            // The turn flips even when the chosen ad was null. For example, if rewardedAdFirst is
            // null on its turn, nothing shows, and the next click uses rewardedAdSecond.
            activity.firstRewardedTurn = !activity.firstRewardedTurn;
        }
    }
}
