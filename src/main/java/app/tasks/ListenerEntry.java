package app.tasks;

import java.util.concurrent.Executor;

/**
 * A listener of a task with the executor it runs on.
 */
public final class ListenerEntry<T> {
    public final Executor executor;
    public final T listener;

    public ListenerEntry(Executor executor, T listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
