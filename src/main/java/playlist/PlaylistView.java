/*
 * FrameLayout that plays one zone of a playlist layout by keeping a prepared player and a playing
 * player. prepareContent picks a per-type ContentRendererHolder, creating and attaching it on
 * first use, and takes one of its players. It then prepares the content in that player.
 * playContent starts the prepared player, stops and hides the previous one, and promotes the
 * prepared pair to playing. startPlayback fades in alpha and volume and posts a proof-of-play
 * START report. endPlayback posts the END report. reset cancels the fades, clears all state and
 * releases every holder.
 */
package playlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import anim.CurveInterpolator;
import app.home.DependencyProvider;
import app.render.Player;
import app.render.PlayerState;
import app.render.RenderListener;
import proofofplay.CacheKey;
import proofofplay.PlayPhase;
import proofofplay.PlayRecord;
import render.Content;
import render.PlaylistLayout;
import render.RenderElevator;
import render.RenderImage;
import render.RenderNativeFile;
import render.RenderStream;
import render.RenderVideo;
import render.RenderVideoStream;
import render.RenderWebpage;
import render.RenderYoutube;
import app.telemetry2.LogUtil;
import app.telemetry2.Sequence;
import app.telemetry2.StartTimeRegistry;
import tracking.ProofOfPlayTracker;
import tracking.ReportTask;

public final class PlaylistView extends FrameLayout implements RenderListener, org.koin.core.component.KoinComponent {
    /**
     * Holds a kotlin.Lazy typed as Object, which getProofOfPlayManager casts and resolves on first
     * use.
     */
    public final Object proofOfPlayManagerLazy;
    /**
     * Zone id written into proof-of-play records and log messages.
     */
    public int layoutId;
    /**
     * Null until assigned from outside, and null again after reset. Without it, prepareContent
     * does nothing and playContent only logs a warning.
     */
    public PlaylistLayout playlist;
    /**
     * playingContent and playingView are what is on screen. preparedContent and preparedView hold
     * the next item, and with a capacity-1 holder both pairs can refer to the same player.
     */
    public Content playingContent;
    public Content preparedContent;
    public Player playingView;
    public Player preparedView;
    /**
     * cardHolder serves RenderVideo and RenderVideoStream, trackHolder serves RenderNativeFile,
     * and videoHolder serves RenderImage. audioHolder serves RenderStream, imageHolder serves
     * RenderWebpage, textHolder serves RenderYoutube and gridHolder serves RenderElevator.
     */
    public ContentRendererHolder cardHolder;
    public ContentRendererHolder trackHolder;
    public ContentRendererHolder videoHolder;
    public ContentRendererHolder audioHolder;
    public ContentRendererHolder imageHolder;
    public ContentRendererHolder textHolder;
    public ContentRendererHolder gridHolder;
    /**
     * The volume fade from the last startPlayback is kept so that a later start or reset can
     * cancel it.
     */
    public ValueAnimator fadeAnimator;
    public PlaylistView(Context ctx) {
        super(ctx, null, 0);
        // The manager comes from a synchronized lazy, so concurrent first calls resolve it only
        // once.
        proofOfPlayManagerLazy = pf.a_2.c(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(10, this));
    }

    private final CacheKey getProofOfPlayManager() {
        return (CacheKey) ((kotlin.Lazy) proofOfPlayManagerLazy).getValue();
    }

    /**
     * Reports the end of a play. The record carries this zone, the current playlist id (or -1 when
     * there is none) and the given sequence, and it is posted only when the tracker is enabled.
     */
    public final void endPlayback(final int sequenceId) {
        CacheKey proofOfPlayManager = this.getProofOfPlayManager();
        int zoneId = layoutId;
        PlaylistLayout playlist = this.playlist;
        PlayRecord record = new PlayRecord(zoneId, playlist != null ? playlist.id : -1, sequenceId);
        ProofOfPlayTracker tracker = (ProofOfPlayTracker) proofOfPlayManager;
        if (!tracker.enabled) {
            return;
        }
        tracker.queue.post(new ReportTask(tracker, record, PlayPhase.END, null));
    }

