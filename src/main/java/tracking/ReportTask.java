package tracking;

import proofofplay.PlayPhase;
import proofofplay.PlayRecord;

/** Writes one proof-of-play record, stamped with the wall time it was posted at. */
public final class ReportTask implements Runnable {
    public final ProofOfPlayTracker tracker;
    public final PlayRecord record;
    public final PlayPhase phase;
    public final long timeMs;

    /** The last argument is unused by the callers (always null). */
    public ReportTask(ProofOfPlayTracker tracker, PlayRecord record, PlayPhase phase, Object unused) {
        this.tracker = tracker;
        this.record = record;
        this.phase = phase;
        this.timeMs = System.currentTimeMillis();
    }

    @Override
    public final void run() {
        tracker.write(record, phase, timeMs);
    }
}
