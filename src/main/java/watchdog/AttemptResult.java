/*
 * Immutable value holding whether an attempt is allowed, its attempt number and the window start
 * time in milliseconds, with equality, hashing and toString over all three fields.
 */
package watchdog;

public final class AttemptResult {
    public final boolean allowed;
    public final int attempt;
    public final long windowStartedAtMs;

    /**
     * The argument order is attempt, windowStartedAtMs, allowed, which differs from the field
     * order, so callers must pass the boolean last.
     */
    public AttemptResult(int attempt, long windowStartedAtMs, boolean allowed) {
        this.allowed = allowed;
        this.attempt = attempt;
        this.windowStartedAtMs = windowStartedAtMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttemptResult)) {
            return false;
        }
        AttemptResult attemptResult = (AttemptResult) obj;
        return this.allowed == attemptResult.allowed && this.attempt == attemptResult.attempt && this.windowStartedAtMs == attemptResult.windowStartedAtMs;
    }

    @Override
    public final int hashCode() {
        // For example, allowed=true, attempt=2 and window 0 give (1231*31+2)*31+0 = 1183053.
        return (((Boolean.hashCode(this.allowed) * 31) + Integer.hashCode(this.attempt)) * 31) + Long.hashCode(this.windowStartedAtMs);
    }

    @Override
    public final String toString() {
        return "Result(allowed=" + this.allowed + ", attempt=" + this.attempt + ", windowStartedAtMs=" + this.windowStartedAtMs + ')';
    }
}
