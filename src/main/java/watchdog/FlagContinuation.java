/*
 * Continuation for WatchdogRebootEscalation.refreshWindow. invokeSuspend saves the result, ORs
 * Integer.MIN_VALUE into label and calls refreshWindow with this; flag is a boolean slot for that
 * method.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchdogRebootEscalation owner;
    public boolean flag;

    public FlagContinuation(WatchdogRebootEscalation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshWindow(this);
    }
}
