/*
 * Switches the term input to years. A click sets the unit label to the year word, sets the
 * activity's isYear flag and empties the shared input field, so a number typed for months is not
 * carried over as years.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

public final class YearModeClickListener implements View.OnClickListener {
    public final app.collections.ObjectRef rangeValues;
    public final LoanCalcActivity activity;
    public final app.collections.ObjectRef yearMonthText;

    /**
     * The label holder comes first, then the activity, then the input holder, the same order as
     * MonthModeClickListener.
     */
    public YearModeClickListener(app.collections.ObjectRef yearMonthTextRef, LoanCalcActivity loanCalcActivity, app.collections.ObjectRef rangeValuesRef) {
        this.yearMonthText = yearMonthTextRef;
        this.activity = loanCalcActivity;
        this.rangeValues = rangeValuesRef;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(yearMonthText, "$yearmonthtext");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(rangeValues, "$rangeValues");
        ((MaterialTextView) yearMonthText.value).setText("년");
        // MonthModeClickListener sets this back to false; both listeners write to the same label
        // and input references.
        activity.isYear = true;
        ((TextInputEditText) rangeValues.value).setText("");
    }
}
