package app.telemetry;

/** Proto enum of TriggerCommand.operation. */
public enum TriggerAction {
    TRIGGER_FIRE(0),
    TRIGGER_ACTIVATE(1),
    TRIGGER_DEACTIVATE(2),
    TRIGGER_STOP(3),
    UNRECOGNIZED(-1);

    public final int number;

    TriggerAction(int number) {
        this.number = number;
    }
}
