package app.wifi;

import app.adb.AdbService;
import app.clock.Clock;
import app.di.ViewModelHolder;
import kotlinx.coroutines.CoroutineScope;
import app.download2.NetworkMonitor;

public final class TimeTracker {
	public final Clock clock;
	public final ViewModelHolder notifier;
	public final NetworkMonitor networkMonitor;
	public final CoroutineScope scope;
	public final AdbService adbService;
	public long baseElapsedMillis;
	public long baseUptimeMillis;

	public TimeTracker (Clock clock, ViewModelHolder notifier, NetworkMonitor networkMonitor, CoroutineScope scope, AdbService adbService) {
		this.clock = clock;
		this.notifier = notifier;
		this.networkMonitor = networkMonitor;
		this.scope = scope;
		this.adbService = adbService;
		// Elapsed time is read before uptime, so the two base values come from separate reads, not
		// one instant. Both fields are mutable and can be rebased later.
		this.baseElapsedMillis = clock.elapsedRealtime ();
		this.baseUptimeMillis = clock.uptimeMillis ();
	}
}
