package app.consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

/**
 * Tag thread with name of added pool executor.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final NamedSerialExecutor pool;
    public final String threadName;

    // Constructor
    public NamedThreadFactory(NamedSerialExecutor pool, String threadName) {
        this.pool = pool;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Create separate thread with name of added pool executor.
        // The counter starts at 1, so names run "name #1", "name #2" and so on.
        int count = pool.threadCounter.getAndIncrement();
        String newName = threadName + " #" + count;
        Thread thread = new Thread( r,  newName);
        // Recording the new thread lets the pool detect calls made from its own worker and run
        // them inline.
        pool.currentThread = new WeakReference<Thread>( thread);
        return thread;
    }
}
