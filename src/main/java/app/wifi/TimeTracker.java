package app.wifi;

import app.adb.AdbService;
import app.clock.Clock;
import app.store.StateStore;

public final class TimeTracker {
	public final Clock clock;
	public final al.p_2 notifier;
	public final StateStore clockStore;
	public final qg.y_2 leaderSource;
	public final AdbService syncClient;
	public long baseElapsedMillis;
	public long baseUtcMillis;

	public TimeTracker (Clock clock, al.p_2 notifier, StateStore clockStore, qg.y_2 leaderSource, AdbService syncClient) {
		this.clock = clock;
		this.notifier = notifier;
		this.clockStore = clockStore;
		this.leaderSource = leaderSource;
		this.syncClient = syncClient;
		// Elapsed time is read before UTC, so the two base values come from separate reads, not
		// one instant. Both fields are mutable and can be rebased later.
		this.baseElapsedMillis = clock.elapsedMillis ();
		this.baseUtcMillis = clock.utcMillis ();
	}
}
