/*
 * Runs submitted tasks one at a time on a single named pool thread. NamedThreadFactory writes each
 * new worker into currentThread, and execute compares the caller against it to choose between
 * running inline and queuing.
 */
package app.consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Single-thread executor that runs a task directly when called from its own thread.
 */
public final class NamedSerialExecutor implements Executor {
    // Last thread created by the thread factory.
    public WeakReference<Thread> currentThread;
    public final ThreadPoolExecutor executor;
    public final AtomicInteger threadCounter;

    // Constructor
    public NamedSerialExecutor(String name) {
        // Starts at 1 and is read by the thread factory to number thread names.
        threadCounter = new AtomicInteger(1);

        // An empty reference makes get() return null until a thread exists. The identity check in
        // execute then fails, so early calls are always queued.
        currentThread = new WeakReference<Thread>( null);

        ThreadFactory threadFactory = new NamedThreadFactory(this, name);
        // One core thread, one max thread and an unbounded queue: tasks never run in parallel and
        // run in submission order.
        executor = new ThreadPoolExecutor( 1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // The idle worker ends after 30 seconds. The next task gets a fresh thread from the
        // factory, which updates currentThread.
        executor.allowCoreThreadTimeOut( true);
    }

    @Override
    public final void execute(Runnable r) {
        // A task submitted from the worker runs at once, ahead of anything already in the queue,
        // instead of waiting behind the task that submitted it.
        if (Thread.currentThread() == currentThread.get()) {
            r.run();
        } else {
            executor.execute(r);
        }
    }
}
