/*
 * Keeps the running figures of one playback session: clock readings taken at construction,
 * insertion-ordered maps and sets, and long sums and maxima. Every field is public, the one
 * method, addCount, adds to a per-key total in counts, and nothing in this class synchronises
 * access.
 */
package app.diagnostics;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SessionStats {
    public final LinkedHashSet<Integer> activeIds;
    public final LinkedHashSet<String> formats;
    public final LinkedHashMap<Long, Long> starts;
    public final LinkedHashMap<String, Long> playerErrors;
    public int activeId;
    public final LinkedHashSet<String> decoders;

    public final LinkedHashMap<String, Long> counts;
    public final LinkedHashMap<Long, Long> requestedAt;

    public final LinkedHashSet<Long> firstFrameIds;

    public final LinkedHashSet<Long> readyIds;

    public final LinkedHashMap<Long, Long> bufferingStarts;

    public long firstFrameLatencySum;
    public final long startWallTimeMs;
    public final long startElapsedMs;
    public long firstFrameLatencyMax;
    public long readyLatencySum;
    public long readyLatencyMax;
    public long bufferingSum;
    public long bufferingMax;

    public SessionStats() {
        // Both clocks are read back to back so the wall time and the time since boot describe
        // almost the same instant; elapsedRealtime keeps counting through deep sleep and ignores
        // wall-clock changes.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.startWallTimeMs = currentTimeMillis;
        this.startElapsedMs = elapsedRealtime;
        this.counts = new LinkedHashMap();
        this.requestedAt = new LinkedHashMap();
        this.starts = new LinkedHashMap();
        this.firstFrameIds = new LinkedHashSet();
        this.readyIds = new LinkedHashSet();
        this.bufferingStarts = new LinkedHashMap();
        this.activeIds = new LinkedHashSet();
        this.decoders = new LinkedHashSet();
        this.formats = new LinkedHashSet();
        this.playerErrors = new LinkedHashMap();
    }

    /**
     * A missing key starts at 0: addCount(5, "a") twice gives 10. Negative amounts subtract, and
     * long overflow wraps silently.
     */
    public final void addCount(long amount, String key) {
        LinkedHashMap totals = this.counts;
        Long current = (Long) totals.get(key);
        // put on an existing key replaces the value but keeps the key's original place in the
        // LinkedHashMap's iteration order.
        totals.put(key, Long.valueOf((current != null ? current.longValue() : 0L) + amount));
    }
}
