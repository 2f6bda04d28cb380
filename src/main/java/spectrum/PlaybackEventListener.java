/*
 * Turns Player.Listener callbacks into telemetry and into the "playback started" call on the
 * player's ContentListener. The listener shares mutable state with the SpectrumPlayer it was built
 * with. It reads contentId, requestSequence and mediaType there, and writes lastReportedSequence
 * and hasError. onPlayerError raises hasError, and the next first-time start of a request reports
 * "recovery" and clears it. onPlaybackStateChanged logs the buffering and ready states, and on
 * ready with play-when-ready it notifies readyListener.
 */
package spectrum;

import app.diagnostics.PlaybackTelemetry;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;

public final class PlaybackEventListener implements Player.Listener {
    public final SpectrumPlayer player;

    public PlaybackEventListener(SpectrumPlayer player) {
        this.player = player;
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        // content_started is sent once per request. For example, with requestSequence 7 and
        // lastReportedSequence -1, the event is sent and 7 is stored. A later pause and resume of
        // the same request finds 7 == 7 and sends nothing. Before any request both fields are -1,
        // so nothing is sent.
        if (z && this.player.requestSequence != this.player.lastReportedSequence) {
            this.player.lastReportedSequence = this.player.requestSequence;
            int contentId = this.player.contentId;
            long j = this.player.requestSequence;
            String mediaType = this.player.mediaType;
            PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("content_started", contentId, j, mediaType, null, 0L, 0L, (String) null, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32752);
            try {
                PlaybackTelemetry logSink = LogUtil.logSink;
                if (logSink != null) {
                    logSink.recordEvent(event);
                }
            } catch (Throwable unused) {
            }
            SpectrumPlayer spectrumPlayer = this.player;
            // Recovery is only checked inside the first-start branch. An error followed by the
            // same request playing again is reported as recovery only when a later request first
            // starts playing.
            if (spectrumPlayer.hasError) {
                spectrumPlayer.hasError = false;
                int contentId2 = spectrumPlayer.contentId;
                long j2 = spectrumPlayer.requestSequence;
                String mediaType2 = spectrumPlayer.mediaType;
                PlaybackTelemetryEvent event2 = new PlaybackTelemetryEvent("recovery", contentId2, j2, mediaType2, null, 0L, 0L, (String) null, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32752);
                try {
                    PlaybackTelemetry logSink2 = LogUtil.logSink;
                    if (logSink2 != null) {
                        logSink2.recordEvent(event2);
                    }
                } catch (Throwable unused) {
                }
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The flag is set before anything is logged, so it holds even if recording the event
        // throws.
        this.player.hasError = true;
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        String message = error.getMessage();
        // A null message becomes an empty string before it is cut to 300 characters.
        String E0 = StringsKt.take(message == null ? "" : message, 300);
        String a = error.getErrorCodeName();
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("player_error", contentId, j, mediaType, null, 0L, 0L, E0, a, (String) null, (String) null, 0, 0, 0.0f, 32368);
        try {
            PlaybackTelemetry logSink = LogUtil.logSink;
            if (logSink != null) {
                logSink.recordEvent(event);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        Throwable th;
        // State 2 is Player.STATE_BUFFERING and state 3 is Player.STATE_READY. Other states, such
        // as idle and ended, log nothing.
        if (i == 2) {
            int contentId = this.player.contentId;
            long j = this.player.requestSequence;
            String mediaType = this.player.mediaType;
            PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("buffering", contentId, j, mediaType, null, 0L, 0L, (String) null, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32752);
            try {
                PlaybackTelemetry logSink = LogUtil.logSink;
                if (logSink != null) {
                    logSink.recordEvent(event);
                }
            } catch (Throwable th2) {
                th = th2;
            }
        } else if (i == 3) {
            int contentId2 = this.player.contentId;
            long j2 = this.player.requestSequence;
            String mediaType2 = this.player.mediaType;
            PlaybackTelemetryEvent event2 = new PlaybackTelemetryEvent("ready", contentId2, j2, mediaType2, null, 0L, 0L, (String) null, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32752);
            try {
                PlaybackTelemetry logSink2 = LogUtil.logSink;
                if (logSink2 != null) {
                    logSink2.recordEvent(event2);
                }
            } catch (Throwable th3) {
                th = th3;
            }
        }
        // A null readyListener is skipped.
        if (i == 3 && this.player.exoPlayer.getPlayWhenReady()) {
            ContentListener host = this.player.readyListener;
            if (host != null) {
                host.onPlaybackStarted();
            }
        }
    }
}
