/*
 * Links lifecycle start and stop events to the foreground-return monitor and the time tracker. On
 * start, the monitor's background job is cancelled and cleared, and any pending foreground request
 * is logged and reset. A WifiFixWorker run is then launched in the tracker's scope. On stop, a new
 * background job is launched in the loop's own scope unless one is still active.
 */
package app.coroutines;

import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import app.wifi.TimeTracker;
import app.wifi.WifiFixWorker;
import app.util.coroutine.LaunchContinuation;
import app.telemetry2.LogUtil;

import qg.a0_2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/** Lifecycle observer: {@link #onStart} cancels the monitor's background job and launches the tracker, {@link #onStop} restarts the background job. */
public final class ForegroundObserver implements androidx.lifecycle.DefaultLifecycleObserver {

    public final TimeTracker tracker;
    public final ForegroundReturnMonitor monitor;

    public ForegroundObserver(TimeTracker tracker, ForegroundReturnMonitor monitor) {
        super();
        this.tracker = tracker;
        this.monitor = monitor;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        ForegroundReturnMonitor monitor = this.monitor;
        BackgroundLoop holder = monitor.backgroundLoop;
        Job jobExisting = holder.cache;
        if (jobExisting != null) {
            jobExisting.cancel(null);
        }
        // Clearing the reference lets the next onStop find no job and start a fresh one.
        holder.cache = null;

        // The log line appears only when a foreground was requested before this start, but the
        // flag is reset in every case.
        if (monitor.foregroundRequested) {
            LogUtil.infoWithTag("ForegroundReturn", "Player foreground confirmed by lifecycle");
        }
        monitor.foregroundRequested = false;

        TimeTracker tracker = this.tracker;
        a0_2.v(tracker.scope, null, (Function2) (scope, cont) -> new WifiFixWorker(tracker).run((Continuation) cont), 3);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        BackgroundLoop holder = monitor.backgroundLoop;
        Job existing = holder.cache;
        // An active job is kept as it is, so repeated stop events do not launch a second loop. A
        // job that has finished or been cancelled is replaced.
        if (existing != null && existing.isActive()) {
            return;
        }
        kotlinx.coroutines.CoroutineScope scope = holder.store;
        holder.cache = a0_2.v(scope, null,
                new LaunchContinuation(holder, null, 10), 3);
    }
}
