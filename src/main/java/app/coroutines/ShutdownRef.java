package app.coroutines;

import android.os.SystemClock;

import java.io.Closeable;

import pf.w_2;

import qg.a0_2;

/** Bound function reference whose target is selected by {@link #kind}. */
public final class ShutdownRef extends fg.j_2 implements eg.a_2 {

    // 0 = ForegroundReturnMonitor.returnToPlayer, 1 = elapsedRealtime, otherwise closes the database
    public final int kind;

    public ShutdownRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int kind) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        try {
            switch (kind) {
                case 0: {
                    // A receiver of any other type throws ClassCastException here.
                    ForegroundReturnMonitor monitor = (ForegroundReturnMonitor) g;
                    return monitor.returnToPlayer();
                }
                case 1: {
                    return android.os.SystemClock.elapsedRealtime();
                }
                default: {
                    x3.p_2 db = (x3.p_2) g;
                    od.a_2 scope = db.a;
                    if (scope == null) {
                        fg.k_2.j("coroutineScope");
                        throw null;
                    }
                    // The scope is handled first. A missing internalTracker or connectionManager
                    // aborts after this step but before any connection closes.
                    a0_2.f(scope, null);
                    if (db.f == null) {
                        fg.k_2.j("internalTracker");
                        throw null;
                    }
                    ei.o_2 connMgr = db.e;
                    if (connMgr == null) {
                        fg.k_2.j("connectionManager");
                        throw null;
                    }
                    z3.b_2 played = (z3.b_2) connMgr.g;
                    // The primary connection closes before the pooled one, which may be absent.
                    played.close();
                    java.io.Closeable pooled = (f4.b_2) connMgr.h;
                    if (pooled != null) {
                        pooled.close();
                    }
                    return w_2.a;
                }
            }
        } catch (Throwable thrown) {
            // IOException from close() propagates without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
