package app.coroutines;

import audio.BackgroundAudioPlayer;
import alarm.schedule.AudioScheduler;
import app.scheduler.ScheduleHolder;
import app.playlist2.Schema;
import app.di.SuspendTask;

import pf.w_2;

import qg.a0_2;
import qg.d0_2;
import qg.m1_2;
import qg.y_2;

/** Suspend lambda that, when the source has content and the player is not created yet, attaches the player to its scheduler and restarts the scheduler's job. */
public final class PlaybackStateInvoker extends vf.i_2 implements eg.l_2 {

    public final SettingsApplier owner;
    public final Schema source;

    public PlaybackStateInvoker(SettingsApplier owner, Schema source, tf.c_2 sc) {
        super(1, sc);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final tf.c_2 create(tf.c_2 sc) {
        return new PlaybackStateInvoker(owner, source, sc);
    }

    @Override
    public final Object invoke(Object p) {
        PlaybackStateInvoker invoker = (PlaybackStateInvoker) create((tf.c_2) p);
        w_2 unit = w_2.a;
        // Runs the body at once on a fresh copy and always returns Unit. The result of
        // invokeSuspend is discarded.
        invoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        pf.a_2.e($result);
        Object lazy = owner.unusedHolder;
        // Reading the value below creates the player, so later invocations skip this block.
        if (source.content != null && !((pf.e_2) lazy).b()) {
            BackgroundAudioPlayer player = (BackgroundAudioPlayer) ((pf.e_2) lazy).getValue();
            Object scheduler = player.eventListener;
            ((AudioScheduler) scheduler).listener = player;
            ScheduleHolder schedule = (ScheduleHolder) scheduler;
            m1_2 headlessLock = (d0_2) schedule.jobRef;
            // Any earlier scheduler job is stopped first, so only one runs.
            if (headlessLock != null) {
                headlessLock.k(null);
            }
            schedule.jobRef = a0_2.v(
                    (y_2) schedule.scope,
                    null,
                    new SuspendTask(schedule, null, 17),
                    3);
        }
        return w_2.a;
    }
}
