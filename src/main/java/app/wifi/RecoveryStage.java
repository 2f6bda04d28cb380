/*
 * Lists four recovery actions, declared in the order that WifiRecoverySchedules first uses them.
 */
package app.wifi;

public enum RecoveryStage {
	ENABLE_SCAN_AND_AUTO_JOIN,
	CONNECT_KNOWN_NETWORKS,
	TOGGLE_RADIO,
	RESTART_SUBSYSTEM
}
