package app.telemetry;

/** Proto enum of DeviceSettings.inactivity. */
public enum InactivityMode implements com.google.protobuf.Internal.EnumLite {
    INACTIVITY_NONE(0),
    INACTIVITY_SLEEP(1),
    INACTIVITY_CEC(3),
    UNRECOGNIZED(-1);

    public final int number;

    InactivityMode(int number) {
        this.number = number;
    }

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
