/*
 * Records, per integer key, a millisecond reading from System.nanoTime; clear removes every entry.
 */
package app.telemetry2;

import java.util.HashMap;

public final class StartTimeRegistry {
    public static final StartTimeRegistry INSTANCE = new StartTimeRegistry();
    public static final HashMap startTimes = new HashMap();


    public final synchronized void clear() {
        startTimes.clear();
    }

    public final synchronized void start(int number) {
        // putIfAbsent keeps the first reading, so calling start again for the same key changes
        // nothing until clear runs.
        startTimes.putIfAbsent(Integer.valueOf(number), Long.valueOf(System.nanoTime() / 1_000_000));
    }
}
