/*
 * Runs the audio and video schedule loops, each started from a config and schema. A config type of
 * 0 stops scheduling. Otherwise each loop maps the schema once and resets its playback state.
 * Then, while the scope is active, it picks the current item, starts a play job, waits until the
 * item's end time of day, cancels the job and clears state.
 */
package alarm.schedule

import config.LocaleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.playlist2.Schema
import slots.SlotTable
import timing.waitUntil
import app.telemetry2.LogUtil
import app.telemetry2.TimeFormat

internal suspend fun AudioScheduler.runSchedule(
    scope: CoroutineScope,
    config: LocaleConfig,
    schema: Schema,
) {
    if (config.type == 0) {
        contentRepository.queue.clear()
        listener?.stop()
        return
    }

    LogUtil.infoWithTag("AudioScheduler", "Schedule schema")

    // This mapped schema is made once and shared by every play job the loop starts.
    val currentRenderSchema = contentMapper.map(config, schema, true)

    listener?.stop()
    contentRepository.queue.clear()

    while (scope.isActive) {
        val content = schema.content
        // With no matching item the loop starts nothing and only waits the one-second pause before
        // trying again.
        val currentSchema = if (content != null) findItemForAudio(content) else null
        if (content != null && currentSchema != null) {
            val schedules = filterItemsForToday(content)
            val currentTime = TimeFormat.millisOfDay(clock.nowUtcMillis())
            // This is negative once the start has passed and is only used in the log line.
            val waitTime = currentSchema.start - currentTime

            val playJob = scope.launch { play(content, schedules, currentRenderSchema) }

            LogUtil.infoWithTag("AudioScheduler", "Wait ${TimeFormat.formatTimeOfDay(waitTime, true)} for layout end")

            val offset = clock.timeState.value.offset
            // With now at 10:00 into the day and end at 11:00, layoutEnd is one hour ahead.
            val now = clock.nowUtcMillis()
            // Absolute time at which the current item ends
            val layoutEnd = now - TimeFormat.millisOfDay(now) + currentSchema.end
            waitUntil(clock, offset, layoutEnd, onTick = { onLayoutTick(content) })
            // The play job is joined before the queue is cleared, so it cannot queue content after
            // the clear.
            playJob.cancelAndJoin()

            listener?.stop()
            contentRepository.queue.clear()
        }
        delay(1000L)
    }
}

internal suspend fun VideoScheduler.scheduleLoop(
    scope: CoroutineScope,
    config: LocaleConfig,
    schema: Schema,
) {
    // Unlike the audio loop, a type of 0 here returns without clearing any state.
    if (config.type == 0) return

    LogUtil.infoWithTag("VideoScheduler", "Schedule schema")

    val currentRenderSchema = contentSource.map(config, schema, true)

    // The job is taken under the lock but cancelled outside it, because cancelAndJoin suspends;
    // during an interruption it is left running.
    val interruptedJob = synchronized(this) {
        if (interrupting) null else interruptJob
    }
    interruptedJob?.cancelAndJoin()
    synchronized(this) {
        // The field is cleared only if it still holds the cancelled job, so a job set in the
        // meantime is kept.
        if (interruptJob === interruptedJob) {
            interruptJob = null
        }
    }
    resumePosition = null

    _clockEventFlow.tryEmit(currentRenderSchema)

    videoController.clear()

    // Reset slots 8 and above to empty
    val table = slotStore.table
    table.entries.clear()
    val last = table.lastIndex
    // When last is below 8 the range is empty; when last is 10, entries 8, 9 and 10 are blanked.
    for (index in 8..last) {
        table.storage.put(SlotTable.SECTION, index, "")
    }
    table.lastIndex = 7

    idMapping.clear()

    activePlaylistId = null

    currentContentFlow.value = emptyList()
    pendingIndexFlow.value = -1

    // The listener is detached only when no interruption is in progress.
    synchronized(this) {
        if (!this.interrupting) {
            this._listenerAttachedFlow.value = false
            this.listenerHolder.detach()
        }
    }

    while (scope.isActive) {
        val currentSchema = schema.layout
        val currentLayout = if (currentSchema != null) buildContents(currentSchema) else null
        if (currentSchema != null && currentLayout != null) {
            val currentTime = TimeFormat.millisOfDay(clock.nowUtcMillis())
            val waitTime = currentLayout.start - currentTime

            val playJob = scope.launch { play(currentRenderSchema, currentSchema) }

            LogUtil.infoWithTag("VideoScheduler", "Wait ${TimeFormat.formatTimeOfDay(waitTime, true)} for layout end")

            val offset = clock.timeState.value.offset
            val now = clock.nowUtcMillis()
            // Absolute time at which the current layout ends
            val layoutEnd = now - TimeFormat.millisOfDay(now) + currentLayout.end
            waitUntil(clock, offset, layoutEnd, onTick = { onLayoutTick(currentSchema) })
            playJob.cancelAndJoin()

            // This runs after the play job has ended, so the clears cannot race with playback.
            activePlaylistId = null
            currentContentFlow.value = emptyList()
            videoController.clear()
            idMapping.clear()
        }
        delay(1000L)
    }
}
