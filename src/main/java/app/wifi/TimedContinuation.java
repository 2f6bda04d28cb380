/*
 * Resumption frame for the static WifiRecoveryController.rebootIfOffline, keeping an int, two
 * longs, the last result and the label between suspensions.
 */
package app.wifi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final WifiRecoveryController this$0;

    public TimedContinuation(WifiRecoveryController wifiRecoveryController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = wifiRecoveryController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this as a resumption of rebootIfOffline's earlier call.
        this.label |= Integer.MIN_VALUE;
        return WifiRecoveryController.rebootIfOffline(this.this$0, 0L, 0, this);
    }
}
