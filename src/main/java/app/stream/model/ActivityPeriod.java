/*
 * Holds one optional DayActivity for each weekday, Monday to Sunday, with equality, hashing and
 * text form built from those seven values. The constructor takes a presence bit mask and seven day
 * values: bit 0x01 through bit 0x40 select mon through sun in order, and any day whose bit is
 * clear is stored as null whatever argument was passed. equals, hashCode and toString then walk
 * the same seven fields in the same order, so a day dropped by the mask compares, hashes and
 * prints as absent.
 */
package app.stream.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class ActivityPeriod {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final ActivityPeriodCompanion Companion = new ActivityPeriodCompanion();

    /**
     * Null whenever bit 0x01 of the constructor mask was clear; the six fields below follow the
     * same rule with the next bits.
     */
    public final DayActivity mon;

    public final DayActivity tue;

    public final DayActivity wed;

    public final DayActivity thu;

    public final DayActivity fri;

    public final DayActivity sat;

    public final DayActivity sun;

    // seen: bit mask of the days present in the decoded input; absent days stay null
    public ActivityPeriod(int seen, DayActivity mon, DayActivity tue, DayActivity wed, DayActivity thu,
            DayActivity fri, DayActivity sat, DayActivity sun) {
        // No bit is required here: seen = 0 leaves all seven days null and throws nothing.
        // Example: seen = 0x41 (65) keeps mon and sun and drops the five middle arguments, even
        // non-null ones.
        if ((seen & 1) == 0) {
            this.mon = null;
        } else {
            this.mon = mon;
        }
        if ((seen & 2) == 0) {
            this.tue = null;
        } else {
            this.tue = tue;
        }
        if ((seen & 4) == 0) {
            this.wed = null;
        } else {
            this.wed = wed;
        }
        if ((seen & 8) == 0) {
            this.thu = null;
        } else {
            this.thu = thu;
        }
        if ((seen & 0x10) == 0) {
            this.fri = null;
        } else {
            this.fri = fri;
        }
        if ((seen & 0x20) == 0) {
            this.sat = null;
        } else {
            this.sat = sat;
        }
        if ((seen & 0x40) == 0) {
            this.sun = null;
            // sun is the last field, so returning here still leaves each final field assigned
            // exactly once on either path.
            return;
        }
        this.sun = sun;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null and for any other type, so those return false.
        if (other instanceof ActivityPeriod) {
            ActivityPeriod activityPeriod = (ActivityPeriod)other;
            // Days are passed pairwise to fg.k_2.b from mon to sun, and the first pair it rejects
            // returns false without looking at later days.
            if (!fg.k_2.b(mon, activityPeriod.mon)) {
                return false;
            } else if (!fg.k_2.b(tue, activityPeriod.tue)) {
                return false;
            } else if (!fg.k_2.b(wed, activityPeriod.wed)) {
                return false;
            } else if (!fg.k_2.b(thu, activityPeriod.thu)) {
                return false;
            } else if (!fg.k_2.b(fri, activityPeriod.fri)) {
                return false;
            } else if (!fg.k_2.b(sat, activityPeriod.sat)) {
                return false;
            } else if (!fg.k_2.b(sun, activityPeriod.sun)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the days with multiplier 31, and a null day adds 0; int overflow wraps. Example:
        // only sun set with hash h gives h, only mon set gives h * 31^6 = h * 887503681 (wrapped),
        // and all null gives 0.
        return (
                (
                        (
                                (
                                        (
                                                (
                                                        (mon == null ? 0 : mon.hashCode()) * 31
                                                                + (tue == null ? 0 : tue.hashCode())
                                                        ) * 31
                                                                + (wed == null ? 0 : wed.hashCode())
                                                ) * 31
                                                        + (thu == null ? 0 : thu.hashCode())
                                        ) * 31 + (
                                        fri == null ? 0 : fri.hashCode()
                                )
                                ) * 31
                                        + (sat == null ? 0 : sat.hashCode())
                ) * 31
                        + (sun == null ? 0 : sun.hashCode())
        );
    }

    @Override
    public String toString() {
        // String concatenation prints a null day as null, so an empty mask shows every day as
        // null.
        return (
                "ActivityPeriod(mon=" + mon
                        + ", tue=" + tue
                        + ", wed=" + wed
                        + ", thu=" + thu
                        + ", fri=" + fri
                        + ", sat=" + sat
                        + ", sun=" + sun
                        + ")"
        );
    }
}
