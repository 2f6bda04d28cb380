/*
 * Recalculates a playlist's next deadline when a clock boundary is crossed, and is called as a
 * suspend function of the old deadline and a revision. It marks the gate entered, waits through
 * VideoScheduler.waitForDay, and then takes the search start from the current schedule item's end,
 * or from millisOfDay of the current local time if no item is found. HtmlParser.findNextDeadline
 * then looks for the next deadline over the holder's entries from that start. The result is logged
 * together with the corrected index and returned.
 */
package alarm.schedule

import app.playlist2.Playlist
import app.playlist2.PlaylistEntry
import app.playlist2.VideoLayout
import app.telemetry2.info
import app.telemetry2.millisOfDay
import app.wifi.WifiModuleLambda
import render.Content
import render.RenderSchema

internal class ClockBoundaryJob(
    private val gate: Gate,
    private val scheduler: VideoScheduler,
    private val source: VideoLayout,
    private val holder: StateHolder<List<PlaylistEntry>>,
    private val playlist: Playlist,
    private val content: Content,
    private val sink: Counter,
    private val layout: RenderSchema,
    private val preserve: Boolean
) : suspend (Long, Long) -> Long {
    override suspend fun invoke(oldDeadline: Long, revision: Long): Long {
        gate.entered = true
        VideoScheduler.waitForDay(scheduler, sink, holder, playlist, layout, preserve)
        val now = scheduler.clockProvider.localTimeMillis()
        val currentSchedule = scheduler.findScheduleItem(source)
        val schedule = currentSchedule?.end ?: millisOfDay(now)
        val newDeadline = HtmlParser.findNextDeadline(
            entries = holder.value,
            nowMillis = now,
            fromTime = schedule,
            isPremium = WifiModuleLambda(11),
            isAdMode = WifiModuleLambda(12),
        )
        val playlistId = playlist.id
        val contentId = content.id
        // The corrected index is used only in the log line; only the deadline is returned.
        val correctedIndex = VideoScheduler.findNextIndex(holder, scheduler)
        info(
            "VideoScheduler",
            "Clock boundary recalculated; playlist=$playlistId; " +
                "revision=$revision; nowLocal=$now; oldDeadline=$oldDeadline; " +
                "newDeadline=$newDeadline; currentContent=$contentId; " +
                "correctedIndex=$correctedIndex; preservePlayback=true",
        )
        return newDeadline
    }
}
