/*
 * Holds an immutable snapshot of time synchronisation state: where time comes from, when it was
 * last trusted, how uncertain it is, recent failures, the zone and a revision counter. Value
 * equality and hashing cover every field. To change a snapshot, call copy with a bit mask that
 * says which fields to take over from the original, so one call can replace a few fields and keep
 * the rest.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import playback.PlaybackUtil;

public final class TimeStatus {
	/**
	 * Compared by reference in equals and dereferenced in hashCode, so it must be non-null before
	 * a snapshot is hashed.
	 */
	public final TimeSourceKind source;
	/**
	 * leaderId and lastFailure may be null: equals compares them null-safely and hashCode counts a
	 * null as 0.
	 */
	public final String leaderId;
	public final long lastTrustedSyncUtcMillis;
	public final long uncertaintyMillis;
	public final int consecutiveFailures;
	public final String lastFailure;
	public final String timeZoneId;
	public final long revision;

	public TimeStatus (TimeSourceKind source, String leaderId, long lastTrustedSyncUtcMillis, long uncertaintyMillis, int consecutiveFailures, String lastFailure, String timeZoneId, long revision) {
		this.source = source;
		this.leaderId = leaderId;
		this.lastTrustedSyncUtcMillis = lastTrustedSyncUtcMillis;
		this.uncertaintyMillis = uncertaintyMillis;
		this.consecutiveFailures = consecutiveFailures;
		this.lastFailure = lastFailure;
		this.timeZoneId = timeZoneId;
		this.revision = revision;
	}

	/** Copies {@code timeStatus}; every bit set in {@code mask} keeps the original value of that field. */
	public static TimeStatus copy (TimeStatus timeStatus, TimeSourceKind source, String leaderId, long lastTrustedSyncUtcMillis, long uncertaintyMillis, int consecutiveFailures, String lastFailure, String timeZoneId, long revision, int mask) {
		// Bit values follow parameter order: 1 source, 2 leaderId, 4 lastTrustedSyncUtcMillis, 8
		// uncertaintyMillis, 16 consecutiveFailures, 32 lastFailure, 64 timeZoneId, 128 revision.
		// With mask 129 (1 + 128) the result keeps the original source and revision and takes the
		// other six fields from the arguments. With mask 0 every field comes from the arguments.
		if ((mask & 1) != 0) {
			source = timeStatus.source;
		}
		String newLeaderId = (mask & 2) != 0 ? timeStatus.leaderId : leaderId;
		long newLastTrustedSyncUtcMillis = (mask & 4) != 0 ? timeStatus.lastTrustedSyncUtcMillis : lastTrustedSyncUtcMillis;
		long newUncertaintyMillis = (mask & 8) != 0 ? timeStatus.uncertaintyMillis : uncertaintyMillis;
		int newConsecutiveFailures = (mask & 16) != 0 ? timeStatus.consecutiveFailures : consecutiveFailures;
		String newLastFailure = (mask & 32) != 0 ? timeStatus.lastFailure : lastFailure;
		String newTimeZoneId = (mask & 64) != 0 ? timeStatus.timeZoneId : timeZoneId;
		long newRevision = (mask & 128) != 0 ? timeStatus.revision : revision;
		// Throws NullPointerException when timeStatus is null, even for a mask of 0 that would
		// otherwise never read it.
		timeStatus.getClass ();
		return new TimeStatus (source, newLeaderId, newLastTrustedSyncUtcMillis, newUncertaintyMillis, newConsecutiveFailures, newLastFailure, newTimeZoneId, newRevision);
	}

	@Override
	public final boolean equals (Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TimeStatus)) {
			return false;
		}
		TimeStatus timeStatus = (TimeStatus) obj;
		// source is compared by reference, and the three strings go through Intrinsics.areEqual,
		// so two nulls count as equal.
		if (this.source != timeStatus.source) {
			return false;
		}
		if (!Intrinsics.areEqual (this.leaderId, timeStatus.leaderId)) {
			return false;
		}
		if (this.lastTrustedSyncUtcMillis != timeStatus.lastTrustedSyncUtcMillis) {
			return false;
		}
		if (this.uncertaintyMillis != timeStatus.uncertaintyMillis) {
			return false;
		}
		if (this.consecutiveFailures != timeStatus.consecutiveFailures) {
			return false;
		}
		if (!Intrinsics.areEqual (this.lastFailure, timeStatus.lastFailure)) {
			return false;
		}
		if (!Intrinsics.areEqual (this.timeZoneId, timeStatus.timeZoneId)) {
			return false;
		}
		return this.revision == timeStatus.revision;
	}

	@Override
	public final int hashCode () {
		// Folds the same fields that equals compares, in declaration order with multiplier 31, so
		// equal snapshots always hash equally.
		int hashCode = this.source.hashCode () * 31;
		String leaderId = this.leaderId;
		int withTimes = PlaybackUtil.hashLong (PlaybackUtil.hashLong ((hashCode + (leaderId == null ? 0 : leaderId.hashCode ())) * 31, 31, this.lastTrustedSyncUtcMillis), 31, this.uncertaintyMillis);
		int withFailures = PlaybackUtil.hashInt (this.consecutiveFailures, withTimes, 31);
		String lastFailure = this.lastFailure;
		int withZone = androidx.datastore.preferences.protobuf.d_2.b ((withFailures + (lastFailure != null ? lastFailure.hashCode () : 0)) * 31, 31, this.timeZoneId);
		// revision is added last, without a further multiply by 31.
		return Long.hashCode (this.revision) + withZone;
	}

	@Override
	public final String toString () {
		// Produces text of the form TimeStatus(source=…, leaderId=…, …, revision=…), with null
		// strings shown as null.
		StringBuilder builder = new StringBuilder ("TimeStatus(source=");
		builder.append (this.source);
		builder.append (", leaderId=");
		builder.append (this.leaderId);
		builder.append (", lastTrustedSyncUtcMillis=");
		builder.append (this.lastTrustedSyncUtcMillis);
		PlaybackUtil.appendStringLong (builder, ", uncertaintyMillis=", this.uncertaintyMillis, ", consecutiveFailures=");
		builder.append (this.consecutiveFailures);
		builder.append (", lastFailure=");
		builder.append (this.lastFailure);
		builder.append (", timeZoneId=");
		builder.append (this.timeZoneId);
		builder.append (", revision=");
		builder.append (this.revision);
		builder.append (")");
		return builder.toString ();
	}
}
