package app.callbacks;

/**
 * A type that ForwardingListener names; none of its members is called.
 */
public interface LoadError {
}
