package app.sync

import app.api.ApiAlarmState
import app.events.SessionEvent
import app.session.SessionHandler
import app.telemetry.EventProto
import app.store.d1_2
import app.store.w0_2
import app.store.y_2

/**
 * Several suspend blocks merged into one class; [kind] selects the body that runs.
 */
class TaskContinuation(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend () -> Any {

    /**
     * Builds the kind 2 body, which reads only `second`, so `first` stays null.
     */
    constructor(dataStore: y_2) : this(null, dataStore, 2)

    override suspend fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Each branch casts its fields unchecked, so a kind paired with the wrong
                // arguments throws ClassCastException.
                val store = first as SnapshotStore
                val state = second as ApiAlarmState
                // Copy the alarm state into a telemetry event and hand it to the collector
                val builder = EventProto.newBuilder()
                // `c()` runs before every setter on `builder.g`; keep that pairing when adding a
                // field.
                builder.c()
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
                EventProto.setYellowStartedAtMs(builder.g as EventProto, state.yellowStartedAtMs)
                builder.c()
                EventProto.setRedStartedAtMs(builder.g as EventProto, state.redStartedAtMs)
                builder.c()
                EventProto.setEpisodeStartedAtMs(builder.g as EventProto, state.episodeStartedAtMs)
                builder.c()
                EventProto.setUpdatedAtMs(builder.g as EventProto, state.updatedAtMs)
                val event = builder.a() as EventProto
                (store.collector as SnapshotCollector).onAirSnapshot(event)
                Unit
            }
            1 -> {
                val handler = first as SessionHandler
                val event = second as SessionEvent
                SessionHandler.handle(handler, event)
                Unit
            }
            2 -> {
                val dataStore = second as y_2
                // A failed read is reported as a read error carrying the current version
                val state: d1_2 = try {
                    y_2.g(dataStore, true) as d1_2
                } catch (e: Throwable) {
                    val version = dataStore.h().e()
                    w0_2(e, (version as Number).toInt())
                }
                // The second element is always true, whether the read succeeded or failed.
                Pair(state, true)
            }
            else -> {
                val ref = second as fg.t_2
                val collector = first as tg.i_2
                // A value identical to the marker is passed on as null; `ref.f` is read before it
                // is cleared.
                val marker = ug.c_2.b
                val value = ref.f
                collector.b(if (value === marker) null else value)
                // Cleared after the handoff so the ref holds no value once this block returns.
                ref.f = null
                Unit
            }
        }
    }
}
