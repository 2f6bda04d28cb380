/*
 * Saved state for TriggerScheduler.stopTrigger: four TriggerCommand slots plus the resumed result.
 * On resume it sets the top bit of resultFlags and re-enters stopTrigger through owner with this
 * object.
 */
package alarm.schedule;

import app.telemetry.TriggerCommand;

/** Suspended state of {@link TriggerScheduler#stopTrigger}. */
public final class ScheduleChannelContinuation extends vf.c_2 {
    public TriggerCommand planA;
    public TriggerCommand planB;
    public TriggerCommand planC;
    public TriggerCommand planD;
    public Object result;
    public int resultFlags;
    public final TriggerScheduler owner;

    public ScheduleChannelContinuation(TriggerScheduler owner, vf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.stopTrigger(null, this);
    }
}
