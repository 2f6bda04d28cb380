/*
 * Resumption frame for WifiRecoveryController.runStage, keeping the RecoveryStage, the last result
 * and the label between suspensions.
 */
package app.wifi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public RecoveryStage L$0;
    public Object result;
    public int label;
    public final WifiRecoveryController this$0;

    public FlowContinuation(WifiRecoveryController wifiRecoveryController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = wifiRecoveryController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells runStage it is continuing this frame rather than starting
        // anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runStage(null, this);
    }
}
