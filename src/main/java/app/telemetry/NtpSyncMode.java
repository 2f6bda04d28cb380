package app.telemetry;

/** Proto enum of DeviceSettings.ntp_sync_type. */
public enum NtpSyncMode implements com.google.protobuf.Internal.EnumLite {
    NTP_SYNC_REMOTE_ONLY(0),
    NTP_SYNC_LOCAL_ONLY(1),
    NTP_SYNC_DYNAMIC(2),
    UNRECOGNIZED(-1);

    public final int number;

    NtpSyncMode(int number) {
        this.number = number;
    }

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
