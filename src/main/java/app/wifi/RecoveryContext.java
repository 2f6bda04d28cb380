/*
 * Bundles a coroutine scope with a WifiConnectorApi so that both can be passed around as one
 * immutable value.
 */
package app.wifi;

import kotlinx.coroutines.CoroutineScope;

public final class RecoveryContext {
	public final CoroutineScope scanner;
	public final WifiConnectorApi stateStore;

	public RecoveryContext (CoroutineScope scanner, WifiConnectorApi stateStore) {
		this.scanner = scanner;
		this.stateStore = stateStore;
	}
}
