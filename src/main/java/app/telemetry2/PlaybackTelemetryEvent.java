/*
 * Immutable record of one playback telemetry event. It holds content and track ids, count,
 * duration, text, error and format details, and the elapsed-realtime clock read in the
 * constructor. Bits in the constructor's mask replace chosen arguments with defaults. equals,
 * hashCode and toString cover all fifteen fields, the timestamp included, so two events built from
 * identical arguments at different moments are unequal.
 */
package app.telemetry2;

import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackTelemetryEvent {
    public final int contentId;
    public final long count;
    public final long durationMs;
    public final long elapsedRealtimeMs;
    public final String errorCode;
    public final float frameRate;
    public final int height;
    public final String mediaKind;
    public final String mimeType;
    public final String codecs;
    public final long token;
    public final String trackType;
    public final String type;
    public final String text;
    public final int width;


    public PlaybackTelemetryEvent(String type, int contentId, long token, String mediaKind, String trackType,
                                  long count, long durationMs, String text, String errorCode, String mimeType, String codecs,
                                  int width, int height, float frameRate, int mask) {
        // each set bit in mask replaces the matching argument with its default value
        String eventKind2 = (mask & 8) != 0 ? "" : mediaKind;
        String eventKind4 = (mask & 128) != 0 ? "" : text;
        // Read once, in milliseconds since boot, counting time in deep sleep, so it is not
        // affected by wall-clock changes.
        long elapsedRealtimeMs = SystemClock.elapsedRealtime();

        // Only mediaKind and text are checked, and only after defaults apply, so a null passed
        // with its mask bit set is accepted, while a null with the bit clear throws.
        Intrinsics.checkNotNullParameter(eventKind2, "mediaKind");
        Intrinsics.checkNotNullParameter(eventKind4, "text");

        trackType = (mask & 16) != 0 ? "" : trackType;
        // Bits 1, 2 and 4 change nothing, so type, contentId and token are always kept. count
        // defaults to 1, not 0: mask 96 (32 + 64) yields count 1 and durationMs 0 whatever was
        // passed.
        long eventKind5 = (mask & 32) != 0 ? 1L : count;
        long eventKind6 = (mask & 64) != 0 ? 0L : durationMs;
        String eventKind3 = (mask & 256) != 0 ? "" : errorCode;
        String eventKind7 = (mask & 512) != 0 ? "" : mimeType;
        codecs = (mask & 1024) != 0 ? "" : codecs;
        width = (mask & 2048) != 0 ? 0 : width;
        height = (mask & 4096) != 0 ? 0 : height;
        frameRate = (mask & 8192) != 0 ? 0.0f : frameRate;

        this.type = type;
        this.contentId = contentId;
        this.token = token;
        this.mediaKind = eventKind2;
        this.trackType = trackType;
        this.count = eventKind5;
        this.durationMs = eventKind6;
        this.text = eventKind4;
        this.errorCode = eventKind3;
        this.mimeType = eventKind7;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackTelemetryEvent)) {
            return false;
        }
        PlaybackTelemetryEvent event = (PlaybackTelemetryEvent) obj;
        // Strings use Intrinsics.areEqual, which is null-safe; frameRate uses Float.compare, so
        // NaN equals NaN.
        return Intrinsics.areEqual(this.type, event.type) && this.contentId == event.contentId && this.token == event.token && Intrinsics.areEqual(this.mediaKind, event.mediaKind) && Intrinsics.areEqual(this.trackType, event.trackType) && this.count == event.count && this.durationMs == event.durationMs && Intrinsics.areEqual(this.text, event.text) && Intrinsics.areEqual(this.errorCode, event.errorCode) && Intrinsics.areEqual(this.mimeType, event.mimeType) && Intrinsics.areEqual(this.codecs, event.codecs) && this.width == event.width && this.height == event.height && Float.compare(this.frameRate, event.frameRate) == 0 && this.elapsedRealtimeMs == event.elapsedRealtimeMs;
    }

    public final int hashCode() {
        // Each step adds the next field and multiplies by 31, and the last field is added without
        // multiplying; the seven string fields are dereferenced, so hashing needs all of them
        // non-null.
        int result = this.type.hashCode() * 31;
        result = (Integer.hashCode(this.contentId) + result) * 31;
        result = (Long.hashCode(this.token) + result) * 31;
        result = (this.mediaKind.hashCode() + result) * 31;
        result = (this.trackType.hashCode() + result) * 31;
        result = (Long.hashCode(this.count) + result) * 31;
        result = (Long.hashCode(this.durationMs) + result) * 31;
        result = (this.text.hashCode() + result) * 31;
        result = (this.errorCode.hashCode() + result) * 31;
        result = (this.mimeType.hashCode() + result) * 31;
        result = (this.codecs.hashCode() + result) * 31;
        result = (Integer.hashCode(this.width) + result) * 31;
        result = (Integer.hashCode(this.height) + result) * 31;
        result = (Float.hashCode(this.frameRate) + result) * 31;
        return Long.hashCode(this.elapsedRealtimeMs) + result;
    }

    public final String toString() {
        // Lists every field in declaration order of the constructor, with the timestamp last.
        StringBuilder sb = new StringBuilder("PlaybackTelemetryEvent(type=");
        sb.append(this.type);
        sb.append(", contentId=");
        sb.append(this.contentId);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", mediaKind=");
        sb.append(this.mediaKind);
        sb.append(", trackType=");
        sb.append(this.trackType);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", codecs=");
        sb.append(this.codecs);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", frameRate=");
        sb.append(this.frameRate);
        sb.append(", elapsedRealtimeMs=");
        sb.append(this.elapsedRealtimeMs);
        sb.append(")");
        return sb.toString();
    }
}
