/*
 * Immutable value holding an enabled flag and start and end values, built by DayActivitySerializer
 * once all three fields have been read. Equality, hashing and the text form all cover the same
 * three fields.
 */
package app.stream.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class DayActivity {
	/**
	 * Gives callers the shared serializer through DayActivityCompanion.serializer().
	 */
	public static final DayActivityCompanion Companion = new DayActivityCompanion();

	public final boolean enabled;

	public final long start;

	public final long end;

	// seenMask has one bit per field that was present in the decoded input; all three are required
	public DayActivity(int seenMask, boolean enabled, long start, long end) {
		// Masking with 7 checks bits 1, 2 and 4 together; for example a mask of 5 (start absent)
		// gives 5, not 7, so the library helper throws a missing-field error built from the
		// descriptor.
		if (7 != (seenMask & 7)) {
			PluginExceptionsKt.throwMissingFieldException(seenMask, 7, DayActivitySerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.enabled = enabled;
		this.start = start;
		this.end = end;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DayActivity)) {
			return false;
		}
		DayActivity dayActivity = (DayActivity) obj;
		if (this.enabled != dayActivity.enabled) {
			return false;
		}
		if (this.start != dayActivity.start) {
			return false;
		}
		return this.end == dayActivity.end;
	}

	@Override
	public final int hashCode() {
		// Uses the same three fields as equals, so equal instances produce equal hashes.
		return Long.hashCode(this.end) + PlaybackUtil.hashLong(Boolean.hashCode(this.enabled) * 31, 31, this.start);
	}

	@Override
	public final String toString() {
		return "DayActivity(enabled=" + this.enabled + ", start=" + this.start + ", end=" + this.end + ")";
	}
}
