/*
 * Holds two suspend routines: a loop that re-downloads a webpage widget and refreshes its snapshot
 * every 30 seconds, and an alarm ending sequence that plays an optional starter playlist, then the
 * main playlist or a return to idle.
 */
package app.render

import alarm.schedule.AlarmPlaylistJob
import alarm.schedule.AlarmScheduler
import alarm.schedule.TriggerScheduler
import app.alarm.ActivationPhase
import app.alarm.EventStatus
import app.background.WeatherWidgetLoader
import app.background.WidgetFetcher
import app.playlist2.PlaylistEntry
import app.playlist2.PlaylistSource
import app.playlist2.TriggerDefinition
import app.telemetry.TriggerCommand
import app.telemetry2.LogUtil
import fl.ContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import render.RenderWebpage
import java.util.concurrent.CancellationException

/**
 * The returned Job is the only handle for stopping the refresh loop; cancelling it ends the loop
 * at its next check or delay.
 */
fun RenderWebpageView.launchRefresh(page: RenderWebpage): Job = scope.launch { refreshWebpage(page) }

internal suspend fun RenderWebpageView.refreshWebpage(page: RenderWebpage) {
    val widgetLoader = WeatherWidgetLoader(WidgetFetcher(this))
    while (currentCoroutineContext().isActive) {
        val inventory = RenderWebpageView.inventoryOf(this)
        // The widget file is named after the page's streamId inside the content directory; the
        // cast throws if the inventory is not a ContentSource.
        val file = (inventory as ContentSource).contentDirectory().resolve(page.streamId.toString())
        val success = widgetLoader.loadWidget(page.refreshInterval, file, page.url)
        if (success) {
            // The snapshot refresh runs on the main dispatcher and only after a successful load,
            // so a failed fetch leaves the previous snapshot in place.
            withContext(Dispatchers.Main) {
                SnapshotRefreshJob(this@refreshWebpage, page, null, 1).invoke(this, null)
            }
        }
        // The 30-second pause applies whether or not the load succeeded.
        delay(30_000)
    }
}

internal suspend fun AlarmScheduler.playEndingPlaylist(
    returnToNormal: Boolean,
    startPlaylist: List<PlaylistEntry>,
    activePlaylist: List<PlaylistEntry>,
    activePlaylistSource: PlaylistSource?
) {
    if (returnToNormal && startPlaylist.isNotEmpty()) {
        LogUtil.infoWithTag("AlarmScheduler", "Playing starter playlist")
        // coroutineScope waits for the starter job and its children to finish, so the main
        // playlist never overlaps it.
        coroutineScope { AlarmPlaylistJob(startPlaylist, planState, this@playEndingPlaylist, false, 0).run(this) }
    }

    // The main playlist plays only if at least one entry id has loaded content in planState.
    val activePlaylistHasAirMedia = activePlaylist.any { planState.content.containsKey(it.id) }
    if (activePlaylistHasAirMedia) {
        modeState.value = ActivationPhase.CONTINUING
        LogUtil.infoWithTag("AlarmScheduler", "Playing main playlist")
        // With no playlist source, the pause value passed is 0.
        coroutineScope { AlarmPlaylistJob(activePlaylist, planState, this@playEndingPlaylist, true, activePlaylistSource?.pauseSeconds ?: 0).run(this) }
    } else if (activePlaylist.isNotEmpty()) {
        LogUtil.warn("AlarmScheduler", "AIR main playlist unavailable; returning to normal content, alarm remains active", null)
        controller.release()
        modeState.value = ActivationPhase.IDLE
    } else {
        controller.release()
        modeState.value = ActivationPhase.IDLE
    }
}
