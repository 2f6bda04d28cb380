package app.alarm;

/** Result of {@link AlarmLevelState#actionFor}. */
public enum AlarmAction {
    /**
     * IGNORE marks a stale revision; KEEP means there is nothing to change.
     */
    IGNORE,
    KEEP,
    START,
    RESUME,
    STOP
}
