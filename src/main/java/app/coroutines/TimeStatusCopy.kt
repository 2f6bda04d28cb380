package app.coroutines

import app.time.TimeStatus

/** A copy of the status with a new time zone id and revision. */
fun TimeStatus.copy(timeZoneId: String, revision: Long): TimeStatus =
    TimeStatus(source, leaderId, lastTrustedSyncUtcMillis, uncertaintyMillis, consecutiveFailures, lastFailure, timeZoneId, revision)
