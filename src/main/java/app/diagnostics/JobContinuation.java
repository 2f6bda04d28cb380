/*
 * Continuation that, when resumed, keeps the resumed value in result and calls the static
 * PlaybackTelemetry.flushIntervals again with its telemetry and itself.
 */
package app.diagnostics;

import vf.c_2;

public final class JobContinuation extends c_2 {
    public Object result;
    public final PlaybackTelemetry telemetry;
    public int state;

    public JobContinuation(PlaybackTelemetry playbackTelemetry, c_2 continuation) {
        super(continuation);
        this.telemetry = playbackTelemetry;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        this.state |= Integer.MIN_VALUE;
        return PlaybackTelemetry.flushIntervals(this.telemetry, this);
    }
}
