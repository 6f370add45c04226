package app.listeners;

import android.view.View;

import com.solnerix.loancalc.LoanCalcActivity;

import p2.w8;

import u5.u0;

public final class KeyboardHideClickListener implements View.OnClickListener {
    public final LoanCalcActivity activity;

    public KeyboardHideClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(View view) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        w8.c(view, "it");
        // The keyboard is hidden with the clicked view before the coroutine begins.
        loanCalcActivity.hideKeyboard(view);
        ActivityCoroutine block = new ActivityCoroutine(loanCalcActivity, null);
        g5.g_2 emptyContext = g5.g_2.e;
        boolean debug = u5.o_2.a;
        g5.f_2 context = loanCalcActivity.o().plus(emptyContext);
        u5.q_2 defaultDispatcher = u5.y_2.a;
        // Add the default dispatcher when the context has no interceptor of its own
        if (context != defaultDispatcher) {
            int interceptorKey = g5.e_2.a;
            if (context.get(g5.e_2.a_2.a) == null) {
                context = context.plus(defaultDispatcher);
            }
        }
        // A new coroutine object is made per click, so repeated taps each run ActivityCoroutine
        // again.
        u5.a_2<e5.e_2> coroutine = new u0(context, true);
        coroutine.P();
        b.d_2.i(block, coroutine, coroutine);
    }
}
