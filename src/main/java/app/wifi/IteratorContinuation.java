/*
 * Resumption frame for the static WifiRecoveryController.runRecoveryStages, holding an iterator,
 * the current RecoveryAction and a long so the loop over actions can continue after each
 * suspension.
 */
package app.wifi;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator L$0;
    public RecoveryAction L$1;
    public long J$0;
    public Object result;
    public int label;
    public final WifiRecoveryController this$0;

    public IteratorContinuation(WifiRecoveryController wifiRecoveryController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = wifiRecoveryController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so runRecoveryStages picks up this frame's
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return WifiRecoveryController.runRecoveryStages(this.this$0, null, 0L, this);
    }
}
