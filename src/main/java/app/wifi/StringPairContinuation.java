/*
 * Resumption frame for WifiConnector.addNetwork, keeping two strings, the last result and the
 * label across suspensions.
 */
package app.wifi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringPairContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public Object result;
    public int label;
    public final WifiConnector this$0;

    public StringPairContinuation(WifiConnector wifiConnector, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = wifiConnector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label makes addNetwork reuse this frame on resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addNetwork(null, null, this);
    }
}
