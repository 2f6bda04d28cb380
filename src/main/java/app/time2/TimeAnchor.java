/*
 * Immutable snapshot tying a UTC reading to the elapsed-realtime value and boot id it was taken
 * under, plus its source, the last trusted sync time and an uncertainty bound. TimeManager builds
 * one on every clock read and stores it as TimeAnchorStore.cachedTime. Realtime only makes sense
 * within one boot, which is why the boot id travels with it. copyWith derives a changed copy, and
 * equals, hashCode and toString cover all six fields.
 */
package app.time2;

import app.time.TimeSourceKind;

import fg.k_2;

public final class TimeAnchor {
    public final long utcMillis;
    public final long elapsedRealtimeMillis;
    public final String bootId;
    public final TimeSourceKind source;
    public final long lastTrustedSyncUtcMillis;
    public final long uncertaintyMillis;

    public TimeAnchor(long utcMillis, long elapsedRealtimeMillis, String bootId, TimeSourceKind source, long lastTrustedSyncUtcMillis, long uncertaintyMillis) {
        k_2.f(bootId, "bootId");
        this.utcMillis = utcMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.bootId = bootId;
        this.source = source;
        this.lastTrustedSyncUtcMillis = lastTrustedSyncUtcMillis;
        this.uncertaintyMillis = uncertaintyMillis;
    }

    // Mask bit 4 keeps the anchor's boot id, bit 8 keeps its source.
    public static TimeAnchor copyWith(TimeAnchor timeAnchor, long utcMillis, long elapsedRealtimeMillis, String bootId, long uncertaintyMillis, int mask) {
        String currentBootId = timeAnchor.bootId;
        // Without bit 4 the bootId argument is used. For example, mask 12 keeps both the old boot
        // id and the old source.
        if ((mask & 4) != 0) {
            bootId = currentBootId;
        }
        TimeSourceKind source = timeAnchor.source;
        // Unless bit 8 is set, the source is relabelled SAVED_ANCHOR. So mask 4 keeps the boot id
        // but still marks the copy as coming from a saved anchor.
        if ((mask & 8) == 0) {
            source = TimeSourceKind.SAVED_ANCHOR;
        }
        // The last trusted sync time always carries over from the original, because there is no
        // parameter to change it.
        long lastTrustedSyncUtcMillis = timeAnchor.lastTrustedSyncUtcMillis;
        k_2.f(bootId, "bootId");
        return new TimeAnchor(utcMillis, elapsedRealtimeMillis, bootId, source, lastTrustedSyncUtcMillis, uncertaintyMillis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeAnchor)) {
            return false;
        }
        TimeAnchor other = (TimeAnchor) o;
        if (utcMillis != other.utcMillis) {
            return false;
        }
        if (elapsedRealtimeMillis != other.elapsedRealtimeMillis) {
            return false;
        }
        if (!k_2.b(bootId, other.bootId)) {
            return false;
        }
        if (source != other.source) {
            return false;
        }
        if (lastTrustedSyncUtcMillis != other.lastTrustedSyncUtcMillis) {
            return false;
        }
        return uncertaintyMillis == other.uncertaintyMillis;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them. A null
        // source contributes 0.
        int result = Long.hashCode(utcMillis) * 31;
        result = (result + Long.hashCode(elapsedRealtimeMillis)) * 31;
        result = (result + bootId.hashCode()) * 31;
        result = (result + (source == null ? 0 : source.hashCode())) * 31;
        result = (result + Long.hashCode(lastTrustedSyncUtcMillis)) * 31;
        return result + Long.hashCode(uncertaintyMillis);
    }

    @Override
    public String toString() {
        return "TimeAnchor(utcMillis=" + utcMillis + ", elapsedRealtimeMillis=" + elapsedRealtimeMillis
                + ", bootId=" + bootId + ", source=" + source + ", lastTrustedSyncUtcMillis=" + lastTrustedSyncUtcMillis
                + ", uncertaintyMillis=" + uncertaintyMillis + ")";
    }
}
