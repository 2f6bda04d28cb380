/*
 * Wraps SystemClock.elapsedRealtime as a zero-argument Kotlin function reference, shared as
 * ELAPSED_REALTIME, so code that needs a Function0 clock gets the milliseconds since boot.
 */
package app.coroutines;

import android.os.SystemClock;

public final class ElapsedRealtimeRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    public static final ElapsedRealtimeRef ELAPSED_REALTIME = new ElapsedRealtimeRef(0, android.os.SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
