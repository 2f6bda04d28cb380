/*
 * Runs a blocking action on a small shared pool and suspends the caller until that action resumes
 * it. Cancellation is wired both ways: cancelling the coroutine closes the resource the action
 * registered and cancels its future, and a failed submit resumes the caller with the failure.
 */
package adb;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

import tasks.ExecutorTask;

import watchdog.NamedThreadFactory;

public abstract class AdbExecutor {
    /**
     * Two threads with an eight-slot queue: with two tasks running and eight queued, an eleventh
     * submit is rejected with an exception that the catch below turns into a failed resume.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(8), new NamedThreadFactory(3));

    public static final Object runOnExecutor(Function1 action, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        AtomicReference closeableRef = new AtomicReference();
        AtomicReference futureRef = new AtomicReference();
        cancellableContinuation.invokeOnCancellation(new CloseOnCancel(futureRef, closeableRef, 0));
        try {
            futureRef.set(executor.submit(new ExecutorTask(cancellableContinuation, action, closeableRef, 1)));
            // Covers a cancellation that came before futureRef was set, when the cancel handler
            // found no future to cancel.
            if (!cancellableContinuation.isActive()) {
                Future future = (Future) futureRef.get();
                if (future != null) {
                    future.cancel(true);
                }
            }
        } catch (Exception e) {
            cancellableContinuation.resumeWith(pf.a_2.b(e));
        }
        return cancellableContinuation.getResult();
    }
}
