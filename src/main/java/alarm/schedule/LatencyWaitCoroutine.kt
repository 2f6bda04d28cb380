/*
 * Each function suspends until a transition's length before a target time and then acts on the
 * layout's video: one seeks and the other resets, and both pass the playlist's transition
 * duration.
 */
package alarm.schedule

import kotlinx.coroutines.delay
import app.playlist2.Playlist
import app.playlist2.VideoLayout

internal suspend fun VideoScheduler.waitForLatency(
    layout: VideoLayout,
    playlist: Playlist,
    latency: Long,
) {
    val currentTime = clock.nowUtcMillis()
    // A negative result becomes zero, so a missed target acts at once; latency 10000, now 9000 and
    // transition 500 give a wait of 500.
    val remaining = (latency - currentTime - playlist.transitionDuration).let { if (it < 0L) 0L else it }
    delay(remaining)
    videoController.seek(layout.id, playlist.transitionDuration)
}

internal suspend fun VideoScheduler.waitForLatencyOverlay(
    layout: VideoLayout,
    playlist: Playlist,
    latency: Long,
) {
    val currentTime = clock.nowUtcMillis()
    val remaining = (latency - currentTime - playlist.transitionDuration).let { if (it < 0L) 0L else it }
    delay(remaining)
    videoController.reset(layout.id, playlist.transitionDuration)
}
