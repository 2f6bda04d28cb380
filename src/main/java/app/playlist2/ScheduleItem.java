/*
 * Immutable time slot made of a week day and a start and end value, with value equality over all
 * three fields.
 */
package app.playlist2;

import playback.PlaybackUtil;

public final class ScheduleItem {
    public final int weekDay;
    public final long start;
    public final long end;

    public ScheduleItem(int weekDay, long start, long end) {
        this.weekDay = weekDay;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduleItem)) {
            return false;
        } else {
            if (this.weekDay != ((ScheduleItem)other).weekDay) {
                return false;
            } else if (this.start != ((ScheduleItem)other).start) {
                return false;
            } else {
                return this.end == ((ScheduleItem)other).end;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Seeds with weekDay times 31 (weekDay 2 gives 62), folds in start, then adds
        // Long.hashCode(end), which is 0 when end is 0.
        return Long.hashCode(this.end) + PlaybackUtil.hashLong(Integer.hashCode(this.weekDay) * 31, 31, this.start);
    }

    @Override
    public final String toString() {
        return "ScheduleItem(weekDay=" + this.weekDay + ", start=" + this.start + ", end=" + this.end + ")";
    }
}
