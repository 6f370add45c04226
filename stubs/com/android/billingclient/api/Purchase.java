/*
 * Stand-in for Play Billing, which needs the Play Store service that is not here: it connects,
 * answers product details from its own catalogue (catalogue.json beside it), holds no purchase
 * unless a test adds one, and a billing flow ends unpaid.
 */
package com.android.billingclient.api;

/** A purchase; the stand-in has none unless a test adds one with BillingClient.addPurchase. */
public final class Purchase {
    private final String purchaseToken;
    boolean acknowledged;

    public Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
