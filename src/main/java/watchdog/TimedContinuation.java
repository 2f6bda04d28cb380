/*
 * Continuation for RestartLimiter.evaluateRestart. invokeSuspend saves the result, ORs
 * Integer.MIN_VALUE into label and re-enters evaluateRestart with 0L and this; deadlineMs,
 * timeoutMs and attemptCount hold values the method keeps.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RestartLimiter owner;
    public long deadlineMs;
    public long timeoutMs;
    public int attemptCount;

    public TimedContinuation(RestartLimiter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.evaluateRestart(0L, this);
    }
}
