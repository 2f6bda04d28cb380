/*
 * WatchdogState variant carrying only a reason string, with value equality.
 */
package watchdog;

import kotlin.jvm.internal.Intrinsics;

public final class WaitingState implements WatchdogState {
    public final String reason;

    public WaitingState(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof WaitingState) && Intrinsics.areEqual(this.reason, ((WaitingState) other).reason);
    }

    @Override
    public final int hashCode() {
        // Hashing needs a non-null reason, while equals accepts null through Intrinsics.areEqual.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Waiting(reason=" + this.reason + ")";
    }
}
