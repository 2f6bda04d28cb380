/*
 * Frame for ShutdownHandler.shutdown that keeps a flag, the migration job, the label and the
 * result across suspension. Resuming sets the label's top bit and calls shutdown on the owner with
 * false, null and this frame.
 */
package app.coroutines;

import app.sync.PreferencesMigrationContinuation;
import app.shutdown.ShutdownHandler;

/** Coroutine frame for {@link ShutdownHandler#shutdown}. */
public final class ShutdownContinuation extends vf.c_2 {

    public boolean flag;
    public PreferencesMigrationContinuation job;
    public int label;
    public final ShutdownHandler owner;
    public Object result;

    public ShutdownContinuation(ShutdownHandler owner, vf.c_2 sc) {
        super(sc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.shutdown(false, null, this);
    }
}
