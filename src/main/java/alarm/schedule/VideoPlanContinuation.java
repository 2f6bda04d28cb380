/*
 * Saved state for VideoScheduler.scheduleLoop, which keeps the plan state, layout, day plan,
 * boundary points, the current, next and end plans, several timing values and three step counters
 * across suspensions. On resume it records the result, sets the top bit of resultFlags and
 * re-enters scheduleLoop with owner and this object, passing false and nulls for the other
 * arguments.
 */
package alarm.schedule;

import app.playlist2.Playlist;
import app.playlist2.VideoLayout;
import render.Content;
import render.PlaylistItem;
import render.RenderSchema;

/** Suspended state of {@link VideoScheduler#scheduleLoop}. */
public final class VideoPlanContinuation extends vf.c_2 {

    public int resultFlags;
    public RenderSchema planState;
    public VideoLayout schedule;
    public Playlist dayPlan;
    public fg.s_2 startPoint;
    public fg.t_2 endPoint;
    public fg.s_2 rangeStart;
    public Content startPlan;
    public PlaylistItem endPlan;
    public Content nextPlan;
    public fg.q_2 nextAlarm;
    public boolean flagged;
    public long leftTime;
    public long total;
    public long rightTime;
    public long previous;
    public long elapsed;
    public long current;
    public int stepA;
    public int stepB;
    public int stepC;
    public Object result;
    public final VideoScheduler owner;

    public VideoPlanContinuation(VideoScheduler owner, vf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return VideoScheduler.scheduleLoop(owner, null, null, null, null, false, this);
    }
}
