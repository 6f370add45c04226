package app.callbacks;

/**
 * Receives the loaded items that a ForwardingListener hands on.
 */
public interface ResultCallback {
    void forwardCallback(LoadedItem rewardItem);
}
