package app.playlist2;

/** One entry of an alarm or trigger playlist: a content id and how long it plays, in ms. */
public final class PlaylistEntry {
    public final int id;
    public final long duration;

    public PlaylistEntry(int id, long duration) {
        this.id = id;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof PlaylistEntry && this.id == ((PlaylistEntry) other).id && this.duration == ((PlaylistEntry) other).duration;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.duration) + Integer.hashCode(this.id) * 31;
    }

    @Override
    public final String toString() {
        return "PlaylistEntry(id=" + this.id + ", duration=" + this.duration + ")";
    }
}
