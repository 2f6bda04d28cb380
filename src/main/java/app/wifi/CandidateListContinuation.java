/*
 * Resumption frame for WifiRecoveryController.connectToVisibleNetwork. It holds a list, a long, an
 * iterator and the current WifiConnectionCandidate, so the walk over candidates can continue after
 * each suspension.
 */
package app.wifi;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CandidateListContinuation extends ContinuationImpl {
    public int label;
    public List L$0;
    public long J$0;
    public Iterator L$1;
    public WifiConnectionCandidate L$2;
    public Object result;
    public final WifiRecoveryController this$0;

    public CandidateListContinuation(WifiRecoveryController wifiRecoveryController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = wifiRecoveryController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this frame as being resumed, so connectToVisibleNetwork
        // reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectToVisibleNetwork(this);
    }
}
