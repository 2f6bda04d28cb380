/*
 * Resumption frame for TriggerScheduler.processQueue, holding a Buffer2, an int, the last result
 * and the label so the queue work can continue after a suspension.
 */
package alarm.schedule;

import buffer.Buffer2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Buffer2 L$0;
    public int I$0;
    public Object result;
    public int label;
    public final TriggerScheduler this$0;

    public ResumeContinuation(TriggerScheduler triggerScheduler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = triggerScheduler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells processQueue it is resuming this frame rather than starting
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return TriggerScheduler.processQueue(this.this$0, this);
    }
}
