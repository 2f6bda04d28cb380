package app.telemetry;

public enum TriggerStatus implements com.google.protobuf.w_2 {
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
}
