/*
 * Defines two fixed Wi-Fi recovery sequences of five steps each. Both use the same stage order and
 * differ only in the wait before their first two steps.
 */
package app.wifi;

import java.util.List;
import kotlin.collections.ArraysKt;

public abstract class WifiRecoverySchedules {
	public static final List<WifiRecoveryStep> recoverySteps;
	public static final List<WifiRecoveryStep> fallbackSteps;

	static {
		RecoveryStage enableScan = RecoveryStage.ENABLE_SCAN_AND_AUTO_JOIN;
		RecoveryStage connectKnown = RecoveryStage.CONNECT_KNOWN_NETWORKS;
		RecoveryStage toggleRadio = RecoveryStage.TOGGLE_RADIO;
		RecoveryStage restartSubsystem = RecoveryStage.RESTART_SUBSYSTEM;
		// The waits here add up to 158000 ms, against 93000 ms for fallbackSteps, where the first
		// two waits of 60000 and 15000 become 0 and 10000.
		recoverySteps = ArraysKt.asList (new WifiRecoveryStep[] {
				new WifiRecoveryStep (enableScan, 60000L),
				new WifiRecoveryStep (connectKnown, 15000L),
				new WifiRecoveryStep (toggleRadio, 30000L),
				new WifiRecoveryStep (connectKnown, 8000L),
				new WifiRecoveryStep (restartSubsystem, 45000L)
		});
		fallbackSteps = ArraysKt.asList (new WifiRecoveryStep[] {
				new WifiRecoveryStep (enableScan, 0L),
				new WifiRecoveryStep (connectKnown, 10000L),
				new WifiRecoveryStep (toggleRadio, 30000L),
				new WifiRecoveryStep (connectKnown, 8000L),
				new WifiRecoveryStep (restartSubsystem, 45000L)
		});
	}
}
