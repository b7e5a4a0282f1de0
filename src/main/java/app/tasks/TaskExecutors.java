package app.tasks;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners.
 */
public final class TaskExecutors {
    /** Posts to the main thread; listeners added without an executor run here. */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    /** Runs at once on the thread that completes the task. */
    static final Executor LISTENER_EXECUTOR = Runnable::run;

    private TaskExecutors() { }
}
