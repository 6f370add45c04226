/*
 * Click listener bound to one fixed index; each click starts the activity's billing flow for that
 * index, and the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    /**
     * Fixed at construction, so each button gets its own instance carrying its own index.
     */
    public final int index;

    public ChoiceClickListener(LoanCalcActivity loanCalcActivity, int index) {
        this.activity = loanCalcActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchBillingFlow(index);
    }
}
