/*
 * Value object for one scheduled playlist entry: an ItemType, a content id, an optional date, a
 * start time and a duration. It also carries startFrom, the only mutable field, which starts at 0.
 * All six fields take part in equals, hashCode and toString.
 */
package app.playlist2;

import playback.PlaybackUtil;
import util.Equality;

public final class PlaylistItem {
    public final ItemType type;
    public final int contentId;
    public final Long date;
    public final long startTime;
    public final long duration;
    /**
     * Mutable and part of equals and hashCode, so changing it alters both; don't change it while
     * the item is a key in a hash-based collection.
     */
    public long startFrom;

    /**
     * startFrom is not a constructor argument and always starts at 0 here.
     */
    public PlaylistItem(ItemType type, int contentId, Long date, long startTime, long duration) {
        this.type = type;
        this.contentId = contentId;
        this.date = date;
        this.startTime = startTime;
        this.duration = duration;
        this.startFrom = 0L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaylistItem)) {
            return false;
        } else {
            // type is compared by identity, which is exact here because ItemType is an enum.
            if (this.type == ((PlaylistItem) other).type) {
                if (this.contentId != ((PlaylistItem) other).contentId) {
                    return false;
                }

                if (!Equality.areEqual(this.date, ((PlaylistItem) other).date)) {
                    return false;
                }

                if (this.startTime != ((PlaylistItem) other).startTime) {
                    return false;
                }

                if (this.duration != ((PlaylistItem) other).duration) {
                    return false;
                }

                // startFrom is checked last, so two items that differ only in startFrom are
                // unequal.
                if (this.startFrom == ((PlaylistItem) other).startFrom) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // type.hashCode() is called directly, so hashCode requires a non-null type.
        int hash = PlaybackUtil.hashInt(this.contentId, this.type.hashCode() * 31, 31);
        Long date = this.date;
        // A null date contributes 0; startTime and duration are then folded in, and
        // Long.hashCode(startFrom) is added last.
        return Long.hashCode(this.startFrom) + PlaybackUtil.hashLong(PlaybackUtil.hashLong((hash + (date == null ? 0 : date.hashCode())) * 31, 31, this.startTime), 31, this.duration);
    }

    @Override
    public final String toString() {
        long startFrom = this.startFrom;
        StringBuilder builder = new StringBuilder("PlaylistItem(type=");
        builder.append(this.type);
        builder.append(", contentId=");
        builder.append(this.contentId);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", startTime=");
        builder.append(this.startTime);
        PlaybackUtil.appendStringLong(builder, ", duration=", this.duration, ", startFrom=");
        return PlaybackUtil.appendLongAndString(builder, startFrom, ")");
    }
}
