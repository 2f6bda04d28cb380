/*
 * Seven DaySchedule fields, one per weekday from Monday to Sunday, are set once by the constructor
 * and are final, so a schedule never changes after it is built.
 */
package timetable;

/** The device's active window of each week day; null means active all day. */
public final class WeeklySchedule {
    public final DaySchedule monday;
    public final DaySchedule tuesday;
    public final DaySchedule wednesday;
    public final DaySchedule thursday;
    public final DaySchedule friday;
    public final DaySchedule saturday;
    public final DaySchedule sunday;

    /**
     * Arguments go Monday first; the types cannot catch two swapped days, which would put each
     * window on the wrong weekday.
     */
    public WeeklySchedule(DaySchedule monday, DaySchedule tuesday, DaySchedule wednesday, DaySchedule thursday,
            DaySchedule friday, DaySchedule saturday, DaySchedule sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }
}
