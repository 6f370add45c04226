/*
 * Click listener carrying a fixed index that it passes to the activity's launchBillingFlow on each
 * click; the view argument is unused.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;
    /**
     * Set once in the constructor and passed unchanged to launchBillingFlow.
     */
    public final int index;

    public IndexClickListener(LoanCalcActivity loanCalcActivity, int index) {
        this.activity = loanCalcActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchBillingFlow(index);
    }
}
