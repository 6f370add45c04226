/*
 * Click listener that starts the activity's billing flow with the index it was created with; the
 * clicked view plays no part.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    /**
     * Set once in the constructor, so one instance is needed per selectable item.
     */
    public final int index;

    public SelectClickListener(LoanCalcActivity loanCalcActivity, int index) {
        this.activity = loanCalcActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchBillingFlow(index);
    }
}
