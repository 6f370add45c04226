package app.collections;

/**
 * Holds one captured value that listeners read when they run.
 */
public final class ObjectRef<T> {
    public T value;

    public ObjectRef(T value) {
        this.value = value;
    }
}
