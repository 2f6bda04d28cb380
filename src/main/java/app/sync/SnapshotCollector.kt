package app.sync

import app.api.ApiUpdateStatus
import app.telemetry.EventProto

/** Takes what the HTTP update poll brings: the update info and the alarm (AIR) state. */
interface SnapshotCollector {
    fun onUpdateInfo(update: ApiUpdateStatus?)

    fun onAirSnapshot(event: EventProto)
}
