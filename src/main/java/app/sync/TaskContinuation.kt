/*
 * Runs one suspend body picked by kind. Kind 0 copies an alarm state's fields into an EventProto
 * and passes it to the collector's onAirSnapshot. Any other kind throws IllegalStateException.
 */
package app.sync

import app.api.ApiAlarmState
import app.telemetry.EventProto

/**
 * Several suspend blocks merged into one class; [kind] selects the body that runs.
 */
class TaskContinuation(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        return when (kind) {
            0 -> {
                val store = first as SnapshotStore
                val state = second as ApiAlarmState
                // Copy the alarm state into a telemetry event and hand it to the collector
                val builder = EventProto.newBuilder()
                // Each of the nine setters below follows a c() call on the builder and writes to
                // builder.g cast to EventProto.
                builder.c()
                // The protocol version is copied as is; HttpUpdateContinuation queues this task
                // only for version 2.
                EventProto.setProtocolVersion(builder.g as EventProto, state.protocolVersion)
                builder.c()
                EventProto.setAlarmId(builder.g as EventProto, state.alarmId)
                builder.c()
                EventProto.setRevision(builder.g as EventProto, state.revision)
                builder.c()
                EventProto.setActiveLevels(builder.g as EventProto, state.activeLevels)
                builder.c()
                EventProto.setLevel(builder.g as EventProto, state.level)
                builder.c()
                // The three start times and the update time are copied unchanged as millisecond
                // values.
                EventProto.setYellowStartedAtMs(builder.g as EventProto, state.yellowStartedAtMs)
                builder.c()
                EventProto.setRedStartedAtMs(builder.g as EventProto, state.redStartedAtMs)
                builder.c()
                EventProto.setEpisodeStartedAtMs(builder.g as EventProto, state.episodeStartedAtMs)
                builder.c()
                EventProto.setUpdatedAtMs(builder.g as EventProto, state.updatedAtMs)
                // The built result is cast to EventProto, so any other type throws
                // ClassCastException here.
                val event = builder.a() as EventProto
                (store.collector as SnapshotCollector).onAirSnapshot(event)
                // Unit is returned so that the body fits the suspend () -> Any signature.
                Unit
            }
            else -> throw IllegalStateException("No block for kind $kind")
        }
    }
}
