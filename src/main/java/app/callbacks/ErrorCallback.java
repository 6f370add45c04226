package app.callbacks;

/**
 * Receives the errors that a ForwardingListener hands on.
 */
public interface ErrorCallback {
    void forwardEvent(LoadError adError);
}
