/*
 * Status codes for a trigger as a protobuf-lite enum, each constant holding its wire number from 0
 * to 5.
 */
package app.telemetry;

public enum TriggerStatus implements com.google.protobuf.Internal.EnumLite {
    TRIGGER_RECEIVED(0),
    TRIGGER_STARTED(1),
    TRIGGER_COMPLETED(2),
    TRIGGER_REJECTED(3),
    TRIGGER_EXPIRED(4),
    TRIGGER_ERROR(5),
    UNRECOGNIZED(-1);

    public final int number;

    TriggerStatus(int number) {
        this.number = number;
    }

    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so asking for one throws rather than returning -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
