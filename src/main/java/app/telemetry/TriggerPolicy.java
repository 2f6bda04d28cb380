package app.telemetry;

/** Proto enum of TriggerCommand.conflict_policy. */
public enum TriggerPolicy {
    TRIGGER_REPLACE(0),
    TRIGGER_IGNORE_IF_BUSY(1),
    UNRECOGNIZED(-1);

    public final int number;

    TriggerPolicy(int number) {
        this.number = number;
    }
}
