/*
 * Continuation for TelemetryUploadApi.fetchTelemetry: resuming it stores the value and re-enters
 * that method with itself.
 */
package app.diagnostics;

import vf.c_2;

public final class FlushContinuation extends c_2 {
    public final TelemetryUploadApi api;
    public Object result;
    public int state;

    public FlushContinuation(TelemetryUploadApi api, c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        // Sets only the sign bit of state; the lower bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        return api.fetchTelemetry(null, this);
    }
}
