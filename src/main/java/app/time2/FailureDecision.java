/*
 * Immutable value pairing a retry delay in milliseconds with a flag for reporting a persistent
 * failure, with equality, hashing and text over both fields.
 */
package app.time2;

public final class FailureDecision {
    public final boolean reportPersistentFailure;
    public final long retryAfterMs;

    /**
     * Arguments come delay first and flag second, the reverse of the field declaration order.
     */
    public FailureDecision(long retryAfterMs, boolean reportPersistentFailure) {
        this.retryAfterMs = retryAfterMs;
        this.reportPersistentFailure = reportPersistentFailure;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FailureDecision)) {
            return false;
        }
        FailureDecision other = (FailureDecision) o;
        if (retryAfterMs != other.retryAfterMs) {
            return false;
        }
        return reportPersistentFailure == other.reportPersistentFailure;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(retryAfterMs) + hash(reportPersistentFailure), using the same two
        // fields equals compares, so equal decisions hash alike.
        int result = Long.hashCode(retryAfterMs) * 31;
        return Boolean.hashCode(reportPersistentFailure) + result;
    }

    @Override
    public String toString() {
        return "FailureDecision(retryAfterMs=" + retryAfterMs + ", reportPersistentFailure=" + reportPersistentFailure + ")";
    }
}
