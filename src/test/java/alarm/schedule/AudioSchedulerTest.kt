/*
 * Runs AudioScheduler.runSchedule once over four items, with a clock starting at 10:00. It then
 * checks in PlayHistory which items were played and in what order. filterItemsForToday picks the
 * items first. runSchedule is wrapped in a three second timeout, so a wait that never ends fails
 * the test instead of hanging.
 */
package alarm.schedule

import app.playlist2.AudioSettings
import app.playlist2.ItemType
import app.playlist2.PlaylistItem
import app.playlist2.Schema
import app.playlist3.ContentMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mapping.IdMapping
import org.junit.Assert.assertEquals
import org.junit.Test
import render.ContentRepository
import render.RenderSchema
import storage.files.ContentStorage
import widget.status.MediaDownloaderImpl
import xl.PlayHistory
import java.io.File

class AudioSchedulerTest {
    @Test
    fun enqueuesTodaysItemsAtTheirTimes() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val clock = TestClock(TEN_AM)
        val bundle = RenderSchema(false, null, mapOf(1 to TestContent(1), 2 to TestContent(2), 3 to TestContent(3), 4 to TestContent(4)), emptyList<Any>())
        val mapper = object : ContentMapper {
            override fun map(config: config.LocaleConfig, schema: Schema, isPreview: Boolean) = bundle
        }
        val storage = object : ContentStorage { override fun picturesDir() = File("p") }
        val video = VideoScheduler(scope, clock, TestHolder(), mapper, MediaDownloaderImpl(), storage, IdMapping())
        val history = PlayHistory()
        val audio = AudioScheduler(scope, TestHolder(), clock, ContentRepository(), video, history, mapper)
        // Start times are milliseconds of the day. 30_000_000 is 08:20, so with a 1 s duration
        // that item has ended by 10:00. 36_000_000 is exactly 10:00, and 36_000_500 is half a
        // second later, so item 4 waits 0.5 s before it plays.
        val items = arrayListOf(
            PlaylistItem(ItemType.CONTENT, 1, null, 30_000_000L, 1_000L), // ended
            PlaylistItem(ItemType.CONTENT, 2, 5L, 36_000_000L, 1_000L), // another day
            PlaylistItem(ItemType.CONTENT, 3, 1L, 36_000_000L, 300L), // today, now
            PlaylistItem(ItemType.CONTENT, 4, null, 36_000_500L, 0L), // later, held
        )
        val layout = AudioSettings(3, ArrayList<Any>(), items)
        runBlocking {
            withTimeout(3_000) { AudioScheduler.runSchedule(audio, layout, audio.filterItemsForToday(layout), bundle) }
        }
        scope.cancel()
        // Only items 3 and 4 are played, in start order; items 1 and 2 never reach the history.
        assertEquals(listOf(3, 4), history.playedIds.toList())
    }
}
