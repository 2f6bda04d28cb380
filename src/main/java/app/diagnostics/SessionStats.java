package app.diagnostics;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Every collection is insertion-ordered, so iteration follows the order in which keys were first
 * added.
 */
public final class SessionStats {
    public final LinkedHashSet activeKeys;
    public final LinkedHashSet failedKeys;
    public final LinkedHashMap firstSeenByKey;
    public final LinkedHashMap flagsByKey;
    public int version;
    public final LinkedHashSet pendingKeys;

    public final LinkedHashMap totalsByKey;
    public final LinkedHashMap countsByKey;

    public final LinkedHashSet uniqueKeys;

    public final LinkedHashSet seenKeys;

    public final LinkedHashMap valuesByKey;

    public long peakMemoryBytes;
    public final long startWallTimeMs;
    public final long startElapsedMs;
    public long totalDurationMs;
    public long idleDurationMs;
    public long firstEventMs;
    public long lastEventMs;
    public long lastUpdateMs;

    /**
     * Both clocks are read together. elapsedRealtime is monotonic and counts deep sleep, so use
     * startElapsedMs for durations. Wall time can jump.
     */
    public SessionStats() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.startWallTimeMs = currentTimeMillis;
        this.startElapsedMs = elapsedRealtime;
        this.totalsByKey = new LinkedHashMap();
        this.countsByKey = new LinkedHashMap();
        this.firstSeenByKey = new LinkedHashMap();
        this.uniqueKeys = new LinkedHashSet();
        this.seenKeys = new LinkedHashSet();
        this.valuesByKey = new LinkedHashMap();
        this.activeKeys = new LinkedHashSet();
        this.pendingKeys = new LinkedHashSet();
        this.failedKeys = new LinkedHashSet();
        this.flagsByKey = new LinkedHashMap();
    }

    /**
     * A missing key starts at 0: addToTotal(5, "a") twice gives 10. Negative amounts subtract, and
     * long overflow wraps silently.
     */
    public final void addToTotal(long amount, String key) {
        LinkedHashMap totals = this.totalsByKey;
        Long current = (Long) totals.get(key);
        totals.put(key, Long.valueOf((current != null ? current.longValue() : 0L) + amount));
    }
}
