/*
 * Click listener that hides the soft keyboard for the clicked view, then launches an
 * ActivityCoroutine in the activity's coroutine scope.
 */
package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class KeyboardHideClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public KeyboardHideClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        activity.hideKeyboard(view);
        ActivityCoroutine block = new ActivityCoroutine(activity, null);
        // Launched with an empty extra context and default start, so the block runs on the scope's
        // own dispatcher, only after hideKeyboard has returned.
        BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
