/*
 * Holds one playlist card together with its owning adapter, so binding can read the adapter's
 * focus drawable and pass it to click listeners.
 */
package app.playlist;

import control.ImageCardView;
import w3.e1_2;

public final class PlaylistViewHolder extends e1_2 {

    public final PlaylistAdapter adapter;
    public final ImageCardView itemView;

    public PlaylistViewHolder(PlaylistAdapter adapter, ImageCardView itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
    }
}
