package app.review;

import com.google.android.play.core.review.ReviewInfo;

/**
 * The review flow that Play handed out, to be launched.
 */
public final class ReviewDetails {
    public final ReviewInfo reviewInfo;

    public ReviewDetails(ReviewInfo reviewInfo) {
        this.reviewInfo = reviewInfo;
    }
}
