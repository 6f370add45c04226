/*
 * Dialog button handler that starts an in-app review. It enables a Play Core wrapper activity
 * component without killing the app, builds a ReviewFlowClient, and requests a review flow task.
 * It then subscribes a ReviewCompleteListener, which runs on ExecutorHolder's executor.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.solnerix.loancalc.LoanCalcActivity;

import java.util.concurrent.Executor;

import app.tasks.ExecutorHolder;
import app.tasks.ListenerEntry;
import app.tasks.SimpleTask;
import app.util.ReviewFlowClient;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestDialogListener implements DialogInterface.OnClickListener {
    public final LoanCalcActivity activity;

    public ReviewRequestDialogListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Enable the Play Core dialog wrapper activity before requesting the review flow
        activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Context applicationContext = activity.getApplicationContext();
        // Uses the activity itself when no application context is available.
        Context context = applicationContext == null ? activity : applicationContext;
        // A new client is built on each press, so every press issues its own review flow request.
        ReviewFlowClient manager = new ReviewFlowClient(context);
        SimpleTask flow = manager.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(flow, "manager.requestReviewFlow()");
        // The subscription gets the manager and the activity and runs on ExecutorHolder.executor
        // once the request completes.
        ReviewCompleteListener subscription = new ReviewCompleteListener(manager, activity);
        Executor executor = ExecutorHolder.executor;
        // The listener is paired with its executor in a ListenerEntry and appended to the task's
        // own listener list.
        flow.listeners.add(new ListenerEntry<>(executor, subscription));
        // Must follow the add; in the reverse order notifyListeners would run before this entry is
        // in flow.listeners.
        flow.notifyListeners();
    }
}
