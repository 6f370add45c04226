package app.listeners;

import com.android.billingclient.api.Purchase;
import com.solnerix.loancalc.LoanCalcActivity;

import java.util.List;

import p2.w8;

public final class PurchaseUpdateHandler {
    public final LoanCalcActivity activity;

    public PurchaseUpdateHandler(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    /**
     * Handles a purchase query result. A null purchases list is treated as empty.
     */
    public void processPurchases(q1.c_2 billingResult, List purchases) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        w8.d(billingResult, "billingResult");
        // Any result other than 0 leaves purchased and adsRequested unchanged.
        if (billingResult.a == 0) {
            // Cleared before the loop. If no handlePurchase call sets it again, ads are requested,
            // including for an empty list.
            LoanCalcActivity.purchased = false;
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    w8.c(purchase, "purchase");
                    loanCalcActivity.handlePurchase(purchase);
                }
            }
            if (!LoanCalcActivity.purchased) {
                loanCalcActivity.adsRequested = true;
            }
        }
    }

    /**
     * Same steps as processPurchases, except that purchases must not be null.
     */
    public void processPurchaseUpdate(q1.c_2 billingResult, List purchases) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        w8.d(billingResult, "billingResult");
        w8.d(purchases, "purchases");
        if (billingResult.a == 0) {
            LoanCalcActivity.purchased = false;
            for (Purchase purchase : (List<Purchase>) purchases) {
                w8.c(purchase, "purchase");
                loanCalcActivity.handlePurchase(purchase);
            }
            if (!LoanCalcActivity.purchased) {
                loanCalcActivity.adsRequested = true;
            }
        }
    }
}
