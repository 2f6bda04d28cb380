/*
 * Coroutine body with two behaviours, chosen by which constructor built it. Mode 0 builds the
 * content for dayPlan starting at startTime; when that content is empty it either rebuilds from
 * the plan's last-day items or returns qf.q_2.f, depending on planState.useLastDay. Mode 1
 * launches a FadeJob for each fade the plan defines, on the scope it was invoked with. argument
 * carries the plan state in mode 0 and the scope in mode 1.
 */
package alarm.schedule;

import java.util.ArrayList;
import java.util.LinkedList;

import playlist.Fade;
import app.playlist2.Playlist;
import render.RenderSchema;
import app.telemetry2.LogUtil;

/**
 * Coroutine body for {@link VideoScheduler}: mode 0 builds the day content, falling back to the
 * last day's content when nothing is scheduled; mode 1 launches the fade jobs of the day plan.
 */
public final class DayContentLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    private static final String TAG = "VideoScheduler";
    public final int mode;
    public final Playlist dayPlan;
    public final long startTime;
    public final VideoScheduler scheduler;
    /** The plan state in mode 0, the coroutine scope in mode 1. */
    public Object argument;

    /**
     * Parameter order (dayPlan, startTime, scheduler) selects mode 1; argument is filled later by
     * create.
     */
    public DayContentLoader(Playlist dayPlan, long startTime, VideoScheduler scheduler, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        mode = 1;
        this.dayPlan = dayPlan;
        this.startTime = startTime;
        this.scheduler = scheduler;
    }

    /**
     * Parameter order (scheduler, dayPlan, planState, startTime) selects mode 0.
     */
    public DayContentLoader(VideoScheduler scheduler, Playlist dayPlan, RenderSchema planState, long startTime, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        mode = 0;
        this.scheduler = scheduler;
        this.dayPlan = dayPlan;
        this.argument = planState;
        this.startTime = startTime;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    RenderSchema planState = (RenderSchema) this.argument;
                    return new DayContentLoader(scheduler, dayPlan, planState, startTime, continuation);
                }
            default:
                {
                    // In mode 1 the value passed in is the coroutine scope, stored so
                    // invokeSuspend can launch the fade jobs on it.
                    DayContentLoader loader = new DayContentLoader(dayPlan, startTime, scheduler, continuation);
                    loader.argument = value;
                    return loader;
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
        switch (mode) {
            case 0:
                // Mode 0 returns the loaded content to the caller.
                return ((DayContentLoader) create(coroutineScope, cont)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                {
                    DayContentLoader loader = (DayContentLoader) create(coroutineScope, cont);
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    // Mode 1's result is dropped, and Unit is returned in its place.
                    loader.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    pf.a_2.e(result);
                    RenderSchema planState = (RenderSchema) this.argument;
                    Long start = Long.valueOf(startTime);
                    Playlist plan = dayPlan;
                    ArrayList content = VideoScheduler.buildDayContent(scheduler, plan, planState, start);
                    Object loaded = content;
                    if (content.isEmpty()) {
                        // Logged whenever the content is empty, including when useLastDay is false
                        // and no fallback content is built.
                        LogUtil.infoWithTag(TAG, "Using last day content");
                        if (planState.useLastDay) {
                            LinkedList lastDayItems = Scheduler.lastDayItems(plan.items);
                            // Copies every field of the day plan except items, which are replaced
                            // by the last-day selection.
                            Playlist lastDayPlan = new Playlist(plan.id, plan.x, plan.y, plan.width, plan.height,
                                    plan.looped, plan.duration, lastDayItems, plan.fadeIn, plan.fadeOut);
                            // Built with a null start, unlike the first attempt, which used
                            // startTime.
                            loaded = VideoScheduler.buildDayContent(scheduler, lastDayPlan, planState, null);
                        } else {
                            loaded = qf.q_2.f;
                        }
                    }
                    return loaded;
                }
            default:
                {
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.argument;
                    pf.a_2.e(result);
                    Playlist plan = dayPlan;
                    Fade fadeIn = plan.fadeIn;
                    if (fadeIn != null) {
                        // Index 0 marks the fade-in job; it is launched and not awaited.
                        qg.a0_2.v(scope, null, new FadeJob(startTime, scheduler, fadeIn, plan, null, 0), 3);
                    }
                    Fade fadeOut = plan.fadeOut;
                    if (fadeOut != null) {
                        // Index 1 marks the fade-out job; both fades can run at the same time.
                        qg.a0_2.v(scope, null, new FadeJob(startTime, scheduler, fadeOut, plan, null, 1), 3);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
