/*
 * Holds the resume label and the result for ForegroundReturnMonitor.refresh. When resumed it sets
 * the label's top bit and calls refresh again with this frame, so the function continues from its
 * saved point.
 */
package app.coroutines;

/** Coroutine frame for {@link ForegroundReturnMonitor#refresh}. */
public final class RefreshContinuation extends vf.c_2 {

    public int label;
    public final ForegroundReturnMonitor owner;
    public Object result;

    public RefreshContinuation(ForegroundReturnMonitor owner, tf.c_2 sc) {
        super(sc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ForegroundReturnMonitor.refresh(owner, this);
    }
}
