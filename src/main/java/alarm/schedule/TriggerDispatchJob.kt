/*
 * Plays trigger contents through the scheduler's player until a monotonic deadline passes, the
 * scope is cancelled, or, when not looping, the list has been played once. It first builds the
 * render layout from the loaded device settings and schema, and throws if either is missing. It
 * then interrupts with each entry's content and waits for that interrupt to finish.
 */
package alarm.schedule

import app.playlist2.PlaylistEntry
import app.telemetry2.LogUtil.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import render.Content
import render.RenderSchema

internal class TriggerDispatchJob(
    private val contents: List<PlaylistEntry>,
    private val scheduler: TriggerScheduler,
    private val deadline: Long,
    private val loop: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        if (contents.isEmpty()) return
        val settings = scheduler.settings.deviceSettings.value
            ?: throw IllegalStateException("Device settings are not loaded")
        val schema = scheduler.settings.resultFlow.value.schemaOrNull()
            ?: throw IllegalStateException("Content schema is not loaded")
        val layout: RenderSchema = scheduler.engine.map(settings, schema, isPreview = false)

        var index = 0
        // The deadline is checked only between entries, so a single entry can play past it.
        while (scope.isActive && scheduler.clock.monotonicUtcMillis() < deadline) {
            val entry = contents[index]
            val content = layout.content[entry.id] as Content?
            if (content != null) {
                val handle = scheduler.player.interrupt(content, entry.duration, false, false, true)
                handle.join()
            } else {
                warn("TriggerScheduler", "Trigger content ${entry.id} is missing", null)
            }
            index++
            if (index >= contents.size) {
                if (!loop) break
                index = 0
            }
        }
    }
}
