/*
 * Provides two cleanup actions chosen by kind. Kind 0 is the cancellation handler that AdbExecutor
 * installs: it passes the AutoCloseable held in closeableRef to d_2.u, then cancels the future
 * held in futureRef. Kind 1 stores a resource into futureRef and, when the continuation held in
 * closeableRef is no longer active, releases it at once, so a resource that arrives after
 * cancellation is not left open. Checked exceptions leave invoke unchanged through sneakyThrow.
 */
package adb;

import android.content.res.TypedArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CloseOnCancel implements Function1 {
    public final int kind;
    public final AtomicReference futureRef;
    public final Object closeableRef;

    public CloseOnCancel(AtomicReference atomicReference, Object obj, int i) {
        this.kind = i;
        this.futureRef = atomicReference;
        this.closeableRef = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    Throwable th = (Throwable) obj;
                    AtomicReference atomicReference = (AtomicReference) this.closeableRef;
                    // A failure while closing is passed to ResultKt.createFailure and does not stop the future
                    // from being cancelled.
                    try {
                        AutoCloseable autoCloseable = (AutoCloseable) atomicReference.get();
                        if (autoCloseable != null) {
                            androidx.datastore.preferences.protobuf.d_2.u(autoCloseable);
                        }
                    } catch (Throwable closeFailure) {
                        pf.a_2.b(closeFailure);
                    }
                    // This runs after the close attempt whether or not that attempt failed; the
                    // future is null when cancellation came before the submit stored it.
                    Future future = (Future) this.futureRef.get();
                    if (future != null) {
                        // Passing true interrupts the worker thread if the action is already
                        // running.
                        future.cancel(true);
                    }
                    return Unit.INSTANCE;
                default:
                    AutoCloseable owned = (AutoCloseable) obj;
                    fg.k_2.f(owned, "owned");
                    this.futureRef.set(owned);
                    // The resource is released here only when the continuation has stopped being
                    // active; while it is active, the resource stays stored in the reference.
                    if (!((CancellableContinuationImpl) this.closeableRef).isActive()) {
                        if (owned instanceof AutoCloseable) {
                            owned.close();
                        } else if (owned instanceof ExecutorService) {
                            ExecutorService executorService = (ExecutorService) owned;
                            if (executorService != ForkJoinPool.commonPool()) {
                                boolean terminated = executorService.isTerminated();
                                if (!terminated) {
                                    executorService.shutdown();
                                    boolean interrupted = false;
                                    while (!terminated) {
                                        try {
                                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                        } catch (InterruptedException e) {
                                            if (!interrupted) {
                                                executorService.shutdownNow();
                                                interrupted = true;
                                            }
                                        }
                                    }
                                    if (interrupted) {
                                        Thread.currentThread().interrupt();
                                    }
                                }
                            }
                        } else {
                            if (!(owned instanceof TypedArray)) {
                                throw new IllegalArgumentException();
                            }
                            ((TypedArray) owned).recycle();
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
