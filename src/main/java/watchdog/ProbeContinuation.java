/*
 * Continuation for RecoveryDelayCalculator.computeRecoveryDelay. On resume it records the result,
 * sets label's sign bit and calls computeRecoveryDelay with itself; elapsed and index are slots
 * for values that method keeps.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RecoveryDelayCalculator owner;
    public long elapsed;
    public int index;

    public ProbeContinuation(RecoveryDelayCalculator owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.computeRecoveryDelay(this);
    }
}
