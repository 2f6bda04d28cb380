/*
 * Maps the numbers of the WifiConfig.type proto field to enum constants; UNRECOGNIZED stands for
 * any number this enum has no constant for.
 */
package app.telemetry;

/** Proto enum of WifiConfig.type. */
public enum WifiType implements com.google.protobuf.Internal.EnumLite {
    WIFI_OPEN(0),
    WIFI_WPA2(1),
    UNRECOGNIZED(-1);

    public final int number;

    WifiType(int number) {
        this.number = number;
    }

    /**
     * Throws for UNRECOGNIZED, though the public number field still reads -1 without this check.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
