/*
 * Record of one time reading: UTC milliseconds, its uncertainty, the source kind, the leader id
 * and the leader's RTC flag. readSample builds it from a reply, fetch shifts it by half the round
 * trip, and encodeRequest writes it into a reply.
 */
package lordador;

import app.time.TimeSourceKind;
import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackUtil;

public final class LordaDorSample {
    public final long utcMillis;
    public final long uncertaintyMillis;
    public final TimeSourceKind source;
    public final String leaderId;
    public final boolean leaderHasRtc;

    /**
     * The parameter order puts leaderId before source, although the fields list source first, so
     * swapping these arguments fails type checking rather than compiling silently.
     */
    public LordaDorSample(long utcMillis, long uncertaintyMillis, String leaderId, TimeSourceKind source, boolean leaderHasRtc) {
        Intrinsics.checkNotNullParameter(leaderId, "leaderId");
        this.utcMillis = utcMillis;
        // No range check is made here; readSample raises values below 1 to 1 before construction,
        // and fetch caps its addition at Long.MAX_VALUE.
        this.uncertaintyMillis = uncertaintyMillis;
        this.source = source;
        this.leaderId = leaderId;
        this.leaderHasRtc = leaderHasRtc;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LordaDorSample)) return false;
        LordaDorSample that = (LordaDorSample) other;
        // Equality needs all five fields to match, with the leader id compared by value.
        if (this.utcMillis != that.utcMillis) return false;
        if (this.uncertaintyMillis != that.uncertaintyMillis) return false;
        if (this.source != that.source) return false;
        if (!Intrinsics.areEqual(this.leaderId, that.leaderId)) return false;
        return this.leaderHasRtc == that.leaderHasRtc;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the fields in the order utcMillis, uncertaintyMillis, source, leaderId,
        // leaderHasRtc, which matches the fields equals compares.
        int result = Long.hashCode(this.utcMillis);
        result = PlaybackUtil.hashLong(result * 31, 31, this.uncertaintyMillis);
        return Boolean.hashCode(this.leaderHasRtc) + androidx.datastore.preferences.protobuf.d_2.b((this.source.hashCode() + result) * 31, 31, this.leaderId);
    }

    @Override
    public final String toString() {
        return PlaybackUtil.newBuilderWithLong(this.utcMillis, "LordaDorSample(utcMillis=", ", uncertaintyMillis=")
                .append(this.uncertaintyMillis).append(", source=").append(this.source)
                .append(", leaderId=").append(this.leaderId)
                .append(", leaderHasRtc=").append(this.leaderHasRtc).append(")")
                .toString();
    }
}
