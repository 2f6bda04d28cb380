/*
 * Continuation that resumes WatchdogAppManager.relaunchPlayer. invokeSuspend stores the resumed
 * value, sets the sign bit of labelBits, and then calls relaunchPlayer again with itself.
 */
package watchdog;

import coroutines.Continuation;

public final class SuspendingContinuation extends Continuation {

    public Object result;
    public final WatchdogAppManager owner;
    public int labelBits;

    public SuspendingContinuation(WatchdogAppManager watchdogAppManager, Continuation continuation) {
        super(continuation);
        this.owner = watchdogAppManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.relaunchPlayer(this);
    }
}
