package app.completion;

import app.tasks.SimpleTask;

/**
 * Told when a task has completed.
 */
public interface CompletionListener {
    void onComplete(SimpleTask task);
}
