/*
 * WatchdogState variant carrying a reason string and a Snapshot, with value equality over both
 * fields.
 */
package watchdog;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverState implements WatchdogState {
    public final String reason;
    public final Snapshot snapshot;

    public RecoverState(String reason, Snapshot snapshot) {
        this.reason = reason;
        this.snapshot = snapshot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecoverState)) {
            return false;
        }
        RecoverState recoverState = (RecoverState) other;
        return Intrinsics.areEqual(this.reason, recoverState.reason) && Intrinsics.areEqual(this.snapshot, recoverState.snapshot);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null to hash. For example, reason "x" contributes 120*31 = 3720,
        // and the snapshot's hash is added to that.
        return (this.reason.hashCode() * 31) + this.snapshot.hashCode();
    }

    @Override
    public final String toString() {
        return "Recover(reason=" + this.reason + ", snapshot=" + this.snapshot + ")";
    }
}
