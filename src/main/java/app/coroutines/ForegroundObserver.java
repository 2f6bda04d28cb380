package app.coroutines;

import androidx.lifecycle.u_2;

import app.state.ServiceHolder;
import app.wifi.TimeTracker;
import app.wifi.WifiFixWorker;
import app.util.coroutine.LaunchContinuation;
import app.telemetry2.LogUtil;

import qg.a0_2;
import qg.d0_2;
import qg.m1_2;

/** Lifecycle observer: {@link #a} cancels the monitor's background job and launches the tracker, {@link #r} restarts the background job. */
public final class ForegroundObserver implements androidx.lifecycle.e_2 {

    public final TimeTracker tracker;
    public final ForegroundReturnMonitor monitor;

    public ForegroundObserver(TimeTracker tracker, ForegroundReturnMonitor monitor) {
        super();
        this.tracker = tracker;
        this.monitor = monitor;
    }

    @Override
    public final void a(u_2 owner) {
        ForegroundReturnMonitor monitor = this.monitor;
        ServiceHolder holder = monitor.backgroundLoop;
        m1_2 jobExisting = (d0_2) holder.cache;
        if (jobExisting != null) {
            // Stop the background loop before dropping its reference, so it cannot keep running
            // unnoticed.
            jobExisting.k(null);
        }
        holder.cache = null;

        if (monitor.foregroundRequested) {
            LogUtil.infoWithTag("ForegroundReturn", "Player foreground confirmed by lifecycle");
        }
        // Cleared on every call, so the log line appears once per request.
        monitor.foregroundRequested = false;

        TimeTracker tracker = this.tracker;
        a0_2.v(tracker.leaderSource, null, new WifiFixWorker(tracker, null), 3);
    }

    @Override
    public final void r(u_2 owner) {
        ServiceHolder holder = monitor.backgroundLoop;
        m1_2 existing = (d0_2) holder.cache;
        // A loop that is still active is kept, so repeated calls never start a second one. A
        // finished or cancelled job is replaced.
        if (existing != null && existing.isActive()) {
            return;
        }
        od.a_2 scope = (od.a_2) holder.store;
        // The job is stored so that a() can stop it later.
        holder.cache = a0_2.v(scope, null,
                new LaunchContinuation(holder, null, 10), 3);
    }
}
