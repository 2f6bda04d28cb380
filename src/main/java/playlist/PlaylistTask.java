/*
 * Clears or replays one playlist on the main thread, looking it up by id in the fragment's
 * RenderLayoutView. Clearing always takes the entry out of the id map. A view with a card holder
 * stays attached but is reset and made invisible, while a view without one is detached from the
 * layout.
 */
package playlist;

import app.telemetry2.LogUtil;

// kind 0 clears a playlist, any other kind replays it
public final class PlaylistTask implements Runnable {
    public final int kind;
    public final RenderFragment owner;
    public final int index;

    public PlaylistTask(RenderFragment owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RenderLayoutView layoutView = this.owner.getLayoutView();
                if (layoutView != null) {
                    PlaylistView removed = (PlaylistView) layoutView.playlists.remove(Integer.valueOf(this.index));
                    // A null result means the id was not mapped, and it falls into this branch
                    // without touching any view.
                    if (removed == null || removed.cardHolder != null) {
                        if (removed != null) {
                            removed.reset();
                        }
                        if (removed != null) {
                            LogUtil.infoWithTag("RenderPlaylistView", "Hide playlist");
                            removed.setVisibility(4);
                        }
                    } else {
                        layoutView.removeView(removed);
                    }
                }
                // Logged even when the fragment has no layout view or the id was unknown.
                LogUtil.infoWithTag("RenderFragment", "clearPlaylist");
                return;
            }
            default: {
                RenderLayoutView layoutView2 = this.owner.getLayoutView();
                if (layoutView2 != null) {
                    // An unknown id is ignored.
                    PlaylistView playlist = (PlaylistView) layoutView2.playlists.get(this.index);
                    if (playlist != null) {
                        playlist.replay();
                    }
                }
                return;
            }
        }
    }
}
