/*
 * Reports three audio events from the player's engine as telemetry: decoder set-up, output
 * underrun and a change of input format. Each event is tagged with the player's current contentId,
 * requestSequence and mediaType, so it can be matched to the request that started playback. Each
 * handler builds the event, then gives it to the shared LogUtil.logSink if one is set. Anything
 * thrown while recording is caught and dropped, so telemetry cannot break the engine's callback.
 * The class keeps no state of its own beyond the player it reads from.
 */
package spectrum;

import app.diagnostics.PlaybackTelemetry;

import androidx.media3.common.Format;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;

/**
 * Registered on the engine with addAnalyticsListener in the SpectrumPlayer constructor, so its
 * callbacks read the fields of that same player instance.
 */
public final class AudioEventListener implements AnalyticsListener {
    public final SpectrumPlayer player;

    public AudioEventListener(SpectrumPlayer player) {
        this.player = player;
    }

    @Override
    public final void onAudioDecoderInitialized(AnalyticsListener.EventTime audioSink, String decoderName, long bufferSizeMs) {
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        // The decoder name and the sink's buffer size in milliseconds are the only values taken
        // from the callback. The trailing numbers are passed through unchanged.
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("decoder_initialized", contentId, j, mediaType, "audio", 0L, bufferSizeMs, decoderName, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32544);
        try {
            // The sink is read fresh on every call. While it is null the event is built and then
            // discarded without error.
            PlaybackTelemetry logSink = LogUtil.logSink;
            if (logSink != null) {
                logSink.recordEvent(event);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onAudioUnderrun(AnalyticsListener.EventTime audioSink, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        // Same shape as the decoder event. Here bufferSizeMs is the only value from the callback
        // that goes into the event.
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("audio_underrun", contentId, j, mediaType, "audio", 0L, bufferSizeMs, (String) null, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32672);
        try {
            PlaybackTelemetry logSink = LogUtil.logSink;
            if (logSink != null) {
                logSink.recordEvent(event);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onAudioInputFormatChanged(AnalyticsListener.EventTime audioSink, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Intrinsics.checkNotNullParameter(format, "format");
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        String eventType = "format_changed";
        // Null sampleMimeType and codecs become empty strings, so this event never carries null for them.
        String str = format.sampleMimeType;
        if (str == null) {
            str = "";
        }
        String rawMediaType = str;
        String str2 = format.codecs;
        if (str2 == null) {
            str2 = "";
        }
        String rawMediaType2 = str2;
        // The mime type and codecs go into the tenth and eleventh constructor slots. Both are
        // already non-null at this point.
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent(eventType, contentId, j, mediaType, "audio", 0L, 0L, (String) null, (String) null, rawMediaType, rawMediaType2, 0, 0, 0.0f, 31200);
        try {
            PlaybackTelemetry logSink = LogUtil.logSink;
            if (logSink != null) {
                logSink.recordEvent(event);
            }
        } catch (Throwable unused) {
        }
    }
}
