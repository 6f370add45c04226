/*
 * Relays billing results to the activity. On an OK response it resets the static purchased flag
 * and passes every purchase to handlePurchase; if none of them set the flag again, it sets
 * adsRequested. The two entry points differ only in how they treat a null purchase list.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.solnerix.loancalc.LoanCalcActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateHandler {
    public final LoanCalcActivity activity;

    public PurchaseUpdateHandler(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    public void processPurchases(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any non-OK response skips everything and leaves both purchased and adsRequested
        // unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Reset before the loop, so after it the flag is true only if a handlePurchase call in
            // this batch set it.
            LoanCalcActivity.purchased = false;
            // A null list counts as no purchases; purchased stays false and adsRequested becomes
            // true.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                    activity.handlePurchase(purchase);
                }
            }
            if (!LoanCalcActivity.purchased) {
                activity.adsRequested = true;
            }
        }
    }

    public void processPurchaseUpdate(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Unlike processPurchases, a null list fails this check and throws before any state
        // changes.
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LoanCalcActivity.purchased = false;
            for (Purchase purchase : (List<Purchase>) purchases) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                activity.handlePurchase(purchase);
            }
            if (!LoanCalcActivity.purchased) {
                activity.adsRequested = true;
            }
        }
    }
}
