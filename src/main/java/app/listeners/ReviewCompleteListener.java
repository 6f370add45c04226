/*
 * Handles the end of a review-info request. On success, it passes the ReviewDetails result to
 * ReviewFlowClient.launchReviewFlow and attaches InstallerNameProvider.INSTANCE to the returned
 * task on ExecutorHolder.executor. On failure, it hands the R.string.reviewlink address to
 * activity.openExternalUrl instead. Any Exception on either path is caught and dropped, so the
 * caller never sees a failure.
 */
package app.listeners;

import com.solnerix.loancalc.LoanCalcActivity;
import com.solnerix.loancalc.R;

import app.completion.CompletionListener;
import app.review.ReviewDetails;
import app.tasks.ExecutorHolder;
import app.tasks.ListenerEntry;
import app.tasks.SimpleTask;
import app.util.ReviewFlowClient;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

/**
 * Lambda for showing review options.
 */
public final class ReviewCompleteListener implements CompletionListener {
    public final ReviewFlowClient manager;
    public final LoanCalcActivity activity;

    // Constructor
    public ReviewCompleteListener(ReviewFlowClient manager, LoanCalcActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(SimpleTask task) {
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");

        try {
            // Launch the review flow
            if ( task.isSuccessful() ) {
                // The result is cast to ReviewDetails in the next call. Another result type raises
                // an exception that the catch below swallows.
                Object reviewInfo = task.getResult();
                Intrinsics.checkNotNullExpressionValue(reviewInfo, "task.result");
                SimpleTask flowTask = manager.launchReviewFlow( activity, (ReviewDetails) reviewInfo);
                Intrinsics.checkNotNullExpressionValue(flowTask, "manager.launchReviewFlow(this, reviewInfo)");
                InstallerNameProvider listener = InstallerNameProvider.INSTANCE;
                Executor executor = ExecutorHolder.executor;
                // The entry is added before notifyListeners, so it is already in the list when
                // that pass runs.
                flowTask.listeners.add(new ListenerEntry<>( executor, listener));
                flowTask.notifyListeners();
            } else {
                // A failed request falls back to the link in resources, so the user still gets a
                // way to leave a review.
                String reviewLink = activity.getString(R.string.reviewlink);
                Intrinsics.checkNotNullExpressionValue(reviewLink, "getString(R.string.reviewlink)");
                activity.openExternalUrl(reviewLink);
            }
        } catch (Exception ex) {
        }
    }
}
