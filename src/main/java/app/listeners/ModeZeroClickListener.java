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
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.BillingClient client = LoanCalcActivity.billingClient;
        Intrinsics.checkNotNullParameter(loanCalcActivity, "this$0");
        // Only records repayment mode 0. Nothing is recalculated by this click itself.
        loanCalcActivity.repaymentMode = 0;
    }
}
