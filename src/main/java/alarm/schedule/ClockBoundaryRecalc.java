/*
 * Runs when a layout's wait is interrupted by a clock change: given the old deadline and the clock
 * revision, it refreshes the layout's day plan through AudioScheduler and computes the next
 * boundary from the current local time. It logs the correction and returns the new deadline as a
 * Long. readyFlag, plan and planner are Ref objects shared with the launching code, so what is
 * written through them here is visible to that code after the call.
 */
package alarm.schedule;

import java.util.List;

import deadlines.HtmlParser;
import playlist.Layout;
import app.playlist2.ScheduleItem;
import playback.PlaybackUtil;
import app.time2.TimeManager;
import app.telemetry2.LogUtil;
import app.telemetry2.TimeFormat;
import app.wifi.WifiModuleLambda;

/** Recalculates the audio deadline and the current item index after a clock change. */
public final class ClockBoundaryRecalc extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    private static final String TAG = "AudioScheduler";
    public long oldDeadline;
    public long revision;
    public final kotlin.jvm.internal.Ref.BooleanRef readyFlag;
    public final AudioScheduler owner;
    public final Layout alarm;
    public final kotlin.jvm.internal.Ref.ObjectRef plan;
    public final kotlin.jvm.internal.Ref.LongRef planner;

    public ClockBoundaryRecalc(kotlin.jvm.internal.Ref.BooleanRef readyFlag, AudioScheduler owner, Layout alarm, kotlin.jvm.internal.Ref.ObjectRef plan, kotlin.jvm.internal.Ref.LongRef planner, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.readyFlag = readyFlag;
        this.owner = owner;
        this.alarm = alarm;
        this.plan = plan;
        this.planner = planner;
    }

    @Override
    public final Object invoke(Object deadline, Object clockRevision, Object continuation) {
        long deadlineValue = ((Number) deadline).longValue();
        long revisionValue = ((Number) clockRevision).longValue();
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
        ClockBoundaryRecalc recalc = new ClockBoundaryRecalc(readyFlag, owner, alarm, plan, planner, cont);
        recalc.oldDeadline = deadlineValue;
        recalc.revision = revisionValue;
        return recalc.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long previousDeadline = this.oldDeadline;
        long clockRevision = this.revision;
        pf.a_2.e(result);
        // Set before recalculating, so the shared flag reports readiness even if the boundary
        // computation below throws.
        this.readyFlag.f = true;
        AudioScheduler scheduler = owner;
        AudioScheduler.refreshLayoutForDay(scheduler, planner, plan, alarm);
        long millisNow = ((TimeManager) scheduler.clock).localTimeMillis();
        ScheduleItem item = scheduler.currentItemFor(alarm);
        // The boundary search is capped at the current item's end; with no current item the cap is
        // the millisecond-of-day of now.
        long endOfDay = item != null ? item.end : TimeFormat.millisOfDay(millisNow);
        long newDeadline = HtmlParser.nextBoundary(
                (List) plan.f,
                millisNow,
                endOfDay,
                new WifiModuleLambda(2),
                new WifiModuleLambda(3));
        // Used only in the log line; the returned value is the deadline alone.
        int correctedIndex = AudioScheduler.findNextIndex(plan, scheduler);
        StringBuilder builder = PlaybackUtil.newBuilderWithLong(clockRevision, "Clock boundary recalculated; revision=", "; nowLocal=");
        builder.append(millisNow);
        PlaybackUtil.appendStringLong(builder, "; oldDeadline=", previousDeadline, "; newDeadline=");
        LogUtil.infoWithTag(TAG,
                builder.append(newDeadline).append("; correctedIndex=").append(correctedIndex).append("; preservePlayback=true").toString());
        return Long.valueOf(newDeadline);
    }
}
