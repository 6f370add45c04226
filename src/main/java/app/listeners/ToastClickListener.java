/*
 * Click listener that shows a long toast with the fixed text "click" through the activity's
 * application context; it changes no state.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToastClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public ToastClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity.getApplicationContext(), "click", Toast.LENGTH_LONG).show();
    }
}
