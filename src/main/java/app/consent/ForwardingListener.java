package app.consent;

import app.callbacks.ErrorCallback;
import app.callbacks.LoadError;
import app.callbacks.LoadedItem;
import app.callbacks.ResultCallback;
import app.rewards.RewardListener;

/**
 * Splits one callback object into two targets: loaded items go to firstListener and errors go to
 * secondListener.
 */
public final class ForwardingListener implements ErrorCallback, ResultCallback {
    public final ResultCallback firstListener;
    public final ErrorCallback secondListener;

    /**
     * Either listener may be a plain callback or another ForwardingListener, which hands the call
     * on in turn.
     */
    public ForwardingListener(ResultCallback firstListener, ErrorCallback secondListener, RewardListener rewardListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    // Forward the error to the second listener.
    public final void forwardEvent( LoadError adError) {
        secondListener.forwardEvent( adError);
    }

    // Forward the loaded item to the first listener.
    public final void forwardCallback( LoadedItem rewardItem) {
        firstListener.forwardCallback( rewardItem);
    }
}
