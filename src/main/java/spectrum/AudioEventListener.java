package spectrum;

import app.diagnostics.PlaybackTelemetry;

import f1.q_2;

import fg.Intrinsics;

import n1.a_2;
import n1.b_2;

import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;

/**
 * Reports audio callbacks as telemetry with the subtype "audio", tagged with the player's current
 * request fields. Sink failures are swallowed so callbacks always return normally.
 */
public final class AudioEventListener implements b_2 {
    public final SpectrumPlayer player;

    public AudioEventListener(SpectrumPlayer player) {
        this.player = player;
    }

    @Override
    public final void d(a_2 audioSink, String decoderName, long bufferSizeMs) {
        Intrinsics.f(decoderName, "decoderName");
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        // bufferSizeMs goes in the second long slot and decoderName in the first text slot.
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("decoder_initialized", contentId, j, mediaType, "audio", 0L, bufferSizeMs, decoderName, (String) null, (String) null, (String) null, 0, 0, 0.0f, 32544);
        try {
            PlaybackTelemetry logSink = LogUtil.logSink;
            if (logSink != null) {
                logSink.recordEvent(event);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void f(a_2 audioSink, long bufferSizeMs) {
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        // Same shape as above, but there is no decoder name, so the text slot stays null.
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
    public final void u(a_2 audioSink, q_2 format) {
        Intrinsics.f(format, "format");
        int contentId = this.player.contentId;
        long j = this.player.requestSequence;
        String mediaType = this.player.mediaType;
        String eventType = "format_changed";
        // Null p and l fields become empty strings, so this event never carries null for them.
        String str = format.p;
        if (str == null) {
            str = "";
        }
        String rawMediaType = str;
        String str2 = format.l;
        if (str2 == null) {
            str2 = "";
        }
        String rawMediaType2 = str2;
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
