/*
 * Immutable playlist entry with a content kind, a content id, an optional date, a start time and a
 * duration, built by PlaylistItemSerializer through its mask-checking constructor. The static
 * block holds a lazily created serializer for the type element at index 0, which the serializer
 * reads; the other slots stay null. equals compares all five fields, and toString also prints a
 * startFrom of 0 that has no backing field.
 */
package app.stream.model;

import app.core.LazyProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import playback.PlaybackUtil;

@Serializable
public final class PlaylistItem {
    public static final PlaylistItemCompanion Companion;
    public static final Lazy[] serializers;
    public final ContentKind type;
    public final int contentId;
    public final Long date;
    public final long startTime;
    public final long duration;

    /**
     * Mask bits follow element indexes: 1 type, 2 contentId, 4 date, 8 startTime, 16 duration. The
     * required mask 26 is 2+8+16, so a mask of 27 passes, while 25 lacks contentId and throws.
     */
    public PlaylistItem(int seen, ContentKind type, int contentId, Long date, long startTime, long duration) {
        if ((seen & 26) != 26) {
            PluginExceptionsKt.throwMissingFieldException(seen, 26, PlaylistItemSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A missing type falls back to ContentKind.CONTENT and a missing date falls back to null.
        // The serializer skips writing exactly these values unless the encoder requests defaults.
        if ((seen & 1) == 0) this.type = ContentKind.CONTENT;
        else this.type = type;
        this.contentId = contentId;
        if ((seen & 4) == 0) this.date = null;
        else this.date = date;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaylistItem)) return false;
        PlaylistItem item = (PlaylistItem) other;
        if (this.type != item.type) return false;
        if (this.contentId != item.contentId) return false;
        if (!Intrinsics.areEqual(this.date, item.date)) return false;
        if (this.startTime != item.startTime) return false;
        return this.duration == item.duration;
    }

    @Override public int hashCode() {
        // Chains each field with multiplier 31 in declaration order, and a null date adds 0.
        int result = this.type.hashCode() * 31;
        result = PlaybackUtil.hashInt(this.contentId, result, 31);
        Long dateValue = this.date;
        result = PlaybackUtil.hashLong(PlaybackUtil.hashLong((result + (dateValue == null ? 0 : dateValue.hashCode())) * 31, 31, this.startTime), 31, this.duration);
        // startFrom is always 0
        return Long.hashCode(0L) + result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PlaylistItem(type=");
        builder.append(this.type);
        builder.append(", contentId=");
        builder.append(this.contentId);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", startFrom=0");
        builder.append(')');
        return builder.toString();
    }

    static {
        Companion = new PlaylistItemCompanion();
        LazyProvider provider = new LazyProvider(23);
        serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider), null, null, null, null};
    }
}
