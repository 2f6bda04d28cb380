/*
 * Holds a start and an end value as an immutable serializable pair. PeriodSerializer builds it
 * through a mask constructor that rejects input missing either field. equals and hashCode use both
 * fields, and toString prints them in start, end order.
 */
package app.stream.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class Period {

    public static final PeriodCompanion Companion = new PeriodCompanion();
    public final long end;
    public final long start;

    /**
     * Bits 1 and 2 stand for start and end. Mask 1 alone fails because 1 & 3 is 1, not 3.
     */
    public Period(int mask, long start, long end) {
        // both elements are required
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, PeriodSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Period)) {
            return false;
        }
        Period period = (Period) obj;
        if (this.start != period.start) {
            return false;
        }
        return this.end == period.end;
    }

    @Override
    public final int hashCode() {
        // start is weighted by 31 before end is added, so swapping the two values usually changes
        // the hash.
        return Long.hashCode(this.end) + (Long.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        return PlaybackUtil.appendLongAndString(PlaybackUtil.newBuilderWithLong(this.start, "Period(start=", ", end="), this.end, ")");
    }
}
