/*
 * Holds what Wi-Fi control needs, fixed at construction: a coroutine scope, a network monitor, an
 * ADB service, a time provider and a reboot limiter.
 */
package app.wifi;

import app.adb.AdbService;
import app.download2.NetworkMonitor;
import app.time.TimeProvider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class WifiController {
	public final CoroutineScope source;
	public final NetworkMonitor store;
	public final AdbService client;
	public final TimeProvider timeSync;
	public final RebootLimiter recovery;
	/**
	 * The only mutable field; the constructor leaves it null until a Job is assigned to it.
	 */
	public Job state;

	public WifiController (CoroutineScope source, NetworkMonitor store, AdbService client, TimeProvider timeSync, RebootLimiter recovery) {
		this.source = source;
		this.store = store;
		this.client = client;
		this.timeSync = timeSync;
		this.recovery = recovery;
	}
}
