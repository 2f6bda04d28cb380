/*
 * Value wrapper around one Snapshot; equality, hash and text all come from that snapshot. equals
 * treats two null snapshots as equal, but hashCode throws NullPointerException when the snapshot
 * is null.
 */
package watchdog;

import kotlin.jvm.internal.Intrinsics;

public final class Available {

    public final Snapshot snapshot;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Available)) {
            return false;
        }
        Available that = (Available) other;
        if (!Intrinsics.areEqual(this.snapshot, that.snapshot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.snapshot.hashCode();
    }

    @Override
    public final String toString() {
        return "Available(snapshot=" + this.snapshot + ")";
    }

    public Available(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

}
