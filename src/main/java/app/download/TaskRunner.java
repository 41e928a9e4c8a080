package app.download;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the given task off the UI thread as soon as it is created; tasks run one after another.
 */
public class TaskRunner {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public TaskRunner(Runnable task) {
        EXECUTOR.execute(task);
    }
}
