package app.wifi;

import app.adb.AdbService;
import app.store.StateStore;
import app.time.TimeProvider;

/**
 * The constructor stores every collaborator as given; state is the only field it does not set.
 */
public final class WifiController {
	public final qg.y_2 source;
	public final StateStore store;
	public final AdbService client;
	public final TimeProvider timeSync;
	public final ResourceType recovery;
	/**
	 * Starts null, since the constructor never assigns it.
	 */
	public qg.d0_2 state;

	public WifiController (qg.y_2 source, StateStore store, AdbService client, TimeProvider timeSync, ResourceType recovery) {
		this.source = source;
		this.store = store;
		this.client = client;
		this.timeSync = timeSync;
		this.recovery = recovery;
	}
}
