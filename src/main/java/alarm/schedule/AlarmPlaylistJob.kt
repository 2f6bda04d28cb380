/*
 * Plays an alarm playlist through the owner's controller, interrupting with each entry's content
 * in turn and waiting for that interrupt to finish before the next. Entries whose id is not in the
 * layout are skipped with a warning, and if no entry matches, nothing plays. When looping with a
 * positive pause, the controller is released and the job waits between passes.
 */
package alarm.schedule

import app.playlist2.PlaylistEntry
import app.telemetry2.LogUtil.infoWithTag as info
import app.telemetry2.LogUtil.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import render.Content
import render.RenderSchema

internal class AlarmPlaylistJob(
    private val playlist: List<PlaylistEntry>,
    private val layout: RenderSchema,
    private val owner: AlarmScheduler,
    private val loop: Boolean,
    private val pauseSeconds: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val controller = owner.controller
        // Checked up front because, with no matching entry, a looping pass would play nothing and
        // repeat at once.
        if (playlist.any { layout.content.containsKey(it.id) }) {
            do {
                for (entry in playlist) {
                    scope.ensureActive()
                    val content = layout.content[entry.id] as Content?
                    if (content == null) {
                        warn("AlarmScheduler", "No content with id ${entry.id}", null)
                        continue
                    }
                    controller.interrupt(content, entry.duration, false, true, true)
                        .join()
                }
                if (loop && pauseSeconds > 0) {
                    scope.ensureActive()
                    // Releasing the controller lets normal content show during the pause.
                    controller.release()
                    info("AlarmScheduler", "AIR playlist pause ${pauseSeconds}s; normal content")
                    kotlinx.coroutines.delay(pauseSeconds * 1000L)
                }
            } while (loop && scope.isActive)
        } else {
            warn("AlarmScheduler", "AIR playlist content is unavailable; keeping warning state", null)
        }
    }
}
