/*
 * Sets the activity's repaymentMode to 1 on click; sibling listeners set 0 and 2, so whichever of
 * the three was tapped last decides the mode.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ModeOneClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public ModeOneClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.repaymentMode = 1;
    }
}
