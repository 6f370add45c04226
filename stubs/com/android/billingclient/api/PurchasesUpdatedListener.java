/*
 * Stand-in for Play Billing, which needs the Play Store service that is not here: it connects,
 * answers product details from its own catalogue (catalogue.json beside it), holds no purchase
 * unless a test adds one, and a billing flow ends unpaid.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
