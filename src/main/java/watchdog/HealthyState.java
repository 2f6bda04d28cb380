/*
 * WatchdogState variant that carries only a Snapshot and is compared by value.
 */
package watchdog;

import kotlin.jvm.internal.Intrinsics;

public final class HealthyState implements WatchdogState {
    public final Snapshot snapshot;

    public HealthyState(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HealthyState) && Intrinsics.areEqual(this.snapshot, ((HealthyState) other).snapshot);
    }

    @Override
    public final int hashCode() {
        // Calls snapshot.hashCode() directly, so hashing needs a non-null snapshot, whereas equals
        // accepts null through Intrinsics.areEqual.
        return this.snapshot.hashCode();
    }

    @Override
    public final String toString() {
        return "Healthy(snapshot=" + this.snapshot + ")";
    }
}
