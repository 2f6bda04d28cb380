package tasks;

import adb.CloseOnCancel;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Runs blocking work on an executor thread and resumes the waiting coroutine with its value or
 * failure. The work gets a callback that registers its resource (kind 1), so a cancellation
 * closes it.
 */
public final class ExecutorTask implements Runnable {
    public final CancellableContinuationImpl continuation;
    public final Function1 action;
    public final AtomicReference closeableRef;
    public final int kind;

    public ExecutorTask(CancellableContinuationImpl continuation, Function1 action, AtomicReference closeableRef, int kind) {
        this.continuation = continuation;
        this.action = action;
        this.closeableRef = closeableRef;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object result;
        try {
            result = action.invoke(new CloseOnCancel(closeableRef, continuation, kind));
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A continuation already cancelled ignores the value.
        continuation.resumeWith(result);
    }
}
