/*
 * Sets the activity's repaymentMode to 0 on click; paired with the mode 1 and mode 2 listeners,
 * the most recent tap wins.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ModeZeroClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public ModeZeroClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.repaymentMode = 0;
    }
}
