/*
 * Continuation for TelemetryConfigApi.fetchConfig; on resume it records the value, sets the sign
 * bit of state and calls fetchConfig again, passing null and itself.
 */
package app.diagnostics;

import vf.c_2;

public final class PruneContinuation extends c_2 {
    public final TelemetryConfigApi api;
    public Object result;
    public int state;

    public PruneContinuation(TelemetryConfigApi api, c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        this.state |= Integer.MIN_VALUE;
        return api.fetchConfig(null, this);
    }
}
