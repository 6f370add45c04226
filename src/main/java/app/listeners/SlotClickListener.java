/*
 * Click listener that keeps a fixed slot index and calls the activity's launchBillingFlow with it
 * on each click.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SlotClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    /**
     * Immutable after construction; it is passed to launchBillingFlow exactly as given.
     */
    public final int index;

    public SlotClickListener(LoanCalcActivity loanCalcActivity, int index) {
        this.activity = loanCalcActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchBillingFlow(index);
    }
}
