/*
 * Continuation for the static MainProcessHealthMonitor.recoverMainProcess. invokeSuspend stores
 * the result, sets label's top bit and calls that method with owner and this, passing 0L or null
 * for every other argument. The remaining fields are slots that method can fill.
 */
package watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecoveryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainProcessHealthMonitor owner;
    public AttemptResult attempt;
    public Snapshot snapshot;
    public long wallMs;
    public String summary;
    public String detail;
    public String reason;
    public long startedAtMs;
    public eg.l_2 messageFactory;

    public RecoveryContinuation(MainProcessHealthMonitor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MainProcessHealthMonitor.recoverMainProcess(owner, 0L, null, null, null, null, null, 0L, this);
    }
}
