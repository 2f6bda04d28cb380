/*
 * Hosts a Media3 player behind a full-size TextureView and plays one content item at a time,
 * queuing each newly prepared source right after the window currently playing. prepare builds a
 * media source whose media id is a fresh token and stores it as a PrepareRequest. Streams are
 * attached at once; file videos are attached through a coroutine. startPlayback records which
 * token should play, and playback begins only when the playing and prepared tokens match and the
 * prepared window exists in the timeline. Player callbacks map the current window back to its
 * token to send telemetry, mark content started and arm stall checks. A generation counter,
 * advanced by stop and releasePlayer, makes every older request stale; errors release the player
 * and retry, until a fifth consecutive error puts that content on a 60-second cooldown.
 */
package app.render;

import a2.f1_2;
import a2.g1_2;
import a2.h1_2;
import a2.r1_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.dash.DashMediaSource$Factory;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory;

import app.home.DependencyProvider;

import e6.e0_2;
import e6.g0_2;
import e6.w0_2;

import f1.i0_2;
import f1.m0_2;
import f1.s0_2;
import f1.t0_2;

import i1.f0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import layout.ResizeMode;

import playback.c1_2;
import playback.d1_2;
import playback.h0_2;
import playback.j1_2;
import playback.l0_2;

import media.DataSourceFactory;

import render.Content;
import render.PlaylistItem;
import render.PlaylistLayout;
import render.RenderVideo;
import render.RenderVideoStream;

import playlist.PlaylistView;

import qg.d0_2;
import qg.j0_2;
import qg.m1_2;

import reporting.TelemetrySink;

import alarm.schedule.VideoScheduler;

import scheduling.DefaultVideoScheduler;

import media.integrity.BoundedLruMap;
import media.integrity.StorageOps;

import app.task.TaskCoroutine;

import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;
import app.telemetry2.TimeSeededSequence;

import app.visualizer.AspectRatioLayout;

/**
 * The view registers itself on the player it builds, so the overridden one-letter methods below
 * are player and analytics callbacks that sit alongside the RenderView and Player operations.
 */
public final class ExoVideoView extends AspectRatioLayout implements Player, RenderView, m0_2, n1.b_2, h2.w_2, wi.a_2 {

    public static final int $stable = 0;

    /**
     * Coroutine scope for the file-video preparation job that prepare launches.
     */
    public final od.a_2 scope;
    /**
     * Maps a contentKey to the elapsed-realtime millis until which prepare refuses that content;
     * entries are written only when the retry limit is reached.
     */
    public final BoundedLruMap retryUntilMap;
    public final TextureView textureView;
    /**
     * Reused holder for timeline window lookups in the w callback, so no holder is allocated per
     * event.
     */
    public final s0_2 windowHolder;
    /**
     * Builds media sources for file-backed RenderVideo content; streams get their own per-request
     * HTTP factory inside prepare.
     */
    public final g1_2 mediaSourceFactory;
    /**
     * Resolved on first access under synchronization and read through getFileDownloader.
     */
    public final Object downloaderLazy;
    /**
     * Advanced by stop and releasePlayer; requests and delayed tasks that captured an older value
     * no longer pass isCurrentPrepared.
     */
    public long generation;
    /**
     * Upper buffer bound in ms, used only when a player is built; half of it becomes the lower
     * bound. Only applyPlaylist changes it.
     */
    public long bufferDurationMs;
    /**
     * Set by stop so that the next attach replaces the player's whole source list instead of
     * appending to it.
     */
    public boolean restartPending;
    public Integer playlistIndex;
    public RenderListener listener;
    public String decoderName;
    /**
     * Created by the first attachPlaylistItem and dropped by releasePlayer.
     */
    public m1.d0_2 player;
    /**
     * Latest request from prepare; attach and play steps act on a request only while it is still
     * this one.
     */
    public PrepareRequest pendingPlayback;
    public RenderVideo pendingContent;
    public Content currentContent;
    public Content previousContent;
    public Integer lastContentId;
    public boolean muted;
    public boolean fitToView;
    /**
     * Window index of the prepared source in the player's timeline, or -1 when nothing is
     * prepared.
     */
    public int selectedWindow;
    public long startPositionMs;
    /**
     * Token of the request whose source sits at selectedWindow.
     */
    public long preparedToken;
    /**
     * Token the caller last asked to play; playback starts once it equals preparedToken.
     */
    public long playingToken;
    /**
     * Token of the content meant to be on screen; volatile because the per-frame callback F reads
     * it.
     */
    public volatile long selectedToken;
    /**
     * Last token for which F posted its one-time task, so F posts once per token rather than once
     * per frame.
     */
    public volatile long lastFrameToken;
    /**
     * Token already reported through markContentStarted, which prevents a second start for the
     * same content.
     */
    public long startedToken;
    /**
     * True from startPlayback until playWindowWhenReady actually plays, so the timeline callback
     * can retry a deferred play.
     */
    public boolean preparing;
    /**
     * Set on a player error and cleared at the retry limit or on a forced release; stall checks
     * are scheduled only while it is true.
     */
    public boolean retrying;
    /**
     * Consecutive error count; a non-forced release keeps it, so repeated failures reach the limit
     * of 5.
     */
    public int retryCount;
    /**
     * Incremented by F for every frame; it is shown in describePlaybackState and snapshotted by
     * resume.
     */
    public volatile long frameCallbackCount;
    /**
     * The stall check currently posted, or null; scheduleStallCheck keeps at most one outstanding.
     */
    public PlaybackRecoveryCheck pendingReplay;
    /**
     * Job of the file-video preparation coroutine; prepare, stop and releasePlayer cancel it.
     */
    public d0_2 releaseJob;
    public PlayerState state;