    public final void startPlayback(final int sequenceId) {
        PlaylistLayout playlist = this.playlist;
        if (playlist != null) {
            StartTimeRegistry registry = StartTimeRegistry.INSTANCE;
            int playlistId = playlist.id;
            synchronized (registry) {
                // Drops any start time saved for this playlist id.
                StartTimeRegistry.startTimes.remove(Integer.valueOf(playlistId));
            }
        }
        // The counter is bumped on every start, even when no playlist is set.
        Sequence.counter.incrementAndGet();

        PlaylistLayout playlist2 = this.playlist;
        if (playlist2 != null) {
            long fadeMs = playlist2.fadeInDuration;
            // With a fadeInDuration of 300, alpha jumps to 0 and then rises to 1 over 300 ms. With
            // 0 or less, alpha is left as it is.
            if (fadeMs > 0) {
                if (fadeMs == 0L) {
                    setAlpha(1.0f);
                } else {
                    // Lowers alpha to 0, then animates it up to 1.
                    setAlpha(0.0f);
                    animate()
                            .alpha(1.0f)
                            .setDuration(fadeMs)
                            .setInterpolator(new CurveInterpolator(0))
                            .start();
                }
            }

            long audioFadeMs = playlist2.volumeFadeDuration;
            // Cancels any earlier fade first, so it stops changing volume while the new fade runs.
            if (audioFadeMs > 0) {
                ValueAnimator previousAnimator = this.fadeAnimator;
                if (previousAnimator != null) {
                    previousAnimator.cancel();
                }

                PlaylistLayout currentPlaylist = this.playlist;
                // A muted playlist gets no volume fade, so its player's volume is not raised.
                if (currentPlaylist == null || !currentPlaylist.muted) {
                    // The fade targets playingView, so it reaches the newly started player only if
                    // playContent ran before this call.
                    Player playerView = this.playingView;
                    if (playerView != null) {
                        long ms = audioFadeMs;
                        if (ms == 0L) {
                            playerView.setVolume(1.0f);
                        } else {
                            // With an audioFadeMs of 500, the volume is set to 0 and then rises
                            // linearly to 1 over 500 ms through VolumeFadeListener.
                            playerView.setVolume(0.0f);
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                            animator.setDuration(ms);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.addUpdateListener(new VolumeFadeListener(playerView, 0));
                            animator.start();
                            this.fadeAnimator = animator;
                        }
                    }
                }
            }
        }

        // The START report uses the same zone, playlist and sequence fields as endPlayback, and it
        // is likewise posted only when the tracker is enabled.
        CacheKey proofOfPlayManager = this.getProofOfPlayManager();
        int zoneId = layoutId;
        PlaylistLayout playlist3 = this.playlist;
        PlayRecord record = new PlayRecord(zoneId, playlist3 != null ? playlist3.id : -1, sequenceId);
        ProofOfPlayTracker tracker = (ProofOfPlayTracker) proofOfPlayManager;
        if (!tracker.enabled) {
            return;
        }
        PlayPhase phase = PlayPhase.START;
        tracker.queue.post(new ReportTask(tracker, record, phase, null));
    }

