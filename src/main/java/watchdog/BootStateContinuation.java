/*
 * Continuation for WatchdogRebootEscalation.checkRebootOutcome. On resume it stores the result,
 * sets the top bit of label and re-enters that method with itself. state, clock and bootStatus are
 * fields the method can keep values in.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BootStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchdogRebootEscalation owner;
    public AutomaticRebootState state;
    public RecoveryClock clock;
    public BootStatus bootStatus;

    public BootStateContinuation(WatchdogRebootEscalation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 leaves the lower bits intact, e.g. label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.checkRebootOutcome(this);
    }
}
