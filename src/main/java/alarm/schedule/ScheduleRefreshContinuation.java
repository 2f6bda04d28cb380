/*
 * Saved state for TriggerScheduler.handleIncomingTrigger: a TriggerCommand, a channel and loop
 * counters. On resume it sets the top bit of resultFlags and re-enters the handler through owner.
 */
package alarm.schedule;

import app.telemetry.TriggerCommand;

/** Suspended state of {@link TriggerScheduler#handleIncomingTrigger}. */
public final class ScheduleRefreshContinuation extends vf.c_2 {
    public TriggerCommand plan;
    public zg.a_2 channel;
    public int index;
    public int count;
    public Object result;
    public int resultFlags;
    public final TriggerScheduler owner;

    public ScheduleRefreshContinuation(TriggerScheduler owner, vf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.handleIncomingTrigger(null, this);
    }
}
