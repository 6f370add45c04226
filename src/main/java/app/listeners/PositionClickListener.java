/*
 * Click listener that forwards its construction-time index to launchBillingFlow on the activity,
 * regardless of which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    /**
     * One instance per position; the index never changes after the constructor.
     */
    public final int index;

    public PositionClickListener(LoanCalcActivity loanCalcActivity, int index) {
        this.activity = loanCalcActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchBillingFlow(index);
    }
}
