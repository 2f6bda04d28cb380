package adb;

import eg.l_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import tasks.ExecutorTask;

import watchdog.NamedThreadFactory;

import http.t1_2;

public abstract class AdbExecutor {
    /**
     * Two threads and a queue of 8. Further submissions are rejected, and the catch below turns
     * that into a failed continuation.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(8), new NamedThreadFactory(3));

    public static final Object runOnExecutor(l_2 action, vf.c_2 continuation) {
        qg.i_2 cancellableContinuation = new qg.i_2(1, t1_2.s(continuation));
        cancellableContinuation.s();
        AtomicReference closeableRef = new AtomicReference();
        AtomicReference futureRef = new AtomicReference();
        // The handler is installed before submitting, so a cancellation at any point closes the
        // resource and cancels the future.
        cancellableContinuation.u(new CloseOnCancel(futureRef, closeableRef, 0));
        try {
            futureRef.set(executor.submit(new ExecutorTask(cancellableContinuation, action, closeableRef, 1)));
            // If the continuation is no longer active after submit, the future is cancelled
            // immediately.
            if (!cancellableContinuation.w()) {
                Future future = (Future) futureRef.get();
                if (future != null) {
                    future.cancel(true);
                }
            }
        } catch (Exception e) {
            cancellableContinuation.resumeWith(pf.a_2.b(e));
        }
        return cancellableContinuation.r();
    }
}
