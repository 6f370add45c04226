/*
 * Switches the term input to months. A click sets the unit label to the month word, clears the
 * activity's isYear flag and empties the shared input field, so a number typed for years is not
 * carried over as months.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

public final class MonthModeClickListener implements View.OnClickListener {
    public final app.collections.ObjectRef rangeValues;
    public final LoanCalcActivity activity;
    public final app.collections.ObjectRef yearMonthText;

    /**
     * The label holder comes first, then the activity, then the input holder; the fields are
     * declared in a different order.
     */
    public MonthModeClickListener(app.collections.ObjectRef yearMonthTextRef, LoanCalcActivity loanCalcActivity, app.collections.ObjectRef rangeValuesRef) {
        this.yearMonthText = yearMonthTextRef;
        this.activity = loanCalcActivity;
        this.rangeValues = rangeValuesRef;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(yearMonthText, "$yearmonthtext");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(rangeValues, "$rangeValues");
        ((MaterialTextView) yearMonthText.value).setText("개월");
        // YearModeClickListener sets this back to true and writes to the same two references.
        activity.isYear = false;
        ((TextInputEditText) rangeValues.value).setText("");
    }
}
