package app.timesource

/** Whether time-source reporting is on. */
class Session {
    @Volatile var enabled = false
}
