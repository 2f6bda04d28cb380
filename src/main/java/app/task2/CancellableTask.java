package app.task2;

import fe.w2_2;

import java.util.concurrent.atomic.AtomicInteger;

import p9.c_2;

/**
 * Tracks a task's lifecycle in an atomic integer starting at 0, where 2 means completed and 3
 * means cancelled. Only a task in state 1 does any work when it ends: tryComplete moves it from 1
 * to 2 and calls context.b().
 */
public abstract class CancellableTask {
    public final c_2 context;
    public final AtomicInteger state = new AtomicInteger(0);
    public final w2_2 eventLoop;

    public CancellableTask(c_2 context) {
        this.context = context;
        this.eventLoop = context.a();
    }

    public boolean tryComplete() {
        if (state.compareAndSet(1, 2)) {
            this.context.b();
            return true;
        }
        return false;
    }

    public final void stop() {
        cancel();
    }

    public final void cancel() {
        // getAndSet makes 3 final from any state, and only the caller that sees 1 runs onCancel
        // and context.b(), so a racing cancel and tryComplete never both call context.b().
        if (state.getAndSet(3) == 1) {
            onCancel();
            this.context.b();
        }
    }

    public final boolean isCancelled() {
        return this.state.get() == 3;
    }

    public void onCancel() {
    }
}
