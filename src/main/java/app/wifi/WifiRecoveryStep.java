/*
 * Pairs a recovery stage with a wait in milliseconds, as an immutable value compared by both
 * parts.
 */
package app.wifi;

public final class WifiRecoveryStep {
	public final RecoveryStage stage;
	public final long waitBeforeMs;

	public WifiRecoveryStep (RecoveryStage stage, long waitBeforeMs) {
		this.stage = stage;
		this.waitBeforeMs = waitBeforeMs;
	}

	@Override
	public final boolean equals (Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof WifiRecoveryStep)) {
			return false;
		}
		WifiRecoveryStep wifiRecoveryStep = (WifiRecoveryStep) obj;
		if (this.stage != wifiRecoveryStep.stage) {
			return false;
		}
		// Steps are equal when stage and wait match, so the last three entries of the two
		// schedules in WifiRecoverySchedules are equal pair by pair.
		return this.waitBeforeMs == wifiRecoveryStep.waitBeforeMs;
	}

	@Override
	public final int hashCode () {
		// stage is dereferenced here, so it must be non-null.
		return Long.hashCode (this.waitBeforeMs) + (this.stage.hashCode () * 31);
	}

	@Override
	public final String toString () {
		return "WifiRecoveryStep(stage=" + this.stage + ", waitBeforeMs=" + this.waitBeforeMs + ")";
	}
}
