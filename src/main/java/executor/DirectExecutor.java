package executor;

import java.util.concurrent.Executor;

/**
 * Runs each task immediately on the calling thread.
 */
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    /**
     * No queue or thread hop; an exception from command reaches the caller.
     */
    @Override public final void execute(Runnable command) {
        command.run();
    }
}
