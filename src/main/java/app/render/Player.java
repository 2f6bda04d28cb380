/*
 * Contract shared by the audio, native-file and web player views. Every implementation is an
 * Android View, which the default setVisible relies on.
 */
package app.render;

import android.view.View;

import render.Content;
import render.PlaylistLayout;

public interface Player {
    void applyPlaylist(PlaylistLayout playlistLayout);

    PlayerState getState();

    void prepare(Content content, boolean z, long j);

    void resume();

    void setListener(RenderListener renderListener);

    /**
     * Hides by alpha alone, so the view keeps its layout space. this must be a View or the cast
     * fails.
     */
    default void setVisible(boolean z) {
        ((View) this).setAlpha(z ? 1.0f : 0.0f);
    }

    void setVolume(float f);

    void start();

    void stop();
}
