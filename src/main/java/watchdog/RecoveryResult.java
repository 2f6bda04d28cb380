/*
 * Immutable pair of two long values, ignoreUntil and blockedWindowReported, with value equality,
 * hashing and toString.
 */
package watchdog;

public final class RecoveryResult {
    public final long ignoreUntil;
    public final long blockedWindowReported;

    public RecoveryResult(long ignoreUntil, long blockedWindowReported) {
        this.ignoreUntil = ignoreUntil;
        this.blockedWindowReported = blockedWindowReported;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoveryResult)) {
            return false;
        }
        RecoveryResult recoveryResult = (RecoveryResult) obj;
        return this.ignoreUntil == recoveryResult.ignoreUntil && this.blockedWindowReported == recoveryResult.blockedWindowReported;
    }

    @Override
    public final int hashCode() {
        // Example: ignoreUntil 1 and blockedWindowReported 2 give 1*31 + 2 = 33, since
        // Long.hashCode of a small non-negative long is the value itself.
        return (Long.hashCode(this.ignoreUntil) * 31) + Long.hashCode(this.blockedWindowReported);
    }

    @Override
    public final String toString() {
        return "RecoveryResult(ignoreUntil=" + this.ignoreUntil + ", blockedWindowReported=" + this.blockedWindowReported + ')';
    }
}
