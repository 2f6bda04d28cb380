package alarm.schedule;

/** Outcome of a wait step. */
public enum WaitOutcome {
    /**
     * WaitInterruptCheck never returns DEADLINE; it returns null when neither other outcome
     * applies.
     */
    DEADLINE,
    CLOCK_CHANGED,
    INTERRUPTED
}
