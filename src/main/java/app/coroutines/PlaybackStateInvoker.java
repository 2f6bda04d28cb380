/*
 * Runs as a one-argument suspend lambda that may start the background audio player. invoke builds
 * a fresh copy bound to the given continuation and runs its body at once. The body acts only when
 * the source schema has content and the owner's lazy player has not been created yet. Then it
 * creates the player, makes it the listener of its scheduler, and replaces the scheduler's job
 * with a new one launched in the scheduler's own scope.
 */
package app.coroutines;

import audio.BackgroundAudioPlayer;
import alarm.schedule.AudioScheduler;
import app.scheduler.ScheduleHolder;
import app.playlist2.Schema;
import app.di.SuspendTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import qg.a0_2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Suspend lambda that, when the source has content and the player is not created yet, attaches the player to its scheduler and restarts the scheduler's job. */
public final class PlaybackStateInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final SettingsApplier owner;
    public final Schema source;

    public PlaybackStateInvoker(SettingsApplier owner, Schema source, Continuation sc) {
        super(1, sc);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Continuation create(Continuation sc) {
        return new PlaybackStateInvoker(owner, source, sc);
    }

    @Override
    public final Object invoke(Object p) {
        PlaybackStateInvoker invoker = (PlaybackStateInvoker) create((Continuation) p);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke can return Unit directly.
        invoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        pf.a_2.e($result);
        Object lazy = owner.getUnusedHolder();
        // isInitialized is checked before getValue, because getValue is the call that creates the
        // player, so this path builds it at most once.
        if (source.content != null && !((kotlin.Lazy) lazy).isInitialized()) {
            BackgroundAudioPlayer player = (BackgroundAudioPlayer) ((kotlin.Lazy) lazy).getValue();
            Object scheduler = player.eventListener;
            ((AudioScheduler) scheduler).listener = player;
            ScheduleHolder schedule = (ScheduleHolder) scheduler;
            Job headlessLock = (Job) schedule.jobRef;
            // The previous job is cancelled before jobRef is reassigned, so this path leaves only
            // the new job running.
            if (headlessLock != null) {
                headlessLock.cancel(null);
            }
            schedule.jobRef = a0_2.v(
                    (CoroutineScope) schedule.scope,
                    null,
                    new SuspendTask(schedule, null, 17),
                    3);
        }
        return Unit.INSTANCE;
    }
}
