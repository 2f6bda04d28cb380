/*
 * A closeable engine base that holds two lazy values made by ContextProvider: jobLazy uses kind 0,
 * and contextLazy uses kind 1, which builds on jobLazy. g returns the built context. close acts at
 * most once per instance, guarded by an atomic flag, and calls i0 on the context's job element
 * when that element is a qg.p_2.
 */
package app.util.coroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import qg.d1_2;
import qg.v_2;

public abstract class EngineBase implements DeviceConfigContinuation {
    /**
     * The updater finds the field by name through reflection, so the field must stay a volatile
     * int named closed.
     */
    public static final AtomicIntegerFieldUpdater CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(EngineBase.class, "closed");
    private volatile int closed = 0;
    public final pf.l_2 contextLazy;
    public final pf.l_2 jobLazy;

    public EngineBase() {
        ContextProvider contextProvider = new ContextProvider(this, 0);
        this.jobLazy = new pf.l_2(contextProvider);
        ContextProvider contextProvider2 = new ContextProvider(this, 1);
        this.contextLazy = new pf.l_2(contextProvider2);
    }

    @Override
    public void close() {
        Object obj;
        // Only the first caller switches the flag from 0 to 1; later or concurrent calls do
        // nothing.
        if (CLOSED_UPDATER.compareAndSet(this, 0, 1)) {
            // Calling g here builds the context if nothing has requested it yet.
            tf.f_2 element = g().J(v_2.g);
            if (element instanceof qg.p_2) {
                obj = element;
            } else {
                obj = null;
            }
            qg.p_2 completableJob = (qg.p_2) obj;
            if (completableJob != null) {
                ((d1_2) completableJob).i0();
            }
        }
    }

    @Override
    public tf.h g() {
        return (tf.h) contextLazy.getValue();
    }
}
