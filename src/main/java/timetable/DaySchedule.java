package timetable;

/** One day's active window, in ms of the local day; start > end runs past midnight. */
public final class DaySchedule {
    public final long start;
    public final long end;
    public final boolean enabled;

    public DaySchedule(long start, long end, boolean enabled) {
        this.start = start;
        this.end = end;
        this.enabled = enabled;
    }
}
