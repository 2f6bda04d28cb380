/*
 * One function-reference class that serves three zero-argument calls on a bound receiver, chosen
 * by kind when it is constructed. invoke switches on kind: it returns the monitor's returnToPlayer
 * result, returns the elapsed realtime, or closes a Room database and returns Unit. The receiver
 * is cast to the type the kind expects, so the two have to match.
 */
package app.coroutines;

import android.os.SystemClock;

import java.io.Closeable;

import kotlin.Unit;

/** Bound function reference whose target is selected by {@link #kind}. */
public final class ShutdownRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    // 0 = ForegroundReturnMonitor.returnToPlayer, 1 = elapsedRealtime, otherwise closes the database
    public final int kind;

    public ShutdownRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    ForegroundReturnMonitor monitor = (ForegroundReturnMonitor) receiver;
                    return monitor.returnToPlayer();
                }
                case 1: {
                    return android.os.SystemClock.elapsedRealtime();
                }
                default: {
                    ((androidx.room.RoomDatabase) receiver).close();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Exceptions from the target, whether checked or not, reach the caller without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
