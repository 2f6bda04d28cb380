/*
 * A callback that receives a Throwable or null and acts only when it is non-null. The field kind
 * picks the target: kind 0 passes ld.a_2.e to the owner's p field, and kind 1 passes the owner's f
 * field to qg.a0_2.f.
 */
package app.util.coroutine;

import kotlin.Unit;

public final class CloseCallback implements eg.l_2 {
    public final int kind;
    public final xc.b_2 owner;

    /**
     * This constructor sets kind 1, which the default branch handles, while the two-argument
     * constructor sets kind 0.
     */
    public CloseCallback(xc.b_2 owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        int kindValue = kind;
        Throwable th = (Throwable) p0;
        switch (kindValue) {
            case 0:
                if (th != null) {
                    this.owner.p.C(ld.a_2.e);
                }
                return Unit.INSTANCE;
            default:
                if (th != null) {
                    qg.a0_2.f(this.owner.f, null);
                }
                return Unit.INSTANCE;
        }
    }

    public CloseCallback(xc.b_2 owner, kd.c_2 request) {
        this.kind = 0;
        this.owner = owner;
    }
}