    /**
     * Every token starts at -1, meaning none, and the buffer upper bound starts at 50 s. The
     * TextureView is added with MATCH_PARENT in both directions, so it fills the layout.
     */
    public ExoVideoView(Context context) {
        super(context);
        xg.e_2 defaultDispatcher = j0_2.a;
        this.scope = qg.a0_2.c(vg.n_2.a.j);
        this.downloaderLazy = pf.a_2.c(pf.f_2.SYNCHRONIZED, new DependencyProvider(13, this));
        this.retryUntilMap = new BoundedLruMap(16, 0.75f, true, 2);
        TextureView textureView = new TextureView(context);
        this.textureView = textureView;
        this.windowHolder = new s0_2();
        this.mediaSourceFactory = new g1_2(new DataSourceFactory(context, 7), new j2.m_2());
        this.bufferDurationMs = 50000L;
        this.selectedWindow = -1;
        this.preparedToken = -1L;
        this.playingToken = -1L;
        this.selectedToken = -1L;
        this.lastFrameToken = -1L;
        this.startedToken = -1L;
        this.state = PlayerState.NONE;
        addView(textureView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Ignores frames unless the token is the selected one and content is known for it. Volume is
     * applied here, as 0 when muted or as the content's own volume otherwise. The content is then
     * marked started, first_frame is sent and a stall check is armed.
     */
    public final void onFirstFrame(long token) {
        Content content;
        if (token != this.selectedToken || (content = contentForToken(token)) == null) {
            return;
        }
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer != null) {
            playbackPlayer.S(this.muted ? 0.0f : content.getVolume());
        }
        markContentStarted(content);
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("first_frame", content.getId(), token, "video", null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
        // Telemetry failures are swallowed so reporting cannot interrupt playback; every event
        // sent below follows the same pattern.
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
        scheduleStallCheck();
    }

    /**
     * Static accessor for the lazily resolved StorageOps.
     */
    public static final StorageOps fileDownloaderOf(ExoVideoView exoVideoView) {
        return exoVideoView.getFileDownloader();
    }

    /**
     * Key for the retry cooldown map. Files are keyed by media id, uri, hash and size, so a
     * changed file gets a fresh key; streams use media id and url; other content uses only its id.
     * Example: a stream with mediaId 7 and url u gives "7:u".
     */
    public static String contentKey(Content content) {
        if (content instanceof RenderVideo) {
            RenderVideo video = (RenderVideo) content;
            return video.mediaId + ":" + video.uri + ":" + video.hash + ":" + video.size;
        }
        if (content instanceof RenderVideoStream) {
            RenderVideoStream stream = (RenderVideoStream) content;
            return stream.mediaId + ":" + stream.url;
        }
        return String.valueOf(content.getId());
    }

    /**
     * The first call forces the lazy value, which is then cast to StorageOps.
     */
    private final StorageOps getFileDownloader() {
        return (StorageOps) ((pf.e_2) this.downloaderLazy).getValue();
    }

    /**
     * Passes the current timeline's window count, or 0 when there is no player or timeline, so
     * playWindowWhenReady defers rather than using a window that is not there.
     */
    public static void playPreparedWindow(ExoVideoView exoVideoView) {
        m1.d0_2 playbackPlayer = exoVideoView.player;
        t0_2 timeline;
        int windowCount;
        if (playbackPlayer != null && (timeline = playbackPlayer.y()) != null) {
            windowCount = timeline.o();
        } else {
            windowCount = 0;
        }
        exoVideoView.playWindowWhenReady(windowCount);
    }

    /**
     * Puts a prepared request's source into the player, creating the player on first use. There
     * are three paths: no player yet, a restart after stop (the list becomes this one source), or
     * a running player, where the source is queued after the current window. Each path ends in
     * applyPreparedItem with the window where the source landed. Stale requests return without
     * touching the player.
     */
    public final void attachPlaylistItem(PrepareRequest request) {
        if (!isCurrentPrepared(request)) {
            return;
        }
        a2.a_2 mediaSource = request.source;
        m1.d0_2 playbackPlayer = this.player;
        boolean z = false;
        if (playbackPlayer == null) {
            // First-use setup: a load control sized from bufferDurationMs, a track selector,
            // listener registration, the frame metadata hook and the TextureView surface.
            HashMap targetBufferSizes = new HashMap();
            targetBufferSizes.put(n1.m_2.c.a, 144179200);
            long j = this.bufferDurationMs;
            // With the default 50000 ms the lower and upper bounds are 25000 and 50000. The checks
            // below compare the lower bound with 2500 and 5000, and the 10000 ms floor in
            // applyPlaylist keeps it passing, since half of 10000 is 5000.
            int i = (int) (j / 2);
            int i2 = (int) j;
            m1.h.a(2500, 0, "bufferForPlaybackMs", "0");
            m1.h.a(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            m1.h.a(i, 2500, "minBufferMs", "bufferForPlaybackMs");
            m1.h.a(i, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            m1.h.a(i2, i, "maxBufferMs", "minBufferMs");
            m1.h build = new m1.h(new e2.e_2(), i, i, i2, i2, 2500, 2500, 5000, 5000, false, targetBufferSizes);
            a2.f_2 trackSelector = new a2.f_2(getContext());
            trackSelector.f = true;
            m1.l_2 playerBuilder = new m1.l_2(getContext(), trackSelector);
            x3.q_2.t(!playerBuilder.w);
            playerBuilder.f = new a2.q_2(1, build);
            x3.q_2.t(!playerBuilder.w);
            playerBuilder.w = true;
            m1.d0_2 playbackPlayer2 = new m1.d0_2(playerBuilder);
            this.player = playbackPlayer2;
            // Registered twice, on the player and on its analytics collector; the collector
            // delivers the eventTime-based callbacks.
            playbackPlayer2.r.a(this);
            n1.g_2 analyticsCollector = playbackPlayer2.x;
            analyticsCollector.k.a(this);
            playbackPlayer2.X();
            // Registers this view as the frame metadata listener of the video renderer
            m1.h1_2 message = playbackPlayer2.p(playbackPlayer2.C);
            x3.q_2.t(!message.f);
            message.c = 7;
            x3.q_2.t(!message.f);
            message.d = this;
            message.b();
            playbackPlayer2.X();
            TextureView textureView = this.textureView;
            if (textureView == null) {
                playbackPlayer2.X();
                playbackPlayer2.N();
                playbackPlayer2.R(null);
                playbackPlayer2.J(0, 0);
            } else {
                // The player installs its own SurfaceTextureListener on the view. If the texture
                // is already available, a Surface is made at once and the current view size passed
                // on; otherwise no surface and a 0 by 0 size are set for now.
                playbackPlayer2.N();
                playbackPlayer2.V = textureView;
                if (textureView.getSurfaceTextureListener() != null) {
                    i1.a_2.r("ExoPlayerImpl", "Replacing existing SurfaceTextureListener.");
                }
                textureView.setSurfaceTextureListener(playbackPlayer2.B);
                SurfaceTexture surfaceTexture = textureView.isAvailable() ? textureView.getSurfaceTexture() : null;
                if (surfaceTexture == null) {
                    playbackPlayer2.R(null);
                    playbackPlayer2.J(0, 0);
                } else {
                    Surface surface = new Surface(surfaceTexture);
                    playbackPlayer2.R(surface);
                    playbackPlayer2.U = surface;
                    playbackPlayer2.J(textureView.getWidth(), textureView.getHeight());
                }
            }
            playbackPlayer2.Q(false);
            playbackPlayer2.X();
            // The request's source becomes the player's only item, which is why window 0 is passed
            // to applyPreparedItem.
            List singletonList = Collections.singletonList(mediaSource);
            playbackPlayer2.X();
            playbackPlayer2.P(singletonList, true);
            playbackPlayer2.K();
            applyPreparedItem(request, 0);
            LogUtil.infoWithTag("ExoVideoView", "Create new Media3 player");
            return;
        }
        ArrayList mediaSourceList = playbackPlayer.u;
        // After stop, the leftover list is discarded: this source replaces it as window 0, and the
        // flag is consumed so later attaches append again.
        if (this.restartPending) {
            this.restartPending = false;
            playbackPlayer.Q(false);
            playbackPlayer.X();
            List singletonList2 = Collections.singletonList(mediaSource);
            playbackPlayer.X();
            playbackPlayer.P(singletonList2, true);
            playbackPlayer.K();
            applyPreparedItem(request, 0);
            return;
        }
        // Keep only the current window, then append the new source after it
        int u = playbackPlayer.u();
        // Example: with four windows and the current one at index 2, the first removal covers
        // indices 0 and 1. The current window then sits at 0, the second removal drops everything
        // from index 1 on, and the new source lands at window 1.
        if (u < 0) {
            u = 0;
        }
        if (u > 0) {
            playbackPlayer.M(0, u);
        }
        int i3 = playbackPlayer.u() + 1;
        if (i3 < 1) {
            i3 = 1;
        }
        if (playbackPlayer.y().o() > i3) {
            playbackPlayer.M(i3, playbackPlayer.y().o());
        }
        playbackPlayer.X();
        List singletonList3 = Collections.singletonList(mediaSource);
        playbackPlayer.X();
        int size = mediaSourceList.size();
        playbackPlayer.X();
        x3.q_2.i(size >= 0);
        int min = Math.min(size, mediaSourceList.size());
        // An empty timeline takes the plain list-setting path. Otherwise the source is inserted at
        // the end of the player's source list, the shuffle order and timeline are rebuilt, and the
        // same insertion is posted to the internal player's handler together with the insertion
        // index.
        if (playbackPlayer.g0.a.p()) {
            if (playbackPlayer.h0 == -1) {
                z = true;
            }
            playbackPlayer.P(singletonList3, z);
        } else {
            d1_2 playbackInfo = playbackPlayer.g0;
            t0_2 timeline = playbackInfo.a;
            playbackPlayer.M++;
            ArrayList arrayList = new ArrayList();
            for (int i4 = 0; i4 < singletonList3.size(); i4++) {
                c1_2 holder = new c1_2((a2.a_2) singletonList3.get(i4), playbackPlayer.v);
                arrayList.add(holder);
                mediaSourceList.add(i4 + min, new m1.a0_2(holder.b, holder.a));
            }
            playbackPlayer.Q = playbackPlayer.Q.a(min, arrayList.size());
            j1_2 shuffledTimeline = new j1_2(mediaSourceList, playbackPlayer.Q);
            d1_2 updatedInfo = playbackPlayer.H(playbackInfo, shuffledTimeline, playbackPlayer.B(timeline, shuffledTimeline, playbackPlayer.z(playbackInfo), playbackPlayer.r(playbackInfo)));
            l0_2 internalPlayer = playbackPlayer.q;
            r1_2 shuffleOrder = playbackPlayer.Q;
            i1.g0_2 handler = internalPlayer.l;
            h0_2 mediaSourceListUpdate = new h0_2(arrayList, shuffleOrder, -1, -9223372036854775807L);
            f0_2 message = i1.g0_2.c();
            message.a = handler.a.obtainMessage(18, min, 0, mediaSourceListUpdate);
            message.b();
            playbackPlayer.V(updatedInfo, 0, false, 5, -9223372036854775807L, -1);
        }
        // The appended source is the last window, so its index is the window count minus one.
        applyPreparedItem(request, playbackPlayer.y().o() - 1);
    }

    /**
     * Marks a request as the one to play. A token that differs from the current playing token
     * cancels any stall check and sends play_requested once; repeat calls for the same token only
     * set the state again. If the source is already attached, play starts now; otherwise
     * applyPreparedItem starts it when attachment finishes.
     */
    public final void startPlayback(PrepareRequest request) {
        boolean z = !(this.playingToken == request.token);
        if (z) {
            cancelScheduledReplay();
        }
        this.playingToken = request.token;
        this.selectedToken = request.token;
        Content content = request.content;
        this.currentContent = content;
        this.preparing = true;
        this.state = PlayerState.PLAYING;
        if (z) {
            PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("play_requested", content.getId(), request.token, request.content instanceof RenderVideoStream ? "video_stream" : "video", null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
            try {
                TelemetrySink sink = LogUtil.telemetrySink;
                if (sink != null) {
                    sink.send(event);
                }
            } catch (Throwable ignored) {
            }
        }
        if (this.preparedToken == request.token) {
            playPreparedWindow(this);
        }
    }

    /**
     * Plays only when the playing and prepared tokens agree and a player exists. An out-of-range
     * window, such as index 1 while the timeline reports one window, is deferred; the timeline
     * callback i calls back here while preparing is still true.
     */
    public final void playWindowWhenReady(int windowCount) {
        m1.d0_2 playbackPlayer;
        if (this.playingToken == this.preparedToken && (playbackPlayer = this.player) != null) {
            int i = this.selectedWindow;
            if (i < 0 || i >= windowCount) {
                LogUtil.infoWithTag("ExoVideoView", "Window " + i + " not ready yet, deferring play");
                return;
            }
            // Clearing preparing stops further timeline-triggered attempts. The selected window
            // and start offset go to the player, which is prepared again if it reports state 1,
            // and is then set playing.
            this.preparing = false;
            playbackPlayer.l(i, this.startPositionMs);
            if (playbackPlayer.D() == 1) {
                playbackPlayer.K();
            }
            playbackPlayer.Q(true);
            scheduleStallCheck();
        }
    }

    /**
     * Posts a single recovery check. This happens only during error recovery (retrying true, fewer
     * than 5 attempts), with no check already posted, no restart pending and state not NONE. The
     * player's current window must also carry the selected token, j() must return true, and the
     * player must be in state 3, the state t reports as ready.
     */
    public final void scheduleStallCheck() {
        if (!this.retrying || this.retryCount >= 5 || this.pendingReplay != null || this.restartPending || this.state == PlayerState.NONE) {
            return;
        }
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer == null) {
            return;
        }
        long token = this.selectedToken;
        if (token == -1 || currentPlaybackToken() != token || !playbackPlayer.j() || playbackPlayer.D() != 3) {
            return;
        }
        long j = this.generation;
        // Both timestamps start at -1 and are passed to the check together with the generation and
        // token captured now; it runs 500 ms later.
        Timestamps timestamps = new Timestamps();
        timestamps.startMillis = -1L;
        timestamps.bufferMillis = -1L;
        PlaybackRecoveryCheck runnable = new PlaybackRecoveryCheck(this, playbackPlayer, j, token, timestamps);
        this.pendingReplay = runnable;
        postDelayed(runnable, 500L);
    }

    /**
     * Removes the posted check and clears the field, which scheduleStallCheck needs to be null
     * before it can post again.
     */
    public final void cancelScheduledReplay() {
        PlaybackRecoveryCheck task = this.pendingReplay;
        if (task != null) {
            removeCallbacks(task);
        }
        this.pendingReplay = null;
    }

    /**
     * A request is current only if no stop or release has run since it was made (same generation)
     * and no later prepare has replaced it (same token as pendingPlayback). A null
     * pendingPlayback, as after stop, rejects every request.
     */
    public final boolean isCurrentPrepared(PrepareRequest request) {
        return request.generation == this.generation && this.pendingPlayback != null && this.pendingPlayback.token == request.token;
    }

    /**
     * Records where the request's source sits and its start offset; previousContent holds the
     * prepared content. Plays at once if startPlayback has already chosen this token.
     */
    public final void applyPreparedItem(PrepareRequest request, int windowIndex) {
        if (!isCurrentPrepared(request)) {
            return;
        }
        this.selectedWindow = windowIndex;
        this.preparedToken = request.token;
        this.previousContent = request.content;
        this.startPositionMs = request.startFrom;
        if (this.playingToken == this.preparedToken) {
            playPreparedWindow(this);
        }
    }

    /**
     * The selected token is checked first, so when it equals the prepared token, currentContent is
     * returned; any other token gives null.
     */
    public final Content contentForToken(long token) {
        if (token == this.selectedToken) {
            return this.currentContent;
        }
        if (token == this.preparedToken) {
            return this.previousContent;
        }
        return null;
    }

    /**
     * Reads the media item of the player's current window and maps its id back to a token; prepare
     * sets that id to the token's decimal string. Returns -1 when there is no player, the timeline
     * is empty, or the id is absent or does not convert.
     */
    public final long currentPlaybackToken() {
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer != null) {
            t0_2 timeline = playbackPlayer.y();
            f1.a0_2 mediaItem = timeline.p() ? null : timeline.m(playbackPlayer.u(), (s0_2) playbackPlayer.f, 0L).c;
            if (mediaItem != null) {
                String str = mediaItem.a;
                if (str != null) {
                    Long token = ng.v_2.X(str);
                    if (token != null) {
                        return token;
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * Runs once per selected token. The previously started content id is ended on the listener
     * before the new one is started; then the token and id are recorded and content_started is
     * sent. The listener is cast to PlaylistView, so any listener set here must be one.
     */
    public final void markContentStarted(Content content) {
        if (this.selectedToken == -1 || this.selectedToken == this.startedToken) {
            return;
        }
        Integer lastId = this.lastContentId;
        if (lastId != null) {
            int intValue = lastId.intValue();
            RenderListener renderListener = getListener();
            if (renderListener != null) {
                ((PlaylistView) renderListener).endPlayback(intValue);
            }
        }
        RenderListener renderListener2 = getListener();
        if (renderListener2 != null) {
            int id = content.getId();
            ((PlaylistView) renderListener2).startPlayback(id);
        }
        this.startedToken = this.selectedToken;
        this.lastContentId = content.getId();
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("content_started", content.getId(), this.selectedToken, "video", null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds a one-line diagnostic for error logs from two independent halves, player context and
     * scheduler context. Each half has its own try, so a failure in one still yields the other,
     * and a failed half is replaced by an "unavailable" placeholder.
     */
    public final String describePlaybackState() {
        Object exc;
        Object exc2;
        try {
            m1.d0_2 playbackPlayer = this.player;
            Integer num = this.playlistIndex;
            Content currentPlayingContent = contentForToken(currentPlaybackToken());
            Integer id = currentPlayingContent != null ? Integer.valueOf(currentPlayingContent.getId()) : null;
            Content content = this.currentContent;
            Integer id2 = content != null ? Integer.valueOf(content.getId()) : null;
            Content content2 = this.previousContent;
            Integer id3 = content2 != null ? Integer.valueOf(content2.getId()) : null;
            long currentPlaybackToken = currentPlaybackToken();
            long currentContentToken = this.selectedToken;
            Integer playbackState = playbackPlayer != null ? Integer.valueOf(playbackPlayer.D()) : null;
            Boolean isPlaying = playbackPlayer != null ? Boolean.valueOf(playbackPlayer.j()) : null;
            Long positionMs = playbackPlayer != null ? Long.valueOf(playbackPlayer.w()) : null;
            Long durationMs = playbackPlayer != null ? Long.valueOf(playbackPlayer.A()) : null;
            Long bufferedPositionMs = playbackPlayer != null ? Long.valueOf(playbackPlayer.q()) : null;
            String str = this.decoderName;
            if (str == null) {
                str = "unknown";
            }
            long j = this.frameCallbackCount;
            exc = "playlist=" + num + "; content=" + id + "; selectedContent=" + id2 + "; preparedContent=" + id3 + "; token=" + currentPlaybackToken + "; selectedToken=" + currentContentToken + "; state=" + playbackState + "; isPlaying=" + isPlaying + "; positionMs=" + positionMs + "; durationMs=" + durationMs + "; bufferedPositionMs=" + bufferedPositionMs + "; decoder=" + str + "; frameCallbacks=" + j;
        } catch (Throwable th2) {
            exc = pf.a_2.b(th2);
        }
        if (exc instanceof pf.i_2) {
            exc = "playbackContext=unavailable";
        }
        String str2 = (String) exc;
        try {
            // The scheduler is resolved through Koin and read as a DefaultVideoScheduler; any
            // other implementation makes the cast throw, which yields the schedule placeholder.
            VideoScheduler videoScheduler = (VideoScheduler) getKoin().c.d.b(fg.u_2.a(VideoScheduler.class));
            if (videoScheduler == null) {
                exc2 = "schedule=unavailable";
            } else {
                List value2 = (List) ((DefaultVideoScheduler) videoScheduler).items.getValue();
                int intValue = ((Number) ((DefaultVideoScheduler) videoScheduler).currentIndex.getValue()).intValue();
                PlaylistItem current = (PlaylistItem) qf.k_2.H0(intValue, value2);
                // The next item is looked up only for a non-negative index; a missing current or
                // next item appears as null in the text.
                PlaylistItem next = intValue >= 0 ? (PlaylistItem) qf.k_2.H0(intValue + 1, value2) : null;
                Integer id4 = current != null ? Integer.valueOf(current.content.getId()) : null;
                Long stdl = current != null ? Long.valueOf(current.startMs) : null;
                Long duration = current != null ? Long.valueOf(current.durationMs) : null;
                Integer id5 = next != null ? Integer.valueOf(next.content.getId()) : null;
                Long stdl2 = next != null ? Long.valueOf(next.startMs) : null;
                Object interrupted = ((DefaultVideoScheduler) videoScheduler).interrupted.getValue();
                StringBuilder append = new StringBuilder().append("mainIndex=").append(intValue).append("; mainCurrent=").append(id4).append("; mainStartMs=").append(stdl).append("; mainDurationMs=");
                StringBuilder append2 = append.append(duration).append("; mainNext=").append(id5).append("; mainNextStartMs=").append(stdl2).append("; interrupted=").append(interrupted);
                exc2 = append2.toString();
            }
        } catch (Throwable th3) {
            exc2 = pf.a_2.b(th3);
        }
        if (exc2 instanceof pf.i_2) {
            exc2 = "schedule=unavailable";
        }
        String str3 = str2;
        return str3 + "; " + ((String) exc2);
    }

    /**
     * Sends format_changed for the given track kind. Missing strings are sent empty and negative
     * numeric fields as 0, so a width of -1 is reported as 0.
     */
    public final void reportFormatChanged(String str, f1.q_2 format) {
        Content content = this.currentContent;
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("format_changed", content != null ? content.getId() : 0, this.selectedToken, null, str, 0L, 0L, null, null, format.p != null ? format.p : "", format.l != null ? format.l : "", format.w < 0 ? 0 : format.w, format.x < 0 ? 0 : format.x, format.B < 0.0f ? 0.0f : format.B, 16872);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Tears down the player and invalidates all outstanding work: the preparation job, pending
     * content, stall check and pending request are cleared, and generation advances. Without
     * force, the selected and prepared content, started token and retry counters survive, so error
     * recovery can re-prepare the same content and keep counting attempts. Force clears those as
     * well.
     */
    public final void releasePlayer(boolean force) {
        m1_2 job = this.releaseJob;
        if (job != null) {
            job.k(null);
        }
        this.releaseJob = null;
        this.pendingContent = null;
        cancelScheduledReplay();
        this.generation++;
        this.pendingPlayback = null;
        this.preparing = false;
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer != null) {
            playbackPlayer.L();
        }
        this.player = null;
        this.decoderName = null;
        if (force) {
            this.previousContent = null;
            this.currentContent = null;
            this.selectedToken = -1L;
            this.startedToken = -1L;
            this.lastContentId = null;
            this.retrying = false;
            this.retryCount = 0;
        }
        this.selectedWindow = -1;
        this.preparedToken = -1L;
        this.playingToken = -1L;
        this.restartPending = false;
        LogUtil.infoWithTag("ExoVideoView", "Player released");
    }

    @Override
    public vi.a_2 getKoin() {
        return wi.a_2.super.getKoin();
    }

    /**
     * Audio decoder initialized: the init duration is sent, but, unlike the video case, the
     * decoder name is not stored.
     */
    @Override
    public final void d(n1.a_2 eventTime, String decoderName, long initializationDurationMs) {
        Content content = this.currentContent;
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("decoder_initialized", content != null ? content.getId() : 0, this.selectedToken, null, "audio", 0L, initializationDurationMs, decoderName, null, null, null, 0, 0, 0.0f, 32552);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Video decoder initialized; the name is kept for describePlaybackState until the player is
     * released.
     */
    @Override
    public final void r(n1.a_2 eventTime, String decoderName, long initializationDurationMs) {
        this.decoderName = decoderName;
        Content content = this.currentContent;
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("decoder_initialized", content != null ? content.getId() : 0, this.selectedToken, null, "video", 0L, initializationDurationMs, decoderName, null, null, null, 0, 0, 0.0f, 32552);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void u(n1.a_2 eventTime, f1.q_2 format) {
        reportFormatChanged("audio", format);
    }

    /**
     * Audio underrun: the callback's value travels in the slot that carries the init duration in
     * decoder events.
     */
    @Override
    public final void f(n1.a_2 eventTime, long underrunValue) {
        Content content = this.currentContent;
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("audio_underrun", content != null ? content.getId() : 0, this.selectedToken, null, "audio", 0L, underrunValue, null, null, null, null, 0, 0, 0.0f, 32680);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Dropped frames: the count travels in the numeric slot left at 0 by the other events, under
     * the video label.
     */
    @Override
    public final void Q(n1.a_2 eventTime, int droppedFrames) {
        Content content = this.currentContent;
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("dropped_frames", content != null ? content.getId() : 0, this.selectedToken, null, "video", droppedFrames, 0L, null, null, null, null, 0, 0, 0.0f, 32712);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * First-frame notice that carries no window, so it resolves against the player's current
     * window.
     */
    @Override
    public final void D() {
        onFirstFrame(currentPlaybackToken());
    }

    /**
     * The token comes from the event's own window media id when that window is in range and its id
     * converts; otherwise it falls back to the current window.
     */
    @Override
    public final void w(n1.a_2 eventTime, Object output) {
        t0_2 timeline = eventTime.b;
        int i = eventTime.c;
        long token;
        if (i >= 0 && i < timeline.o()) {
            String mediaId = timeline.m(i, this.windowHolder, 0L).c.a;
            Long parsed = ng.v_2.X(mediaId);
            token = parsed != null ? parsed.longValue() : currentPlaybackToken();
        } else {
            token = currentPlaybackToken();
        }
        onFirstFrame(token);
    }

    /**
     * After telemetry and two log lines, the attempt is counted. On the fifth consecutive error
     * the content is put on a 60 s cooldown keyed by contentKey, the player is released and state
     * becomes NONE, so prepare refuses that content until the cooldown ends. Earlier errors
     * release the player and post a retry for the same content 500 ms later.
     */
    @Override
    public final void l(i0_2 error) {
        cancelScheduledReplay();
        long currentPlayingContent = currentPlaybackToken();
        Content contentForPlayback = contentForToken(currentPlayingContent);
        Content playableContent = contentForPlayback;
        // The retry content falls back from the playing token's content to currentContent, then
        // previousContent; the telemetry id uses only the token match and is 0 when there is none.
        if (playableContent == null && (playableContent = this.currentContent) == null) {
            playableContent = this.previousContent;
        }
        String str = error.getMessage();
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("player_error", contentForPlayback != null ? contentForPlayback.getId() : 0, currentPlayingContent, "video", null, 0L, 0L, ng.o_2.E0(300, str != null ? str : ""), error.a(), null, null, 0, 0, 0.0f, 32368);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(event);
            }
        } catch (Throwable ignored) {
        }
        LogUtil.infoWithTag("ExoVideoView", "Player error context " + error.a() + "; attempt=" + (this.retryCount + 1) + "; " + describePlaybackState());
        LogUtil.error("ExoVideoView", "Media3 player error " + error.a() + "; recovery attempt " + (this.retryCount + 1) + "/5", error);
        this.retrying = true;
        // Example: a third consecutive error makes retryCount 3, is logged as 3/5 and schedules a
        // retry; the fifth error hits the limit.
        int i = this.retryCount + 1;
        this.retryCount = i;
        if (i >= 5) {
            LogUtil.infoWithTag("ExoVideoView", "Player retry limit (" + i + "); media paused for 60s, device remains online");
            if (playableContent != null) {
                this.retryUntilMap.put(contentKey(playableContent), Long.valueOf(SystemClock.elapsedRealtime() + 60000L));
            }
            releasePlayer(false);
            this.retrying = false;
            this.state = PlayerState.NONE;
            return;
        }
        releasePlayer(false);
        // Read after release has advanced it, so the retry carries the generation that is current
        // after this teardown.
        long contentId = this.generation;
        if (playableContent != null) {
            postDelayed(new h2.g0_2(this, contentId, playableContent), 500L);
        }
    }

    /**
     * Any state other than 3 cancels the stall check, and events are sent only for windows whose
     * token maps to known content. Buffering (2) is reported only for the selected token, while
     * ready (3) is also reported for the prepared one.
     */
    @Override
    public final void t(int newState) {
        if (newState != 3) {
            cancelScheduledReplay();
        }
        long currentPlayingContent = currentPlaybackToken();
        Content currentContent = contentForToken(currentPlayingContent);
        if (currentContent != null) {
            LogUtil.debug("ExoVideoView", "Playback state " + newState);
            if (newState == 2) {
                if (currentPlayingContent == this.selectedToken) {
                    PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("buffering", currentContent.getId(), currentPlayingContent, "video", null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
                    try {
                        TelemetrySink sink = LogUtil.telemetrySink;
                        if (sink != null) {
                            sink.send(event);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            } else if (newState == 3) {
                PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("ready", currentContent.getId(), currentPlayingContent, "video", null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
                try {
                    TelemetrySink sink = LogUtil.telemetrySink;
                    if (sink != null) {
                        sink.send(event);
                    }
                } catch (Throwable ignored) {
                }
            }
            m1.d0_2 playbackPlayer = this.player;
            // Reaching ready with the selected, not yet started token also marks the content
            // started when C() is true, so a start does not depend only on a first-frame callback.
            if (playbackPlayer != null && playbackPlayer.C() && newState == 3 && currentPlayingContent == this.selectedToken && this.selectedToken != -1 && this.selectedToken != this.startedToken) {
                markContentStarted(currentContent);
            }
            scheduleStallCheck();
        }
    }

    /**
     * After a position discontinuity the stall check is cancelled and armed again from scratch.
     */
    @Override
    public final void m(int reason, f1.n0_2 oldPosition, f1.n0_2 newPosition) {
        cancelScheduledReplay();
        scheduleStallCheck();
    }

    /**
     * Timeline change: retries a deferred play, but only while a play for the prepared token is
     * still pending.
     */
    @Override
    public final void i(t0_2 timeline, int reason) {
        if (!this.preparing || this.playingToken != this.preparedToken) {
            return;
        }
        playWindowWhenReady(timeline.o());
    }

    /**
     * A playing player arms the stall check; a paused or stopped one cancels it.
     */
    @Override
    public final void S(boolean isPlaying) {
        if (isPlaying) {
            scheduleStallCheck();
            return;
        }
        cancelScheduledReplay();
    }

    @Override
    public final void a(f1.d1_2 videoSize) {
        int width = videoSize.a;
        int height = videoSize.b;
        // A zero width or height is skipped, which avoids dividing by zero. fitToView forces FIT;
        // otherwise file videos use their own resize mode and streams use CROP. Ordinal 0 maps to
        // layout mode 4 and ordinal 1 to mode 0; any other ordinal throws.
        if (width != 0 && height != 0) {
            setAspectRatio((float) width / height);
            ResizeMode resizeMode;
            if (this.fitToView) {
                resizeMode = ResizeMode.FIT;
            } else {
                Content content = this.currentContent;
                resizeMode = content instanceof RenderVideo ? ((RenderVideo) content).resizeMode : ResizeMode.CROP;
            }
            int ordinal = resizeMode.ordinal();
            int mode;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new d9.a_2(7);
                }
                mode = 0;
            } else {
                mode = 4;
            }
            setResizeMode(mode);
        }
    }

    /**
     * Counts every frame and, once per selected token, posts a DelayedTask onto the TextureView's
     * queue instead of running the work here; the token fields it reads and writes are volatile.
     */
    @Override
    public final void F(long presentationTimeUs, long releaseTimeNs, f1.q_2 format, MediaFormat mediaFormat) {
        frameCallbackCount += 1L;
        long attendanceToken = this.selectedToken;
        if (attendanceToken != -1 && attendanceToken != this.lastFrameToken) {
            this.lastFrameToken = attendanceToken;
            this.textureView.post(new DelayedTask(this, attendanceToken, 0));
        }
    }

    @Override
    public final void y(n1.a_2 eventTime, f1.q_2 format) {
        reportFormatChanged("video", format);
    }

    /**
     * A non-positive bufferMs keeps the current bound; positive values are raised to at least
     * 10000, so 8000 becomes 10000 and 60000 stays. Only a player built afterwards uses the new
     * bound, because the load control is set up at creation.
     */
    @Override
    public final void applyPlaylist(PlaylistLayout playlist) {
        this.playlistIndex = playlist.id;
        this.muted = playlist.muted;
        this.fitToView = playlist.fitToView;
        long j = playlist.bufferMs;
        if (j > 0) {
            this.bufferDurationMs = Math.max(j, 10000L);
        }
    }

    /**
     * If anything was active, the last content is ended on the listener, and the player is
     * detached from this TextureView if the view is still its video output. Then a forced release
     * returns the view to NONE before the superclass handles the detachment.
     */
    @Override
    public final void onDetachedFromWindow() {
        PlayerState currentState = getState();
        PlayerState none = PlayerState.NONE;
        if (currentState != none) {
            Integer lastId = this.lastContentId;
            if (lastId != null) {
                int intValue = lastId.intValue();
                RenderListener renderListener = getListener();
                if (renderListener != null) {
                    ((PlaylistView) renderListener).endPlayback(intValue);
                }
            }
            m1.d0_2 playbackPlayer = this.player;
            if (playbackPlayer != null) {
                playbackPlayer.X();
                TextureView textureView = this.textureView;
                if (textureView != null && textureView == playbackPlayer.V) {
                    playbackPlayer.X();
                    playbackPlayer.N();
                    playbackPlayer.R(null);
                    playbackPlayer.J(0, 0);
                }
            }
            releasePlayer(true);
            this.state = none;
        }
        super.onDetachedFromWindow();
    }

    public RenderListener getListener() {
        return this.listener;
    }

    @Override
    public PlayerState getState() {
        return this.state;
    }

    @Override
    public final void prepare(Content content, boolean playWhenReady, long startFrom) {
        // Any preparation coroutine still running is cancelled first.
        m1_2 job = this.releaseJob;
        if (job != null) {
            job.k(null);
        }
        this.releaseJob = null;
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // Absent keys read as 0, so only content that hit the retry limit within the last 60 s is
        // refused; a refusal clears the pending request and leaves state unchanged.
        Long l = (Long) this.retryUntilMap.get(contentKey(content));
        if (currentTimeMillis < (l != null ? l.longValue() : 0L)) {
            this.pendingPlayback = null;
            this.preparing = false;
            return;
        }
        this.pendingContent = null;
        // A limit reached earlier is reset here, so once the cooldown has passed the content gets
        // a fresh five attempts.
        if (this.retryCount >= 5) {
            this.retryCount = 0;
            this.retrying = false;
        }
        // The token comes from a shared counter and becomes the media item id, which
        // currentPlaybackToken later reads back.
        long requestedTime = TimeSeededSequence.counter.incrementAndGet();
        boolean isVideo = content instanceof RenderVideo;
        String videoUri;
        if (isVideo) {
            videoUri = ((RenderVideo) content).uri;
        } else {
            // Only RenderVideo and RenderVideoStream are accepted; anything else is logged and
            // throws.
            if (!(content instanceof RenderVideoStream)) {
                LogUtil.error("ExoVideoView", "Invalid content type " + content, null);
                throw new IllegalArgumentException("Invalid content type");
            }
            videoUri = ((RenderVideoStream) content).url;
        }
        Uri videoUri2 = Uri.parse(videoUri);
        f1.s_2 clippingBuilder = new f1.s_2();
        e0_2 emptyCollection = g0_2.g;
        w0_2 emptyCollectionList = w0_2.j;
        List streamKeys = Collections.EMPTY_LIST;
        w0_2 subtitleConfigurations = w0_2.j;
        f1.v_2 liveConfigurationBuilder = new f1.v_2();
        f1.y_2 requestMetadata = f1.y_2.a;
        String mediaId = String.valueOf(requestedTime);
        f1.x_2 localConfiguration = videoUri2 != null ? new f1.x_2(videoUri2, null, null, streamKeys, subtitleConfigurations, -9223372036854775807L) : null;
        f1.a0_2 mediaItem = new f1.a0_2(mediaId, new f1.u_2(clippingBuilder), localConfiguration, new f1.w_2(liveConfigurationBuilder), f1.d0_2.C, requestMetadata);
        a2.a_2 mediaSource;
        if (isVideo) {
            mediaSource = this.mediaSourceFactory.b(mediaItem);
        } else {
            if (!(content instanceof RenderVideoStream)) {
                throw new IllegalStateException("Unsupported content type");
            }
            long timeoutMs = ((RenderVideoStream) content).timeoutMs;
            // Each stream gets its own HTTP factory: a user agent with the app's version name ("?"
            // if the package lookup fails), and the stream's timeoutMs, narrowed to int, set on
            // two timeout fields.
            e3.e_2 httpFactory = new e3.e_2(1);
            Context context = getContext();
            String platformInfo = i1.j0_2.a_3;
            String versionName = "?";
            try {
                String packageName = context.getPackageName();
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            httpFactory.j = m1.c_2.k(androidx.datastore.preferences.protobuf.d_2.o("PlayerClient/", versionName, " (Linux;Android "),
                    Build.VERSION.RELEASE, ") AndroidXMedia3/1.11.0");
            httpFactory.g = httpFactory.f = (int) timeoutMs;
            httpFactory.h = true;
            // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, anything else is played progressively
            int contentType = i1.j0_2.F(videoUri2);
            if (contentType != 0) {
                if (contentType != 1) {
                    if (contentType != 2) {
                        // Types not recognised as adaptive get a progressive source over the same
                        // HTTP factory.
                        j2.m_2 extractorsFactory = new j2.m_2();
                        f1_2 extractorFactory = new f1_2(0, extractorsFactory);
                        k7.d_2 loadErrorPolicy = new k7.d_2(26);
                        r1.f_2 drmSessionManager = r1.h.a;
                        mediaSource = new h1_2(mediaItem, httpFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576, true, null);
                    } else {
                        mediaSource = new HlsMediaSource$Factory(httpFactory).b(mediaItem);
                    }
                } else {
                    mediaSource = new SsMediaSource$Factory(httpFactory).b(mediaItem);
                }
            } else {
                mediaSource = new DashMediaSource$Factory(httpFactory).b(mediaItem);
            }
        }
        // The request captures the current generation and its token; a later stop, release or
        // prepare makes it stale.
        long contentId = this.generation;
        PrepareRequest request = new PrepareRequest(contentId, requestedTime, content, mediaSource, startFrom);
        this.pendingPlayback = request;
        this.state = PlayerState.PREPARED;
        int id = content.getId();
        String str = content instanceof RenderVideoStream ? "video_stream" : "video";
        PlaybackTelemetryEvent telemetryEvent = new PlaybackTelemetryEvent("content_requested", id, requestedTime, str, null, 0L, 0L, null, null, null, null, 0, 0, 0.0f, 32752);
        try {
            TelemetrySink sink = LogUtil.telemetrySink;
            if (sink != null) {
                sink.send(telemetryEvent);
            }
        } catch (Throwable ignored) {
        }
        // startPlayback runs before attaching, so for streams the synchronous attach already finds
        // playingToken equal to the new token and starts at once.
        if (playWhenReady) {
            startPlayback(request);
        }
        // File videos are attached from a coroutine in the view's scope, tracked in releaseJob;
        // streams are attached right here.
        if (isVideo) {
            this.releaseJob = qg.a0_2.v(this.scope, null, new TaskCoroutine(content, this, request, null, 7), 3);
        } else {
            attachPlaylistItem(request);
        }
    }

    /**
     * Without a player: if no preparation job is active, content is prepared again from
     * pendingContent, currentContent or previousContent, in that order, at offset 0; if a job is
     * still running, its pending request is only started. With a player, the current window
     * replays from 0, state becomes PLAYING, the stall check is armed, and a ReplayProgressLogger
     * runs 1500 ms later with the frame count and token captured before the replay.
     */
    @Override
    public final void resume() {
        Content contentToReplay;
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer == null) {
            m1_2 job = this.releaseJob;
            if (job == null || !job.isActive()) {
                if (this.pendingContent != null) {
                    contentToReplay = this.pendingContent;
                } else if (this.currentContent != null) {
                    contentToReplay = this.currentContent;
                } else if ((contentToReplay = this.previousContent) == null) {
                    return;
                }
                prepare(contentToReplay, true, 0L);
                return;
            }
            PrepareRequest request = this.pendingPlayback;
            if (request == null) {
                return;
            }
            startPlayback(request);
            return;
        }
        Content content = this.currentContent;
        Integer valueOf = content != null ? Integer.valueOf(content.getId()) : null;
        int playbackState = playbackPlayer.D();
        long positionMs = playbackPlayer.w();
        long j = playbackPlayer.A();
        boolean z = playbackPlayer.C();
        StringBuilder append = new StringBuilder("Replay requested; content=").append(valueOf).append("; state=").append(playbackState).append("; positionMs=").append(positionMs);
        StringBuilder sb = append;
        m1.c_2.p(sb, "; durationMs=", j, "; playWhenReady=");
        LogUtil.infoWithTag("ExoVideoView", sb.append(z).toString());
        long frameCallbacksBefore = this.frameCallbackCount;
        long contentToken = this.selectedToken;
        cancelScheduledReplay();
        playbackPlayer.l(playbackPlayer.u(), 0L);
        if (playbackPlayer.D() == 1) {
            playbackPlayer.K();
        }
        playbackPlayer.Q(true);
        this.state = PlayerState.PLAYING;
        scheduleStallCheck();
        long expectedGeneration = this.generation;
        ReplayProgressLogger runnable = new ReplayProgressLogger(this, playbackPlayer, expectedGeneration, contentToken, frameCallbacksBefore);
        postDelayed(runnable, 1500L);
    }

    @Override
    public void setListener(RenderListener renderListener) {
        this.listener = renderListener;
    }

    @Override
    public void setVisible(boolean visible) {
        RenderView.super.setVisible(visible);
    }

    @Override
    public void setVolume(float ratio) {
        // Ignored while muted, since onFirstFrame keeps volume at 0. The ratio scales the
        // content's own volume (1.0 with no content), with 0 and that volume given as bounds; 0.5
        // on a content volume of 0.8 gives 0.4.
        if (this.muted) {
            return;
        }
        Content content = this.currentContent;
        float f = content != null ? content.getVolume() : 1.0f;
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer != null) {
            playbackPlayer.S(x3.q_2.w(ratio * f, 0.0f, f));
        }
    }

    @Override
    public final void start() {
        // Starts the pending request if there is one; after stop or release there is none, so
        // nothing happens.
        PrepareRequest request = this.pendingPlayback;
        if (request != null) {
            startPlayback(request);
        }
    }

    /**
     * Stops without releasing the player: outstanding work is cancelled and invalidated as in
     * releasePlayer, but tokens, contents and retry counters stay. restartPending makes the next
     * attach replace the player's list rather than append to it.
     */
    @Override
    public final void stop() {
        m1_2 job = this.releaseJob;
        if (job != null) {
            job.k(null);
        }
        this.releaseJob = null;
        this.pendingContent = null;
        cancelScheduledReplay();
        this.generation++;
        this.pendingPlayback = null;
        this.restartPending = true;
        m1.d0_2 playbackPlayer = this.player;
        if (playbackPlayer != null) {
            playbackPlayer.X();
            playbackPlayer.T(null);
            // Resets the current cue group after stopping
            Object emptyCueGroup = h1.c_2.b;
            w0_2 emptyCues = w0_2.j;
            long positionUs = playbackPlayer.g0.s;
            new h1.c_2(emptyCues);
        }
        this.state = PlayerState.NONE;
    }
}
