/*
 * Immutable value of five numbers: elapsed realtime, a content-started count, used and maximum
 * heap bytes, and pending playback age. They are in the same order MainHeartbeatTask writes them
 * into its comma-separated record.
 */
package watchdog;

import playback.PlaybackUtil;

public final class Snapshot {

    public final long elapsedRealtimeMs;

    public final long contentStarted;

    public final long heapUsedBytes;

    public final long heapMaxBytes;

    public final long pendingPlaybackMs;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Snapshot)) {
            return false;
        }
        Snapshot that = (Snapshot) other;
        // Two snapshots are equal only when all five fields match, checked in declaration order
        // with an early return on the first difference.
        if (this.elapsedRealtimeMs != that.elapsedRealtimeMs) {
            return false;
        }
        if (this.contentStarted != that.contentStarted) {
            return false;
        }
        if (this.heapUsedBytes != that.heapUsedBytes) {
            return false;
        }
        if (this.heapMaxBytes != that.heapMaxBytes) {
            return false;
        }
        if (this.pendingPlaybackMs != that.pendingPlaybackMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nests PlaybackUtil.hashLong over the first four fields with factor 31, starting from
        // elapsedRealtimeMs's hash times 31, then adds pendingPlaybackMs's hash. Reordering fields
        // changes the hash, and equal snapshots hash equally.
        return Long.hashCode(this.pendingPlaybackMs) + PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashLong(Long.hashCode(this.elapsedRealtimeMs) * 31, 31, this.contentStarted), 31, this.heapUsedBytes), 31, this.heapMaxBytes);
    }

    @Override
    public final String toString() {
        // Builds the labelled text in field order through PlaybackUtil helpers, then appends the
        // last two fields and the closing parenthesis directly.
        StringBuilder sb = PlaybackUtil.newBuilderWithLong(this.elapsedRealtimeMs, "Snapshot(elapsedRealtimeMs=", ", contentStarted=");
        sb.append(this.contentStarted);
        PlaybackUtil.appendStringLong(sb, ", heapUsedBytes=", this.heapUsedBytes, ", heapMaxBytes=");
        sb.append(this.heapMaxBytes);
        sb.append(", pendingPlaybackMs=");
        sb.append(this.pendingPlaybackMs);
        sb.append(")");
        return sb.toString();
    }

    public Snapshot(long elapsedRealtimeMs, long contentStarted, long heapUsedBytes, long heapMaxBytes, long pendingPlaybackMs) {
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.contentStarted = contentStarted;
        this.heapUsedBytes = heapUsedBytes;
        this.heapMaxBytes = heapMaxBytes;
        this.pendingPlaybackMs = pendingPlaybackMs;
    }

}
