/*
 * Value holding one alarm level's three playlists and its loop pause, compared by all four fields.
 */
package app.playlist2;

import java.util.ArrayList;

/** Playlists of one alarm level: start, active and end lists, and the pause between loops in s. */
public final class PlaylistSource {
    public final int pauseSeconds;
    /**
     * The three lists must be non-null, as equals and hashCode call into them directly.
     */
    public final ArrayList startItems;
    public final ArrayList activeItems;
    public final ArrayList endItems;

    public PlaylistSource(int pauseSeconds, ArrayList startItems, ArrayList activeItems, ArrayList endItems) {
        this.pauseSeconds = pauseSeconds;
        this.startItems = startItems;
        this.activeItems = activeItems;
        this.endItems = endItems;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistSource)) {
            return false;
        }
        PlaylistSource that = (PlaylistSource) other;
        // Lists compare element by element, so the same items in another order make a different
        // source.
        return this.pauseSeconds == that.pauseSeconds && this.startItems.equals(that.startItems) && this.activeItems.equals(that.activeItems) && this.endItems.equals(that.endItems);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with 31 in declaration order; pause 5 with three empty lists (hash 1
        // each) gives (5*31+1)*31 = 4836, then (4836+1)*31+1 = 149948.
        int hash = (Integer.hashCode(this.pauseSeconds) * 31 + this.startItems.hashCode()) * 31;
        return (hash + this.activeItems.hashCode()) * 31 + this.endItems.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaylistSource(pauseSeconds=" + this.pauseSeconds + ", startItems=" + this.startItems + ", activeItems=" + this.activeItems + ", endItems=" + this.endItems + ")";
    }
}
