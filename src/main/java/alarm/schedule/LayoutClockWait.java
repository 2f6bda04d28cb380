/*
 * Coroutine body that recomputes a layout's wait deadline after a clock change. Mode 0 serves
 * AudioScheduler with a Layout; mode 1 serves VideoScheduler with a VideoLayout. Given the old
 * deadline and the clock revision, it moves the deadline to the end of the current schedule item
 * on today's local date, or to now when no item is current. It logs the old and new values under
 * the owner's tag and returns the new deadline as a Long.
 */
package alarm.schedule;

import playlist.Layout;
import app.playlist2.ScheduleItem;
import app.playlist2.Scheduled;
import app.playlist2.VideoLayout;
import playback.PlaybackUtil;
import app.time2.TimeManager;
import app.telemetry2.LogUtil;
import app.telemetry2.TimeFormat;

/** Recalculates the wait deadline of a layout after a clock change. */
public final class LayoutClockWait extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public long oldDeadline;
    public long revision;
    public final int mode;
    public final Scheduler owner;
    public final Scheduled alarm;

    /**
     * owner and alarm must match the mode's types (AudioScheduler with Layout for 0,
     * VideoScheduler with VideoLayout for 1); a mismatch only surfaces as a ClassCastException
     * when invoke runs.
     */
    public LayoutClockWait(Scheduler owner, Scheduled alarm, kotlin.coroutines.Continuation continuation, int mode) {
        super(3, continuation);
        this.mode = mode;
        this.owner = owner;
        this.alarm = alarm;
    }

    @Override
    public final Object invoke(Object deadline, Object clockRevision, Object continuation) {
        int mode = this.mode;
        Number deadlineNumber = (Number) deadline;
        switch (mode) {
            case 0:
                {
                    long deadlineValue = deadlineNumber.longValue();
                    long revisionValue = ((Number) clockRevision).longValue();
                    kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                    // Each call builds a fresh instance carrying that call's deadline and
                    // revision.
                    LayoutClockWait wait = new LayoutClockWait((AudioScheduler) owner, (Layout) alarm, cont, 0);
                    wait.oldDeadline = deadlineValue;
                    wait.revision = revisionValue;
                    return wait.invokeSuspend(kotlin.Unit.INSTANCE);
                }
            default:
                {
                    long deadlineValue = deadlineNumber.longValue();
                    long revisionValue = ((Number) clockRevision).longValue();
                    kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                    LayoutClockWait wait = new LayoutClockWait((VideoScheduler) owner, (VideoLayout) alarm, cont, 1);
                    wait.oldDeadline = deadlineValue;
                    wait.revision = revisionValue;
                    return wait.invokeSuspend(kotlin.Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    long deadline = this.oldDeadline;
                    long clockRevision = this.revision;
                    pf.a_2.e(result);
                    AudioScheduler scheduler = (AudioScheduler) this.owner;
                    long nowMs = ((TimeManager) scheduler.clock).localTimeMillis();
                    ScheduleItem item = scheduler.currentItemFor((Layout) this.alarm);
                    long wakeEndOfDay;
                    if (item != null) {
                        // Subtracting the millisecond-of-day gives local midnight, and item.end is
                        // added to it. Example: at 10:30 (37,800,000 ms of day) with item.end
                        // 43,200,000, the deadline becomes today's noon. An item whose end has
                        // already passed yields a deadline earlier than now.
                        wakeEndOfDay = nowMs - TimeFormat.millisOfDay(nowMs) + item.end;
                    } else {
                        // With no current item, the wait ends immediately.
                        wakeEndOfDay = nowMs;
                    }
                    StringBuilder builder = PlaybackUtil.newBuilderWithLong(clockRevision, "Layout clock wait recalculated; revision=", "; oldDeadline=");
                    builder.append(deadline);
                    PlaybackUtil.appendStringLong(builder, "; newDeadline=", wakeEndOfDay, "; nowLocal=");
                    LogUtil.infoWithTag("AudioScheduler", builder.append(nowMs).toString());
                    return Long.valueOf(wakeEndOfDay);
                }
            default:
                {
                    long deadline = this.oldDeadline;
                    long clockRevision = this.revision;
                    pf.a_2.e(result);
                    VideoScheduler scheduler = (VideoScheduler) this.owner;
                    // The video owner exposes its clock as clockProvider rather than clock.
                    long nowMs = ((TimeManager) scheduler.clockProvider).localTimeMillis();
                    ScheduleItem item = scheduler.currentItemFor((VideoLayout) this.alarm);
                    long wakeEndOfDay;
                    if (item != null) {
                        wakeEndOfDay = nowMs - TimeFormat.millisOfDay(nowMs) + item.end;
                    } else {
                        wakeEndOfDay = nowMs;
                    }
                    StringBuilder builder = PlaybackUtil.newBuilderWithLong(clockRevision, "Layout clock wait recalculated; revision=", "; oldDeadline=");
                    builder.append(deadline);
                    PlaybackUtil.appendStringLong(builder, "; newDeadline=", wakeEndOfDay, "; nowLocal=");
                    LogUtil.infoWithTag("VideoScheduler", builder.append(nowMs).toString());
                    return Long.valueOf(wakeEndOfDay);
                }
        }
    }
}
