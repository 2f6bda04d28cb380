/*
 * Immutable screen layout: an id, a width and height, and the list of PlaylistLayout regions
 * placed in it; equals, hashCode and toString cover all four.
 */
package render;

import java.util.List;
import util.Equality;

/** A screen layout as the renderer shows it: its size and playlist regions. */
public final class RenderLayout {
    public final int layoutId;
    public final int width;
    public final int height;
    /**
     * The list is stored as passed, not copied, so a caller that later changes it changes this
     * layout and its hash.
     */
    public final List<PlaylistLayout> playlists;

    public RenderLayout(int layoutId, int width, int height, List<PlaylistLayout> playlists) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        this.playlists = playlists;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderLayout)) {
            return false;
        }
        RenderLayout that = (RenderLayout) other;
        return this.layoutId == that.layoutId && this.width == that.width && this.height == that.height && Equality.areEqual(this.playlists, that.playlists);
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        hash = hash * 31 + Integer.hashCode(this.layoutId);
        hash = hash * 31 + Integer.hashCode(this.width);
        hash = hash * 31 + Integer.hashCode(this.height);
        // A null list counts as 0; otherwise List.hashCode mixes every PlaylistLayout's hash in
        // order, so reordering regions changes the result.
        hash = hash * 31 + (this.playlists == null ? 0 : this.playlists.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        return "RenderLayout(layoutId=" + this.layoutId + ", width=" + this.width + ", height=" + this.height + ", playlists=" + this.playlists + ")";
    }
}
