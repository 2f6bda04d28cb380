/*
 * Resumption frame for RebootLimiter.checkRebootAllowed, keeping three longs, an int, the last
 * result and the label across suspensions.
 */
package app.wifi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedStepContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public long J$2;
    public int I$0;
    public Object result;
    public int label;
    public final RebootLimiter this$0;

    public DelayedStepContinuation(RebootLimiter rebootLimiter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = rebootLimiter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, checkRebootAllowed treats this frame as a resumption of its
        // earlier call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkRebootAllowed(0L, this);
    }
}
