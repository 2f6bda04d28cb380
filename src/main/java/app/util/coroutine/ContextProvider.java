/*
 * A no-argument provider used by EngineBase's two lazy values. Kind 0 returns xg.d_2.h. Any other
 * kind starts from a new job with no parent, adds a handler element, the engine's jobLazy value
 * and a name element, and chains them with b0.
 */
package app.util.coroutine;

import qg.j0_2;
import qg.t1_2;
import qg.u_2;
import qg.v_2;
import qg.x_2;

public final class ContextProvider implements eg.a_2 {
    public final int kind;
    public final EngineBase owner;

    public ContextProvider(EngineBase engineBase, int kind) {
        this.kind = kind;
        this.owner = engineBase;
    }

    @Override
    public final Object a() {
        int kindValue = this.kind;
        EngineBase engine = this.owner;
        switch (kindValue) {
            case 0: {
                xg.e_2 defaultDispatcher = j0_2.a;
                return xg.d_2.h;
            }
            default: {
                t1_2 t1 = new t1_2(null);
                v_2 handlerKey = v_2.f;
                // Reading engine.jobLazy here means the kind 0 value is created first whenever
                // this context is built.
                return tj.h.F(t1, new ek.a_2(handlerKey, 4)).b0((u_2) engine.jobLazy.getValue()).b0(new x_2("ktor-okhttp-context"));
            }
        }
    }
}
