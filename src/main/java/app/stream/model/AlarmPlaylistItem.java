/*
 * Immutable value holding a content id and a duration, built by AlarmPlaylistItemSerializer
 * through its mask-checking constructor and compared field by field in equals and hashCode.
 */
package app.stream.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class AlarmPlaylistItem {
    public static final AlarmPlaylistItemCompanion Companion = new AlarmPlaylistItemCompanion();
    public final int contentId;
    public final long duration;

    /**
     * seen is the bitmask of decoded fields, with 1 for contentId and 2 for duration. Both are
     * required, so a mask without both bits, such as 1, makes throwMissingFieldException report
     * the absent field using the serializer's descriptor.
     */
    public AlarmPlaylistItem(int seen, int contentId, long duration) {
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, AlarmPlaylistItemSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.contentId = contentId;
            this.duration = duration;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlarmPlaylistItem)) return false;
        AlarmPlaylistItem item = (AlarmPlaylistItem) other;
        if (contentId != item.contentId) return false;
        return duration == item.duration;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(contentId);
        result = 31 * result + Long.hashCode(duration);
        return result;
    }

    @Override
    public String toString() {
        return "AlarmPlaylistItem(contentId=" + contentId + ", duration=" + duration + ")";
    }
}
