/*
 * Executor whose behavior is fixed by mode: 0 discards every task, 1 hands it to the
 * ArchTaskExecutor delegate's executor, and any other mode runs it at once on the calling thread.
 */
package video.frame;

import arch.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {

    public final int mode;

    public ModeExecutor(int i) {
        this.mode = i;
    }

    private final void ignore(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                ArchTaskExecutor.getInstance().delegate.executor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
