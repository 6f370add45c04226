package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.solnerix.loancalc.LoanCalcActivity;

import app.collections.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listener for SKU details lookup by product ID.
 */
public final class SkuListUpdater {
    public final ObjectRef skuSortedList;
    public final LoanCalcActivity activity;

    // Constructor
    public SkuListUpdater( ObjectRef skuSortedList, LoanCalcActivity activity) {
        this.skuSortedList = skuSortedList;
        this.activity = activity;
    }

    /**
     * Slots are updated only for response code 0 with a non-null list. Otherwise the activity list
     * is still rebuilt from the existing slots.
     */
    public final void applySkuDetails(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(skuSortedList, "$skuSortedList");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            Iterator skuIter = list.iterator();
            while (skuIter.hasNext()) {
                // Keep SKUs whose description starts with a digit from 1 to 9
                SkuDetails sku = (SkuDetails) skuIter.next();
                String description = sku.getDescription();
                if (description.length() >= 2) {
                    // Insert next SKU into correct sorted position
                    if (
                        Intrinsics.compare(description.charAt(0), '1') >= 0
                            && Intrinsics.compare(description.charAt(0), '9') <= 0
                    ) {
                        // The leading digit picks the slot, so a description starting with '3' goes to
                        // index 3. skuSortedList must already hold 10 entries, because set() does
                        // not grow it. A later SKU with the same digit overwrites the earlier one.
                        int skuIndex = description.charAt(0) - '0';
                        ((ArrayList) skuSortedList.value).set(skuIndex, sku);
                    }
                }
            }
        }

        // Store all SKU detail objects in main SKU list.
        activity.skuList.clear();
        // Filled slots 0 to 9 are copied in index order, so the list ends up ordered by leading
        // digit with empty slots dropped.
        int skuIndex = 0;
        do {
            if (((ArrayList) skuSortedList.value).get(skuIndex) != null) {
                ((ArrayList) activity.skuList).add(((ArrayList) skuSortedList.value).get(skuIndex));
            }
            skuIndex++;
        } while (skuIndex < 10);
    }
}
