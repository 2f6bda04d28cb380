/*
 * Immutable value describing the time this device advertises. It holds an rtc flag, a group, the
 * kind of time source, the last trusted sync in UTC milliseconds and an uncertainty in
 * milliseconds. The port is not a field: 1124 is fixed and appears only in hashCode and toString,
 * so two instances never differ by port. The field names match the group, rtc, source, last_sync
 * and uncertainty attributes that NsdResolveListener reads.
 */
package app.nsd;

import app.time.TimeSourceKind;

import kotlin.jvm.internal.Intrinsics;

import playback.PlaybackUtil;

public final class NsdTimeAdvertisement {
    public final boolean rtc;
    public final String group;
    public final app.time.TimeSourceKind source;
    public final long lastTrustedSyncUtcMillis;
    public final long uncertaintyMillis;

    public NsdTimeAdvertisement(long lastTrustedSyncUtcMillis, long uncertaintyMillis, String group, app.time.TimeSourceKind source, boolean rtc) {
        // Only group is null-checked here; the other reference field, source, is stored as given.
        Intrinsics.checkNotNullParameter(group, "group");
        this.rtc = rtc;
        this.group = group;
        this.source = source;
        this.lastTrustedSyncUtcMillis = lastTrustedSyncUtcMillis;
        this.uncertaintyMillis = uncertaintyMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity shortcut returns true. Otherwise a different class, or any one of the five
        // differing fields, gives false. source is an enum, so == compares it correctly.
        if (this != obj) {
            return obj instanceof NsdTimeAdvertisement
                    && this.rtc == ((NsdTimeAdvertisement) obj).rtc
                    && Intrinsics.areEqual(this.group, ((NsdTimeAdvertisement) obj).group)
                    && this.source == ((NsdTimeAdvertisement) obj).source
                    && this.lastTrustedSyncUtcMillis == ((NsdTimeAdvertisement) obj).lastTrustedSyncUtcMillis
                    && this.uncertaintyMillis == ((NsdTimeAdvertisement) obj).uncertaintyMillis;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the fixed port 1124 times 31. It then folds in rtc, group, source,
        // lastTrustedSyncUtcMillis and finally uncertaintyMillis, in that order.
        return Long.hashCode(this.uncertaintyMillis)
                + PlaybackUtil.hashLong(
                        (this.source.hashCode()
                                        + androidx.datastore.preferences.protobuf.d_2.b(
                                                PlaybackUtil.hashBoolean(
                                                        Integer.hashCode(1124) * 31, 31, this.rtc),
                                                31,
                                                this.group))
                                * 31,
                        31,
                        this.lastTrustedSyncUtcMillis);
    }

    @Override
    public final String toString() {
        // The port is printed as the constant 1124, not a stored value.
        return "NsdTimeAdvertisement(port=1124, rtc="
                + this.rtc
                + ", group="
                + this.group
                + ", source="
                + this.source
                + ", lastTrustedSyncUtcMillis="
                + this.lastTrustedSyncUtcMillis
                + ", uncertaintyMillis="
                + this.uncertaintyMillis
                + ")";
    }
}
