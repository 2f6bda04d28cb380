/*
 * Continuation for WatchdogRebootEscalation.persistState. On resume it saves the value, sets
 * label's top bit and calls persistState again with null as the first argument and itself.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeliveryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchdogRebootEscalation owner;

    public DeliveryContinuation(WatchdogRebootEscalation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.persistState(null, this);
    }
}
