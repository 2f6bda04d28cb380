/*
 * Immutable value pairing a WeeklySchedule with the receiver classes used for sleep and wake; the
 * constructor rejects null for any of the three, and equality, hashing and the text form cover all
 * of them.
 */
package app.schedule;

import timetable.WeeklySchedule;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleState {
    public final Class sleepReceiver;
    public final Class wakeReceiver;
    public final WeeklySchedule schedule;

    public ScheduleState(WeeklySchedule schedule, Class sleepReceiver, Class wakeReceiver) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        Intrinsics.checkNotNullParameter(sleepReceiver, "sleepReceiver");
        Intrinsics.checkNotNullParameter(wakeReceiver, "wakeReceiver");
        this.schedule = schedule;
        this.sleepReceiver = sleepReceiver;
        this.wakeReceiver = wakeReceiver;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleState)) {
            return false;
        }
        ScheduleState scheduleState = (ScheduleState) obj;
        if (!Intrinsics.areEqual(this.schedule, scheduleState.schedule)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sleepReceiver, scheduleState.sleepReceiver)) {
            return false;
        }
        if (Intrinsics.areEqual(this.wakeReceiver, scheduleState.wakeReceiver)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with factor 31 as (schedule·31 + sleep)·31 + wake; hashes 1, 2
        // and 3 give (31 + 2)·31 + 3 = 1026.
        return this.wakeReceiver.hashCode() + ((this.sleepReceiver.hashCode() + (this.schedule.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ScheduleState(schedule=" + this.schedule + ", sleepReceiver=" + this.sleepReceiver + ", wakeReceiver=" + this.wakeReceiver + ")";
    }
}
