/*
 * Holds one activity window per weekday, each set once through the constructor; a caller picks the
 * field for a day and must handle null as that day having no window.
 */
package config;

/** Activity window per weekday; a null day has no window. */
public final class ActivityWindows {
    public final TimeWindow monday;
    public final TimeWindow tuesday;
    public final TimeWindow wednesday;
    public final TimeWindow thursday;
    public final TimeWindow friday;
    public final TimeWindow saturday;
    public final TimeWindow sunday;

    /**
     * Arguments run Monday to Sunday, all of one type, so a swapped pair still compiles but shifts
     * windows to other days.
     */
    public ActivityWindows(TimeWindow monday, TimeWindow tuesday, TimeWindow wednesday, TimeWindow thursday,
            TimeWindow friday, TimeWindow saturday, TimeWindow sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }
}
