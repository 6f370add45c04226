/*
 * One-shot timer that makes the image held in a shared reference visible after one second.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

public final class ImageRevealTimer extends CountDownTimer {
    public final app.collections.ObjectRef<ImageView> imageHolder;

    public ImageRevealTimer(app.collections.ObjectRef<ImageView> imageRef) {
        // Runs 1000 ms with 100 ms ticks; the ticks do nothing, so only onFinish has an effect.
        super(1000L, 100L);
        this.imageHolder = imageRef;
    }

    @Override
    public void onFinish() {
        // The image is read from the holder only when the timer ends.
        this.imageHolder.value.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
