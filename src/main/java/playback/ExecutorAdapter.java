/*
 * Adapts a scheduler object to Executor. Kind 0 posts to a RetryScheduler, and any other kind
 * posts to an Android Handler. The target must match its kind, or execute throws
 * ClassCastException.
 */
package playback;

import android.os.Handler;

import java.util.concurrent.Executor;

import util.RetryScheduler;

public final class ExecutorAdapter implements Executor {
    public final int kind;
    public final Object target;

    public ExecutorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((RetryScheduler) obj).post(runnable);
                return;
            default:
                ((Handler) obj).post(runnable);
                return;
        }
    }
}
