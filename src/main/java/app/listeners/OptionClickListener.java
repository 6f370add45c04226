/*
 * Click listener that holds an index fixed at construction and starts the activity's billing flow
 * with it on every click.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    /**
     * Unchanged after construction; it is the only value passed to launchBillingFlow.
     */
    public final int index;

    public OptionClickListener(LoanCalcActivity loanCalcActivity, int index) {
        this.activity = loanCalcActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchBillingFlow(index);
    }
}
