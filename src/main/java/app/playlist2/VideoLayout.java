/*
 * Immutable layout with an id, a schedule list, a width and height, and a list of playlists. It
 * implements Scheduled by handing back its own schedule list. It supplies value equality and
 * hashing over all five fields, in the same order for both.
 */
package app.playlist2;

import playback.PlaybackUtil;

import java.util.ArrayList;
import java.util.List;

public final class VideoLayout implements Scheduled {
    public final int id;
    public final ArrayList schedule;
    public final int width;
    public final int height;
    public final ArrayList playlists;

    public VideoLayout(int id, ArrayList schedule, int width, int height, ArrayList playlists) {
        this.id = id;
        this.schedule = schedule;
        this.width = width;
        this.height = height;
        this.playlists = playlists;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * layout's equals and hashCode.
     */
    @Override
    public final List getSchedule() {
        return this.schedule;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof VideoLayout) {
            if (this.id == ((VideoLayout) other).id) {
                // schedule and playlists are dereferenced directly, so both must be non-null; the
                // cheap int comparisons sit between the two list comparisons.
                if (this.schedule.equals(((VideoLayout) other).schedule) && this.width == ((VideoLayout) other).width && this.height == ((VideoLayout) other).height && this.playlists.equals(((VideoLayout) other).playlists)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // id times 31, plus the schedule hash, times 31, then width and height folded with 31, and
        // finally the playlists hash is added.
        int hash = Integer.hashCode(this.id) * 31;
        hash = (hash + this.schedule.hashCode()) * 31;
        hash = PlaybackUtil.hashInt(this.width, hash, 31);
        hash = PlaybackUtil.hashInt(this.height, hash, 31);

        return hash + this.playlists.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VideoLayout(id=");
        builder.append(this.id);
        builder.append(", schedule=");
        builder.append(this.schedule);
        builder.append(", width=");
        PlaybackUtil.appendIntsAndStrings(builder, this.width, ", height=", this.height, ", playlists=");
        builder.append(this.playlists);
        builder.append(")");
        return builder.toString();
    }
}
