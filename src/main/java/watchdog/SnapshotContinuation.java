/*
 * Continuation for the static StatusHandler.handleStatus. On resume it stores the result, sets
 * label's top bit and calls handleStatus with owner, null and itself; response, startMs and endMs
 * are slots for values kept in between.
 */
package watchdog;

import app.network.api.WatchdogStatusResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SnapshotContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StatusHandler owner;
    public WatchdogStatusResponse response;
    public long startMs;
    public long endMs;

    public SnapshotContinuation(StatusHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StatusHandler.handleStatus(owner, null, this);
    }
}
