package app.wifi;

import app.adb.AdbService;
import app.clock.Clock;
import app.di.ViewModelHolder;
import kotlinx.coroutines.CoroutineScope;
import app.download2.NetworkMonitor;

public final class TimeTracker {
	public final Clock clock;
	public final ViewModelHolder notifier;
	public final NetworkMonitor clockStore;
	public final CoroutineScope leaderSource;
	public final AdbService syncClient;
	public long baseElapsedMillis;
	public long baseUtcMillis;

	public TimeTracker (Clock clock, ViewModelHolder notifier, NetworkMonitor clockStore, CoroutineScope leaderSource, AdbService syncClient) {
		this.clock = clock;
		this.notifier = notifier;
		this.clockStore = clockStore;
		this.leaderSource = leaderSource;
		this.syncClient = syncClient;
		// Elapsed time is read before UTC, so the two base values come from separate reads, not
		// one instant. Both fields are mutable and can be rebased later.
		this.baseElapsedMillis = clock.elapsedRealtime ();
		this.baseUtcMillis = clock.uptimeMillis ();
	}
}
