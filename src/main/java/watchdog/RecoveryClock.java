/*
 * Immutable value holding a boot count, an elapsed-time reading and a wall-clock reading, compared
 * and hashed field by field.
 */
package watchdog;

import playback.PlaybackUtil;

public final class RecoveryClock {

    public final int bootCount;

    public final long elapsedMs;

    public final long wallMs;

    public RecoveryClock(int bootCount, long elapsedMs, long wallMs) {
        this.bootCount = bootCount;
        this.elapsedMs = elapsedMs;
        this.wallMs = wallMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecoveryClock)) {
            return false;
        }
        RecoveryClock recoveryClock = (RecoveryClock) other;
        if (this.bootCount != recoveryClock.bootCount) {
            return false;
        }
        if (this.elapsedMs != recoveryClock.elapsedMs) {
            return false;
        }
        if (this.wallMs != recoveryClock.wallMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Feeds bootCount's hash times 31 and then elapsedMs through PlaybackUtil.hashLong with
        // factor 31, then adds wallMs's hash. Equal clocks give equal inputs and so the same hash,
        // and the result depends on field order.
        return Long.hashCode(this.wallMs) + PlaybackUtil.hashLong(Integer.hashCode(this.bootCount) * 31, 31, this.elapsedMs);
    }

    @Override
    public final String toString() {
        // Prints the fields under the short labels boot, elapsed and wall.
        return "RecoveryClock(boot=" + this.bootCount + ", elapsed=" + this.elapsedMs + ", wall=" + this.wallMs + ")";
    }

}