    /**
     * Prepares content in a player without showing it. Nothing happens when content with the same
     * id is already prepared or when no playlist is set.
     */
    public final void prepareContent(final Content content, final boolean immediate, final long startFromMs) {
        long startTime = System.currentTimeMillis();
        Content prepared = preparedContent;
        if (prepared == null || content.getId() != prepared.getId()) {
            PlaylistLayout playlist = this.playlist;
            if (playlist != null) {

                ContentRendererHolder contentRendererHolder;
                // Dispatches on content type. Video types use a capacity-1 holder, RenderElevator
                // also gets capacity 1, and every other type gets capacity 2. Each holder is
                // created with its own ViewFactory kind, logged and attached the first time it is
                // needed.
                if (!(content instanceof RenderVideo) && !(content instanceof RenderVideoStream)) {
                    if (content instanceof RenderNativeFile) {
                        if (trackHolder == null) {
                            contentRendererHolder = new ContentRendererHolder(this,
                                    2,
                                    new ViewFactory(this, 1));
                            final String tag = "RenderPlaylistView";
                            final String msg = "Created ContentRendererHolder";

                            LogUtil.infoWithTag(tag, msg);
                            trackHolder = contentRendererHolder;
                            contentRendererHolder.attach();
                        }

                        contentRendererHolder = trackHolder;
                    } else if (content instanceof RenderImage) {
                        if (videoHolder == null) {
                            contentRendererHolder = new ContentRendererHolder(this,
                                    2,
                                    new ViewFactory(this, 2));
                            final String tag = "RenderPlaylistView";
                            final String msg = "Created ContentRendererHolder";

                            LogUtil.infoWithTag(tag, msg);
                            videoHolder = contentRendererHolder;
                            contentRendererHolder.attach();
                        }

                        contentRendererHolder = videoHolder;
                    } else if (content instanceof RenderStream) {
                        if (audioHolder == null) {
                            contentRendererHolder = new ContentRendererHolder(this,
                                    2,
                                    new ViewFactory(this, 3));
                            final String tag = "RenderPlaylistView";
                            final String msg = "Created ContentRendererHolder";

                            LogUtil.infoWithTag(tag, msg);
                            audioHolder = contentRendererHolder;
                            contentRendererHolder.attach();
                        }

                        contentRendererHolder = audioHolder;
                    } else if (content instanceof RenderWebpage) {
                        if (imageHolder == null) {
                            contentRendererHolder = new ContentRendererHolder(this,
                                    2,
                                    new ViewFactory(this, 4));
                            final String tag = "RenderPlaylistView";
                            final String msg = "Created ContentRendererHolder";

                            LogUtil.infoWithTag(tag, msg);
                            imageHolder = contentRendererHolder;
                            contentRendererHolder.attach();
                        }

                        contentRendererHolder = imageHolder;
                    } else if (content instanceof RenderYoutube) {
                        if (textHolder == null) {
                            contentRendererHolder = new ContentRendererHolder(this,
                                    2,
                                    new ViewFactory(this, 5));
                            final String tag = "RenderPlaylistView";
                            final String msg = "Created ContentRendererHolder";

                            LogUtil.infoWithTag(tag, msg);
                            textHolder = contentRendererHolder;
                            contentRendererHolder.attach();
                        }

                        contentRendererHolder = textHolder;
                    } else {
                        // Any Content subtype outside these branches throws
                        // NoWhenBranchMatchedException.
                        if (!(content instanceof RenderElevator)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }

                        if (gridHolder == null) {
                            contentRendererHolder = new ContentRendererHolder(this,
                                    1,
                                    new ViewFactory(this, 6));
                            final String tag = "RenderPlaylistView";
                            final String msg = "Created ContentRendererHolder";

                            LogUtil.infoWithTag(tag, msg);
                            gridHolder = contentRendererHolder;
                            contentRendererHolder.attach();
                        }

                        contentRendererHolder = gridHolder;
                    }
                } else {
                    if (cardHolder == null) {
                        contentRendererHolder = new ContentRendererHolder(this,
                                1,
                                new ViewFactory(this, 0));
                        final String tag = "RenderPlaylistView";
                        final String msg = "Created ContentRendererHolder";

                        LogUtil.infoWithTag(tag, msg);
                        cardHolder = contentRendererHolder;
                        contentRendererHolder.attach();
                    }

                    contentRendererHolder = cardHolder;
                }

                ContentRendererHolder holder = contentRendererHolder;
                ArrayList views = (ArrayList) holder.views;
                Player playerView;
                // A capacity-1 holder reuses its single view every time. Otherwise the first view
                // that differs from lastView is taken, so two views alternate A, B, A across
                // prepares. If no view differs, NoSuchElementException is thrown.
                if (holder.capacity == 1) {
                    playerView = (Player) views.get(0);
                } else {
                    // take the first view that was not handed out last time
                    Iterator iterator = views.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        playerView = (Player) iterator.next();
                    } while (Objects.equals(playerView, holder.lastView));
                }
                holder.lastView = playerView;
                // A view that is not playing is hidden and given the playlist before it prepares.
                // The playing view, reused by a capacity-1 holder, keeps its visibility and
                // playlist and is prepared in place.
                if (!playerView.equals(playingView)) {
                    playerView.setVisible(false);
                    playerView.applyPlaylist(playlist);
                }
                // startFromMs and immediate are passed through to the player unchanged.
                playerView.prepare(content, immediate, startFromMs);

                preparedView = playerView;
                preparedContent = content;

                long prepareDuration = System.currentTimeMillis() - startTime;
                String message = "Content #" + content.getId()
                        + " prepared immediately=" + immediate
                        + ";startFrom=" + startFromMs
                        + " (" + prepareDuration + " ms)";
                LogUtil.infoWithTag("RenderPlaylistView", message);
            }
        }
    }

    /**
     * Shows content in this zone. If its id matches the playing content, the player is resumed
     * instead of restarted. Otherwise the content is prepared immediately if needed, and then the
     * prepared player is swapped in.
     */
    public final void playContent(final Content content, final long startFromMs) {
        PlaylistLayout currentPlaylist = playlist;
        if (currentPlaylist != null) {
            long startTime = System.currentTimeMillis();

            if (playingContent != null && content.getId() == playingContent.getId()) {
                replay();

                // After a resume, the saved start time is cleared only when the player reports
                // PLAYING.
                if (playingView != null && playingView.getState() == PlayerState.PLAYING) {
                    PlaylistLayout activePlaylist = playlist;
                    if (activePlaylist != null) {
                        StartTimeRegistry registry = StartTimeRegistry.INSTANCE;
                        int playlistId = activePlaylist.id;
                        synchronized (registry) {
                            StartTimeRegistry.startTimes.remove(Integer.valueOf(playlistId));
                        }
                    }

                }
            } else {
                if (preparedContent == null || content.getId() != preparedContent.getId()) {
                    prepareContent(content, true, startFromMs);
                }

                // Playback goes ahead only when the prepared slot holds this exact content id.
                // Otherwise a warning is logged and the current view keeps playing.
                if (preparedView != null && preparedContent != null
                        && preparedContent.getId() == content.getId()) {
                    Player previousPlayerView = playingView;
                    Player playerView = preparedView;

                    playerView.setVisible(true);
                    // The new player reports to this RenderListener. The previous player loses its
                    // listener before it stops, so its later events no longer reach here.
                    playerView.setListener(PlaylistView.this);
                    playerView.start();
                    // When prepared and playing are the same player, as with a capacity-1 holder,
                    // it is not stopped or hidden.
                    if (!playerView.equals(previousPlayerView)) {
                        final String tag = "RenderPlaylistView";
                        final String msg = "Clear previous view " + previousPlayerView;

                        if (previousPlayerView != null) {
                            LogUtil.infoWithTag(tag, msg);
                            previousPlayerView.setListener(null);
                            previousPlayerView.stop();
                            previousPlayerView.setVisible(false);
                        }
                    }

                    // The prepared fields are left pointing at this content, so a later
                    // prepareContent with the same id does nothing.
                    this.playingContent = preparedContent;
                    this.playingView = playerView;
                    long viewDuration = System.currentTimeMillis() - startTime;

                    String message = "Playing content #" + content.getId()
                            + " (" + viewDuration + " ms)";
                    LogUtil.infoWithTag("RenderPlaylistView", message);
                } else {
                    final String tag = "RenderPlaylistView";
                    String reason = "no matching prepared view";
                    String msg = "Ignoring content #" + content.getId()
                            + ": " + reason
                            + " (layout #" + layoutId
                            + ", playlist #" + (playlist != null ? Integer.valueOf(playlist.id) : null)
                            + ")";

                    LogUtil.warn(tag, msg, null);
                }
            }
        } else {
            final String tag = "RenderPlaylistView";
            String reason = "playlist is not initialized";
            String msg = "Ignoring content #" + content.getId()
                    + ": " + reason
                    + " (layout #" + layoutId + ")";

            LogUtil.warn(tag, msg, null);
        }
    }

    /**
     * Resumes the playing player and logs how long the call took. Nothing happens when no player
     * is playing.
     */
    public final void replay() {
        Player player = this.playingView;
        if (player != null) {
            long startTime = System.currentTimeMillis();
            player.resume();
            long elapsed = System.currentTimeMillis() - startTime;
            LogUtil.infoWithTag("RenderPlaylistView", "Replayed (" + elapsed + " ms)");
        }

    }

    /**
     * Returns the view to its starting state. It stops the alpha and volume fades, restores full
     * alpha, clears the playlist and both content/player pairs, and releases each holder that
     * exists.
     */
    public final void reset() {
        this.animate().cancel();
        ValueAnimator animator = this.fadeAnimator;
        if (animator != null) {
            animator.cancel();
        }

        this.fadeAnimator = null;
        this.setAlpha(1.0F);
        this.playlist = null;
        this.playingContent = null;
        this.preparedContent = null;
        this.playingView = null;
        this.preparedView = null;
        ContentRendererHolder holder = this.cardHolder;
        if (holder != null) {
            holder.release();
        }

        holder = this.trackHolder;
        if (holder != null) {
            holder.release();
        }

        holder = this.videoHolder;
        if (holder != null) {
            holder.release();
        }

        holder = this.audioHolder;
        if (holder != null) {
            holder.release();
        }

        holder = this.imageHolder;
        if (holder != null) {
            holder.release();
        }

        holder = this.textHolder;
        if (holder != null) {
            holder.release();
        }

        holder = this.gridHolder;
        if (holder != null) {
            holder.release();
        }

    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
