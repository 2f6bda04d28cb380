package alarm.schedule

import alarm.PlaybackHost
import app.alarm.ActivationEvent
import app.alarm.EventStatus
import app.di.ViewModelHolder
import app.playlist2.PlaylistEntry
import app.playlist2.TriggerDefinition
import app.playlist3.ContentMapper
import app.render.launchActive
import app.telemetry.TriggerAction
import app.telemetry.TriggerCommand
import app.telemetry.TriggerPolicy
import app.telemetry2.LogUtil
import app.time.TimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Plays trigger commands (received over MQTT): activate or fire plays the trigger's start and
 * active playlists until the command expires, deactivate plays its end playlist, stop ends it at
 * once. Each step is reported as an [ActivationEvent] on [events].
 */
class TriggerScheduler(
    val scope: CoroutineScope,
    val settings: ViewModelHolder,
    val engine: ContentMapper,
    val clock: TimeProvider,
    val player: PlaybackHost,
) {
    val controller: PlaybackHost get() = player
    val events = MutableSharedFlow<ActivationEvent>(extraBufferCapacity = 16)

    /** The command whose playlists play now, or null. */
    @Volatile
    var activeTrigger: TriggerCommand? = null
    private var job: Job? = null
    private val queue = Channel<Pair<TriggerCommand, TriggerDefinition?>>(Channel.UNLIMITED)

    init {
        scope.launch { processQueue() }
    }

    /** Queues a command with the schema's trigger of its id (null when there is none). */
    fun handleIncomingTrigger(command: TriggerCommand) {
        val schema = settings.resultFlow.value.schemaOrNull()
        val definition = schema?.triggers?.filterIsInstance<TriggerDefinition>()?.firstOrNull { it.id == command.triggerId }
        reportOutcome(command, EventStatus.RECEIVED, null)
        queue.trySend(command to definition)
    }

    private suspend fun processQueue() {
        for ((command, definition) in queue) {
            if (command.operation == TriggerAction.TRIGGER_STOP) {
                stopTrigger(command)
            } else if (definition == null) {
                reportOutcome(command, EventStatus.REJECTED, "unknown_trigger")
            } else if (command.operation == TriggerAction.TRIGGER_DEACTIVATE) {
                deactivateTrigger(command, definition)
            } else {
                activateTrigger(command, definition)
            }
        }
    }

    fun activateTrigger(command: TriggerCommand, definition: TriggerDefinition) {
        val running = activeTrigger
        // A busy scheduler ignores the command only when its policy asks so.
        if (running != null && command.conflictPolicy == TriggerPolicy.TRIGGER_IGNORE_IF_BUSY) {
            reportOutcome(command, EventStatus.REJECTED, "busy")
            return
        }
        if (isExpired(command)) {
            reportOutcome(command, EventStatus.EXPIRED, "expired_before_start")
            return
        }
        job?.cancel()
        activeTrigger = command
        // The start playlist plays only when no other trigger was running.
        job = scope.launch { launchActive(command, definition, running == null) }
    }

    suspend fun deactivateTrigger(command: TriggerCommand, definition: TriggerDefinition) {
        if (activeTrigger?.triggerId != command.triggerId) {
            reportOutcome(command, EventStatus.REJECTED, "not_active")
            return
        }
        job?.cancel()
        activeTrigger = null
        deliverBatch(definition.endPlaylist as List<PlaylistEntry>, false, Long.MAX_VALUE)
        reportOutcome(command, EventStatus.COMPLETED, null)
        becomeIdle()
    }

    fun stopTrigger(command: TriggerCommand) {
        job?.cancel()
        job = null
        activeTrigger = null
        reportOutcome(command, EventStatus.COMPLETED, "stopped")
        becomeIdle()
    }

    /** Plays [entries] until [deadline] (monotonic UTC ms), looping if asked. */
    suspend fun deliverBatch(entries: List<PlaylistEntry>, loop: Boolean, deadline: Long) {
        coroutineScope { TriggerDispatchJob(entries, this@TriggerScheduler, deadline, loop).run(this) }
    }

    fun getExpiryTime(command: TriggerCommand): Long =
        if (command.activeUntilMs > 0L) command.activeUntilMs else Long.MAX_VALUE

    fun isExpired(command: TriggerCommand): Boolean = clock.monotonicUtcMillis() >= getExpiryTime(command)

    /** Returns to the normal schedule. */
    fun becomeIdle() {
        controller.release()
        LogUtil.infoWithTag("TriggerScheduler", "Idle")
    }

    fun reportOutcome(command: TriggerCommand, status: EventStatus, error: String?) {
        LogUtil.infoWithTag("TriggerScheduler", "Trigger #${command.triggerId} $status ${error ?: ""}")
        events.tryEmit(ActivationEvent(command.eventId, command.activationId, command.revision, status, error, clock.monotonicUtcMillis()))
    }
}
