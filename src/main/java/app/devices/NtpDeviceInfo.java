/*
 * An immutable value describing a time-sync peer: id, address, an rtc flag, group, time-source
 * kind, last trusted sync time and uncertainty. equals compares all seven fields. hashCode
 * combines hashes of the same seven fields through helper calls using the multiplier 31. toString
 * lists them, which is what DeviceRegistry's removal log prints.
 */
package app.devices;

import app.time.TimeSourceKind;

import kotlin.jvm.internal.Intrinsics;

import playback.PlaybackUtil;

public final class NtpDeviceInfo {


    public final String id;

    public final String address;

    public final boolean rtc;

    public final String group;

    public final TimeSourceKind source;
    public final long lastTrustedSyncUtcMillis;
    public final long uncertaintyMillis;

    public NtpDeviceInfo(String id, String address, boolean rtc, String group, TimeSourceKind source, long lastTrustedSyncUtcMillis, long uncertaintyMillis) {

        // Only the four reference fields are null-checked; the boolean and the two longs cannot be
        // null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(source, "source");
        this.id = id;
        this.address = address;
        this.rtc = rtc;
        this.group = group;
        this.source = source;
        this.lastTrustedSyncUtcMillis = lastTrustedSyncUtcMillis;
        this.uncertaintyMillis = uncertaintyMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NtpDeviceInfo)) {
            return false;
        }
        NtpDeviceInfo ntpDevice = (NtpDeviceInfo) obj;
        // Fields are checked in declaration order and the first mismatch returns false. source is
        // compared by reference rather than with equals.
        if (!Intrinsics.areEqual(this.id, ntpDevice.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, ntpDevice.address)) {
            return false;
        }
        if (this.rtc != ntpDevice.rtc) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, ntpDevice.group)) {
            return false;
        }
        if (this.source != ntpDevice.source) {
            return false;
        }
        if (this.lastTrustedSyncUtcMillis != ntpDevice.lastTrustedSyncUtcMillis) {
            return false;
        }
        return this.uncertaintyMillis == ntpDevice.uncertaintyMillis;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares also feeds this hash, so equal objects hash alike.
        return Long.hashCode(this.uncertaintyMillis) + PlaybackUtil.hashLong((this.source.hashCode() + androidx.datastore.preferences.protobuf.d_2.b(PlaybackUtil.hashBoolean(androidx.datastore.preferences.protobuf.d_2.b(this.id.hashCode() * 31, 31, this.address), 31, this.rtc), 31, this.group)) * 31, 31, this.lastTrustedSyncUtcMillis);
    }

    @Override
    public final String toString() {
        return "NtpDeviceInfo(id=" + this.id + ", address=" + this.address + ", rtc=" + this.rtc + ", group=" + this.group + ", source=" + this.source + ", lastTrustedSyncUtcMillis=" + this.lastTrustedSyncUtcMillis + ", uncertaintyMillis=" + this.uncertaintyMillis + ")";
    }
}
