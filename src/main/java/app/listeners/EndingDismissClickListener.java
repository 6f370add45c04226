package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnerix.loancalc.LoanCalcActivity;

import p2.w8;

public final class EndingDismissClickListener implements View.OnClickListener {
    public final n5.h_2 endingPopup;
    public final n5.h_2 endingBack;

    public EndingDismissClickListener(n5.h_2 endingBackRef, n5.h_2 endingPopupRef) {
        this.endingBack = endingBackRef;
        this.endingPopup = endingPopupRef;
    }

    @Override
    public final void onClick(View view) {
        // Hides both the backdrop image and the popup, since hiding only one would leave the other
        // on screen.
        n5.h_2 endingBackViewHolder = this.endingBack;
        n5.h_2 popupViewHolder = this.endingPopup;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(endingBackViewHolder, "$endingBack");
        w8.d(popupViewHolder, "$endingPopup");
        ((ImageView) endingBackViewHolder.e).setVisibility(View.GONE);
        ((LinearLayout) popupViewHolder.e).setVisibility(View.GONE);
    }
}
