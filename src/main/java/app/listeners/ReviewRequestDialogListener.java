package app.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;

import com.solnerix.loancalc.LoanCalcActivity;

import java.util.concurrent.Executor;

import p2.n9;
import p2.w8;

/**
 * Starts the in-app review request when the dialog button is clicked.
 */
public final class ReviewRequestDialogListener implements DialogInterface.OnClickListener {
    public final LoanCalcActivity activity;

    public ReviewRequestDialogListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        // Enable the Play Core dialog wrapper activity before requesting the review flow
        b.c_2.a(loanCalcActivity.getPackageManager(), new ComponentName(loanCalcActivity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        Context applicationContext = loanCalcActivity.getApplicationContext();
        // Falls back to the activity itself when getApplicationContext returns null.
        Context context = applicationContext == null ? loanCalcActivity : applicationContext;
        n9 manager = new n9(new j4.f_2(context));
        j4.f_2 reviewManager = (j4.f_2) manager.e;
        j4.f_2.c.b(4, "requestInAppReview (%s)", new Object[]{reviewManager.b_4});
        d5.c_2 taskSource = new d5.c_2(14);
        reviewManager.a.b(new j4.d_2(reviewManager, taskSource, taskSource));
        l4.k flow = (l4.k) taskSource.f;
        w8.c(flow, "manager.requestReviewFlow()");
        // The subscription gets the manager and the activity and runs on the l4.b_2.a executor
        // once the request completes.
        ExecutorSubscription subscription = new ExecutorSubscription(manager, loanCalcActivity);
        Executor executor = l4.b_2.a;
        // A request is made on every click, and Play may still decide not to show the review.
        flow.b.a(new l4.c_2<>(executor, subscription));
        flow.c();
    }
}
