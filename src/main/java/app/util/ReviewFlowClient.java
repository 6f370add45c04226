/*
 * Wraps the review manager's two asynchronous calls in SimpleTask objects. requestReviewFlow
 * completes its task with a ReviewDetails around the granted ReviewInfo. launchReviewFlow
 * completes its task with no result. Callers add listeners to the returned task and then call
 * notifyListeners, which also covers a task that has already completed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import app.review.ReviewDetails;
import app.tasks.SimpleTask;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Asks Play's in-app review library for a review flow and launches it.
 */
public final class ReviewFlowClient {
    private final ReviewManager manager;

    public ReviewFlowClient(Context context) {
        this(ReviewManagerFactory.create(context));
    }

    public ReviewFlowClient(ReviewManager manager) {
        this.manager = manager;
    }

    public SimpleTask requestReviewFlow() {
        SimpleTask flow = new SimpleTask();
        // On failure the result is null, so getResult on a failed flow returns null instead of
        // throwing.
        manager.requestReviewFlow().addOnCompleteListener(task -> flow.complete(task.isSuccessful(),
                task.isSuccessful() ? new ReviewDetails(task.getResult()) : null));
        return flow;
    }

    public SimpleTask launchReviewFlow(Activity activity, ReviewDetails details) {
        SimpleTask flow = new SimpleTask();
        Task<Void> launch = manager.launchReviewFlow(activity, details.reviewInfo);
        launch.addOnCompleteListener(task -> flow.complete(task.isSuccessful(), null));
        return flow;
    }
}
