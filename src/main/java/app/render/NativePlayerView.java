/*
 * Plays a RenderNativeFile through a SpectrumPlayer whose output the inherited visualizer view
 * draws, and reports the start and end of playback to a PlaylistView listener by render id.
 * prepare applies the visualizer config, sets the volume and start position and stages the file;
 * start passes the file to the player and marks the state PLAYING. The player calls
 * onPlaybackStarted back on this view. resume hands a player action to the player's main-thread
 * runner, and onDetachedFromWindow stops and tears down the player, clears both content slots and
 * releases the debug manager.
 */
package app.render;

import android.content.Context;

import app.home.DependencyProvider;
import app.visualizer.VisualizerView;
import debug.DebugManager;
import debuglog.FileDebugManager;
import playlist.PlaylistView;
import render.Content;
import render.PlaylistLayout;
import render.RenderNativeFile;
import spectrum.ContentListener;
import spectrum.PlayerAction;
import spectrum.SpectrumPlayer;

public final class NativePlayerView extends VisualizerView implements Player, org.koin.core.component.KoinComponent, ContentListener {
    public RenderListener listener;
    public boolean playlistLooping;
    /**
     * Set only by start. It names the file to the listener, and its volume caps setVolume.
     */
    public RenderNativeFile activeContent;
    public RenderNativeFile pendingContent;
    public PlayerState state;
    /**
     * Obtained through kotlin.Lazy in getDebugManager on first use, not at construction.
     */
    public final Object debugManager = pf.a_2.c(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(12, this));
    public final SpectrumPlayer visualizer3 = new SpectrumPlayer();

    public NativePlayerView(Context context) {
        super(context, null, 0);
        this.state = PlayerState.NONE;
    }

    private final DebugManager getDebugManager() {
        return (DebugManager) ((kotlin.Lazy) this.debugManager).getValue();
    }

    @Override // app.render.Player
    public final void applyPlaylist(PlaylistLayout playlistLayout) {
        this.playlistLooping = playlistLayout.muted;
    }

    @Override // app.render.Player
    public final PlayerState getState() {
        return this.state;
    }

    @Override // spectrum.ContentListener
    public final void onPlaybackStarted() {
        // Nothing is reported before start has moved the file into activeContent, and the listener
        // must be a PlaylistView for the cast to hold.
        RenderNativeFile renderNativeFile = this.activeContent;
        if (renderNativeFile != null) {
            RenderListener listener = getListener();
            if (listener != null) {
                ((PlaylistView) listener).startPlayback(renderNativeFile.renderId);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        RenderNativeFile renderNativeFile = this.activeContent;
        if (renderNativeFile != null) {
            RenderListener listener = getListener();
            if (listener != null) {
                ((PlaylistView) listener).endPlayback(renderNativeFile.renderId);
            }
        }
        SpectrumPlayer spectrumPlayer = this.visualizer3;
        // The player is stopped first; then its scope is passed to qg.a0_2.f and the PlayerAction
        // built with 0 runs through runOnMainThread.
        spectrumPlayer.stop();
        qg.a0_2.f(spectrumPlayer.scope, null);
        spectrumPlayer.runOnMainThread(new PlayerAction(spectrumPlayer, 0));
        // Clearing comes after the end report above, which needs the render id.
        this.pendingContent = null;
        this.activeContent = null;
        ((FileDebugManager) getDebugManager()).release();
        this.state = PlayerState.NONE;
        super.onDetachedFromWindow();
    }

    @Override // app.render.Player
    public final void prepare(Content content, boolean z, long j) {
        // Any Content other than a RenderNativeFile fails this cast.
        RenderNativeFile renderNativeFile = (RenderNativeFile) content;
        applyConfig(renderNativeFile.visualizer);
        SpectrumPlayer spectrumPlayer = this.visualizer3;
        setupVisualizer(spectrumPlayer.snapshotHolder);
        // A file at volume 0.7 opens at 0.7, or at 0 when the playlist layout set playlistLooping.
        spectrumPlayer.setVolume(this.playlistLooping ? 0.0f : renderNativeFile.volume);
        spectrumPlayer.readyListener = this;
        // Set before start calls loadContent, so the offset is already on the player when the file
        // loads.
        spectrumPlayer.startPositionMs = j;
        // Staged after the player is configured; start reads it from here.
        this.pendingContent = renderNativeFile;
        this.state = PlayerState.PREPARED;
    }

    @Override // app.render.Player
    public final void resume() {
        SpectrumPlayer spectrumPlayer = this.visualizer3;
        // The action built with 1 is handed to the player's runOnMainThread rather than run
        // directly here.
        spectrumPlayer.runOnMainThread(new PlayerAction(spectrumPlayer, 1));
    }

    @Override // app.render.Player
    public final void setListener(RenderListener renderListener) {
        this.listener = renderListener;
    }

    @Override // app.render.Player
    public final void setVisible(boolean z) {
        Player.super.setVisible(z);
    }

    @Override // app.render.Player
    public final void setVolume(float f) {
        // Ignored while playlistLooping holds, which keeps the zero volume from prepare.
        if (this.playlistLooping) {
            return;
        }
        RenderNativeFile renderNativeFile = this.activeContent;
        // For example, f 0.5 with a file volume of 0.9 gives 0.45, and f 1.5 gives 1.35, clamped
        // to 0.9. With no active file the ceiling is 1.0.
        float f7 = renderNativeFile != null ? renderNativeFile.volume : 1.0f;
        this.visualizer3.setVolume(kotlin.ranges.RangesKt.coerceIn(f * f7, 0.0f, f7));
    }

    @Override // app.render.Player
    public final void start() {
        RenderNativeFile renderNativeFile = this.pendingContent;
        // With nothing prepared, no load happens and the state stays as it was.
        if (renderNativeFile == null) {
            return;
        }
        this.activeContent = renderNativeFile;
        this.visualizer3.loadContent(renderNativeFile);
        this.state = PlayerState.PLAYING;
    }

    @Override // app.render.Player
    public final void stop() {
        this.visualizer3.stop();
    }

    public RenderListener getListener() {
        return this.listener;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
