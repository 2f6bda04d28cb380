/*
 * Saved state for AudioScheduler.runSchedule: loaded item, channel and schedule, loop counters,
 * position, layout and plan state. On resume it records the result, sets the top bit of
 * resultFlags and re-enters runSchedule with owner and this object.
 */
package alarm.schedule;

import playlist.Layout;
import render.RenderSchema;

/** Suspended state of {@link AudioScheduler#runSchedule}. */
public final class ScheduleLoadContinuation extends vf.c_2 {

    public fg.q_2 loadedItem;
    public fg.t_2 loadedChannel;
    public fg.s_2 loadedSchedule;
    public long position;
    public int count;
    public int index;
    public Layout alarm;
    public RenderSchema planState;
    public Object result;
    public int resultFlags;
    public final AudioScheduler owner;

    public ScheduleLoadContinuation(AudioScheduler owner, vf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return AudioScheduler.runSchedule(owner, null, null, null, this);
    }
}
