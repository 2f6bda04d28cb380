/*
 * One day's window as start and end values plus an enabled flag, all fixed once constructed.
 */
package config;

/** One day's activity window. */
public final class TimeWindow {
    public final long start;
    public final long end;
    public final boolean enabled;

    public TimeWindow(long start, long end, boolean enabled) {
        this.start = start;
        this.end = end;
        this.enabled = enabled;
    }
}
