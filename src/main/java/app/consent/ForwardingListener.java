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
     * Both listeners must actually be ForwardingListener instances, because the forward methods
     * cast them before delegating.
     */
    public ForwardingListener(ResultCallback firstListener, ErrorCallback secondListener, RewardListener rewardListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    // Forward the error to the second listener.
    public final void forwardEvent( LoadError adError) {
        ((ForwardingListener) secondListener).forwardEvent( adError);
    }

    // Forward the loaded item to the first listener.
    public final void forwardCallback( LoadedItem rewardItem) {
        ((ForwardingListener) firstListener).forwardCallback( rewardItem);
    }
}
