package app.telemetry;

/** Proto enum of DeviceSettings.offline_reboot_type. */
public enum ConnectivityState {
    NONE(0),
    NO_NETWORK(1),
    NO_INTERNET(2),
    UNRECOGNIZED(-1);

    public final int number;

    ConnectivityState(int number) {
        this.number = number;
    }
}
