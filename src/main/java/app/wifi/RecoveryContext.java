package app.wifi;

/**
 * Holds the scanner and state store exactly as given. Both fields are final.
 */
public final class RecoveryContext {
	public final qg.y_2 scanner;
	public final SnapshotLoaded stateStore;

	public RecoveryContext (qg.y_2 scanner, SnapshotLoaded stateStore) {
		this.scanner = scanner;
		this.stateStore = stateStore;
	}
}
