package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EndingDismissClickListener implements View.OnClickListener {
    public final app.collections.ObjectRef endingPopup;
    public final app.collections.ObjectRef endingBack;

    public EndingDismissClickListener(app.collections.ObjectRef endingBackRef, app.collections.ObjectRef endingPopupRef) {
        this.endingBack = endingBackRef;
        this.endingPopup = endingPopupRef;
    }

    @Override
    public final void onClick(View view) {
        // Hides both the backdrop image and the popup, since hiding only one would leave the other
        // on screen.
        app.collections.ObjectRef endingBackViewHolder = this.endingBack;
        app.collections.ObjectRef popupViewHolder = this.endingPopup;
        com.android.billingclient.api.BillingClient client = LoanCalcActivity.billingClient;
        Intrinsics.checkNotNullParameter(endingBackViewHolder, "$endingBack");
        Intrinsics.checkNotNullParameter(popupViewHolder, "$endingPopup");
        ((ImageView) endingBackViewHolder.value).setVisibility(View.GONE);
        ((LinearLayout) popupViewHolder.value).setVisibility(View.GONE);
    }
}
