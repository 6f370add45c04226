/*
 * Sets the activity's repaymentMode to 2 on click, overwriting any value left there by the mode 0
 * or mode 1 listeners.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ModeTwoClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public ModeTwoClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.repaymentMode = 2;
    }
}
