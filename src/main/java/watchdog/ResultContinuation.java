/*
 * Continuation for WatchdogRebootEscalation.tryReserveReboot. invokeSuspend saves the resumed
 * value, sets the top bit of label and calls tryReserveReboot with this object.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchdogRebootEscalation owner;

    public ResultContinuation(WatchdogRebootEscalation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.tryReserveReboot(this);
    }
}
