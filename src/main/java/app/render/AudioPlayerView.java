/*
 * Plays RenderStream content through a SpectrumPlayer while the inherited visualizer view draws
 * its output, and reports playback to a PlaylistView listener. prepare applies the content's
 * visualizer config, binds the player's snapshot holder, sets the opening volume and registers
 * this view as the player's ready listener; start then passes the content to the player. The
 * player calls back onContent, which writes stream details to the file debug log, and
 * onPlaybackStarted, which forwards the stream id to the listener. onDetachedFromWindow reports
 * the end of playback, shuts the player down, clears both content fields and releases the debug
 * manager.
 */
package app.render;

import android.content.Context;

import app.home.DependencyProvider;
import app.visualizer.VisualizerView;
import debug.DebugManager;
import debuglog.DebugWriter;
import debuglog.FileDebugManager;
import playlist.PlaylistView;
import render.Content;
import render.PlaylistLayout;
import render.RenderStream;
import render.RenderNativeFile;
import spectrum.ContentListener;
import spectrum.PlayerAction;
import spectrum.SpectrumPlayer;

/**
 * Player for RenderStream content. prepareContent stages it in pendingContent, and only
 * start() moves it to activeContent.
 */
public final class AudioPlayerView extends VisualizerView implements Player, org.koin.core.component.KoinComponent, ContentListener {
    /**
     * Set only by start. onPlaybackStarted and onDetachedFromWindow use it to name the stream to
     * the listener, and setVolume uses its volume as the ceiling.
     */
    public RenderStream activeContent;
    public RenderListener listener;
    /**
     * Copied from PlaylistLayout.muted in applyPlaylist. While it is true, prepare opens the
     * player at volume 0 and setVolume does nothing.
     */
    public boolean playlistLooping;
    public RenderStream pendingContent;
    /**
     * Starts at NONE, becomes PREPARED in prepare and goes back to NONE on detach. start leaves it
     * unchanged.
     */
    public PlayerState state;
    /**
     * Read through getDebugManager, which casts it to kotlin.Lazy and takes its value, so the
     * manager is obtained on first use rather than at construction.
     */
    public final Object debugManager = pf.a_2.c(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(11, this));
    public final SpectrumPlayer visualizer2 = new SpectrumPlayer();

    public AudioPlayerView(Context context) {
        super(context, null, 0);
        this.state = PlayerState.NONE;
    }

    /**
     * Callers cast the result to FileDebugManager, so the injected manager must be of that type or
     * a ClassCastException follows.
     */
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
    public final void onContent(Content content, String str) {
        // Stream content logs an online flag at level 0 and the player-supplied URL at level 1,
        // and leaves the writer with no source id.
        if (content instanceof RenderStream) {
            DebugWriter debugWriter = ((FileDebugManager) getDebugManager()).writer;
            debugWriter.manager.log(DebugWriter.TAG, 0, "Online stream: true");
            DebugWriter debugWriter2 = ((FileDebugManager) getDebugManager()).writer;
            debugWriter2.manager.log(DebugWriter.TAG, 1, "URL: ".concat(str));
            ((FileDebugManager) getDebugManager()).writer.setSource(null);
            return;
        }
        // A native file logs offline with an empty URL and tags the writer with the file's
        // renderId. Content of any other type is ignored.
        if (content instanceof RenderNativeFile) {
            DebugWriter debugWriter3 = ((FileDebugManager) getDebugManager()).writer;
            debugWriter3.manager.log(DebugWriter.TAG, 0, "Online stream: false");
            DebugWriter debugWriter4 = ((FileDebugManager) getDebugManager()).writer;
            debugWriter4.manager.log(DebugWriter.TAG, 1, "URL: ".concat(""));
            RenderNativeFile renderNativeFile = (RenderNativeFile) content;
            ((FileDebugManager) getDebugManager()).writer.setSource(renderNativeFile.renderId);
        }
    }

    @Override // spectrum.ContentListener
    public final void onPlaybackStarted() {
        // Only content that start has already moved in is reported, so a callback arriving between
        // prepare and start reaches no listener.
        RenderStream renderNativeAudio = this.activeContent;
        if (renderNativeAudio != null) {
            // The listener must be a PlaylistView; any other RenderListener fails the cast below.
            RenderListener listener = getListener();
            if (listener != null) {
                ((PlaylistView) listener).startPlayback(renderNativeAudio.streamId);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The end is reported before activeContent is cleared further down, because the stream id
        // is read from it.
        RenderStream renderNativeAudio = this.activeContent;
        if (renderNativeAudio != null) {
            RenderListener listener = getListener();
            if (listener != null) {
                ((PlaylistView) listener).endPlayback(renderNativeAudio.streamId);
            }
        }
        // Tears down the player: its scope is passed to qg.a0_2.f, and a PlayerAction built with 0
        // is run through the player's runOnMainThread.
        SpectrumPlayer spectrumPlayer = this.visualizer2;
        qg.a0_2.f(spectrumPlayer.scope, null);
        spectrumPlayer.runOnMainThread(new PlayerAction(spectrumPlayer, 0));
        // Both content slots are cleared, so a later start does nothing until a new prepare stages
        // content.
        this.pendingContent = null;
        this.activeContent = null;
        ((FileDebugManager) getDebugManager()).release();
        this.state = PlayerState.NONE;
        // The superclass call comes last, after the player and the logger have been released.
        super.onDetachedFromWindow();
    }

    @Override // app.render.Player
    public final void prepare(Content content, boolean z, long j) {
        // Any Content that is not a RenderStream fails this cast with ClassCastException.
        RenderStream renderNativeAudio = (RenderStream) content;
        this.pendingContent = renderNativeAudio;
        applyConfig(renderNativeAudio.visualizer);
        SpectrumPlayer spectrumPlayer = this.visualizer2;
        setupVisualizer(spectrumPlayer.snapshotHolder);
        // A stream with volume 0.6 opens at 0.6, or at 0 when playlistLooping is set.
        spectrumPlayer.setVolume(this.playlistLooping ? 0.0f : renderNativeAudio.volume);
        // Registers this view to receive onContent and onPlaybackStarted.
        spectrumPlayer.readyListener = this;
        this.state = PlayerState.PREPARED;
    }

    @Override // app.render.Player
    public final void resume() {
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
        // While playlistLooping is set, the zero volume from prepare stays in force.
        if (this.playlistLooping) {
            return;
        }
        RenderStream renderNativeAudio = this.activeContent;
        // The content's own volume is the ceiling, or 1.0 when nothing has started. For example, f
        // 0.5 with volume 0.8 gives 0.4, f 2 gives 1.6 clamped to 0.8, and a negative f clamps to
        // 0.
        float f7 = renderNativeAudio != null ? renderNativeAudio.volume : 1.0f;
        this.visualizer2.setVolume(kotlin.ranges.RangesKt.coerceIn(f * f7, 0.0f, f7));
    }

    @Override // app.render.Player
    public final void start() {
        RenderStream renderNativeAudio = this.pendingContent;
        // Without a prior prepare nothing happens. pendingContent is not cleared, so calling start
        // again loads the same content again.
        if (renderNativeAudio != null) {
            this.activeContent = renderNativeAudio;
            this.visualizer2.loadContent(renderNativeAudio);
        }
    }

    @Override // app.render.Player
    public final void stop() {
        this.visualizer2.stop();
    }

    public RenderListener getListener() {
        return this.listener;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
