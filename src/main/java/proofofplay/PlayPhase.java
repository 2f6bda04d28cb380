package proofofplay;

/** Whether a proof-of-play record marks the start or the end of a play. */
public enum PlayPhase {
    START,
    END
}
