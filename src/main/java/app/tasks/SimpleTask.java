package app.tasks;

import app.completion.CompletionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of an asynchronous call. Listeners added to {@link #listeners} run on their executor
 * once the task has completed and {@link #notifyListeners()} is called; completing the task calls
 * it too.
 */
public final class SimpleTask {
    public final List<ListenerEntry<CompletionListener>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private Object result;

    public synchronized void complete(boolean successful, Object result) {
        this.complete = true;
        this.successful = successful;
        this.result = result;
        notifyListeners();
    }

    public synchronized boolean isSuccessful() {
        return complete && successful;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    public synchronized void notifyListeners() {
        if (!complete) {
            return;
        }
        for (ListenerEntry<CompletionListener> entry : listeners) {
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
        listeners.clear();
    }
}
