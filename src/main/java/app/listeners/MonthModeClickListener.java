package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import p2.w8;

public final class MonthModeClickListener implements View.OnClickListener {
    public final n5.h_2 rangeValues;
    public final LoanCalcActivity activity;
    public final n5.h_2 yearMonthText;

    public MonthModeClickListener(n5.h_2 yearMonthTextRef, LoanCalcActivity loanCalcActivity, n5.h_2 rangeValuesRef) {
        this.yearMonthText = yearMonthTextRef;
        this.activity = loanCalcActivity;
        this.rangeValues = rangeValuesRef;
    }

    @Override
    public final void onClick(View view) {
        // Sets the unit label to months, marks the term as not yearly and clears the term field,
        // so a value typed for years is not kept as months.
        n5.h_2 monthLabelHolder = this.yearMonthText;
        LoanCalcActivity loanCalcActivity = this.activity;
        n5.h_2 termInputHolder = this.rangeValues;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(monthLabelHolder, "$yearmonthtext");
        w8.d(loanCalcActivity, "this$0");
        w8.d(termInputHolder, "$rangeValues");
        ((MaterialTextView) monthLabelHolder.e).setText("개월");
        loanCalcActivity.isYearTerm = false;
        ((TextInputEditText) termInputHolder.e).setText("");
    }
}
