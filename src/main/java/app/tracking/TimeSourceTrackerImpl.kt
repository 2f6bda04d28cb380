package app.tracking

import app.timesource.TimeSourceTracker

/** The time-source reporting interval in ms. */
class TimeSourceTrackerImpl : TimeSourceTracker {
    @Volatile var interval = 0L
}
