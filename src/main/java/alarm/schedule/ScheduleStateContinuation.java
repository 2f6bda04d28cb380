/*
 * Saved state for TriggerScheduler.deactivateTrigger: a TriggerCommand, a TriggerDefinition and
 * the resumed result. On resume it sets the top bit of resultFlags and re-enters deactivateTrigger
 * through owner.
 */
package alarm.schedule;

import app.playlist2.TriggerDefinition;
import app.telemetry.TriggerCommand;

/** Suspended state of {@link TriggerScheduler#deactivateTrigger}. */
public final class ScheduleStateContinuation extends vf.c_2 {
    public TriggerCommand plan;
    public TriggerDefinition mode;
    public Object result;
    public int resultFlags;
    public final TriggerScheduler owner;

    public ScheduleStateContinuation(TriggerScheduler owner, vf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.deactivateTrigger(null, null, this);
    }
}
