/*
 * Holds the outcome of an attempt check as an immutable value: whether it is allowed, the attempt
 * count, a reason text and a retry delay in milliseconds. Equality and hashing cover all four
 * fields.
 */
package app.wifi;

import app.util.ValueHelpers;

public final class AttemptResult {
	public final boolean allowed;
	public final int attempts;
	public final String reason;
	public final long retryAfterMs;

	public AttemptResult (boolean allowed, int attempts, String reason, long retryAfterMs) {
		this.allowed = allowed;
		this.attempts = attempts;
		this.reason = reason;
		this.retryAfterMs = retryAfterMs;
	}

	@Override
	public final boolean equals (Object obj) {
		if (this != obj) {
			if (obj instanceof AttemptResult) {
				AttemptResult attemptResult = (AttemptResult) obj;
				// reason is compared with String.equals on this instance, so a null reason here
				// throws, while a null reason on the other object only gives false.
				if (this.allowed == attemptResult.allowed && this.attempts == attemptResult.attempts && this.reason.equals (attemptResult.reason) && this.retryAfterMs == attemptResult.retryAfterMs) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode () {
		// Hashes the same four fields that equals compares, so equal results hash equally.
		return Long.hashCode (this.retryAfterMs) + androidx.datastore.preferences.protobuf.d_2.b (ValueHelpers.mixInt (this.attempts, Boolean.hashCode (this.allowed) * 31, 31), 31, this.reason);
	}

	@Override
	public final String toString () {
		// The text starts with Result( rather than with the class name.
		StringBuilder builder = new StringBuilder ("Result(allowed=");
		builder.append (this.allowed);
		builder.append (", attempts=");
		builder.append (this.attempts);
		builder.append (", reason=");
		builder.append (this.reason);
		builder.append (", retryAfterMs=");
		builder.append (this.retryAfterMs);
		builder.append (")");
		return builder.toString ();
	}
}
