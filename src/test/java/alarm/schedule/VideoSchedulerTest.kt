/*
 * Tests VideoScheduler with reflective stubs for its content store, storage and downloader, and
 * with a RecordingListener that logs the calls reaching the video UI. One test plays a two-item
 * playlist across the boundary between its items. The others start interrupts and check
 * interruptFlow, scheduleVersion and the logged calls. Each test cancels the shared scope at its
 * end.
 */
package alarm.schedule

import app.playlist2.ItemType
import app.playlist2.Playlist
import app.playlist2.PlaylistItem
import app.playlist2.Schema
import app.playlist2.VideoLayout
import app.playlist3.ContentMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapping.IdMapping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import media.integrity.ContentStore
import storage.ContentSource
import widget.status.MediaDownloaderImpl
import widget.status.PlaybackTracker
import java.io.File

class VideoSchedulerTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mapper = ContentMapper(stub(ContentStore::class.java))
    private val storage = stub(ContentSource::class.java, "picturesDir" to File("pictures"))
    /**
     * The proxy answers getTracker, the JVM getter of the tracker property, with a fresh
     * PlaybackTracker; the downloader's other methods return null.
     */
    private val downloader = stub(MediaDownloaderImpl::class.java, "getTracker" to PlaybackTracker())
    private val scheduler = VideoScheduler(scope, TestClock(TEN_AM), TestHolder(), mapper, downloader, storage, IdMapping())

    @Test
    fun playsTheItemOfTheTimeWindowAndMovesOnAtItsEnd() {
        val listener = RecordingListener()
        scheduler.setVideoListener(listener)
        // Item 1 runs 09:59:59 to 10:00:00.3, item 2 from then on.
        val items = arrayListOf(
            PlaylistItem(ItemType.CONTENT, 1, null, 36_000_000L - 1_000L, 1_300L),
            PlaylistItem(ItemType.CONTENT, 2, null, 36_000_300L, 600_000L),
        )
        // Playlist id 7 is what appears as the transition in the render entries, as in "render 7
        // #1".
        val playlist = Playlist(7, -1, -1, 0, 0, false, 0L, items, null, null)
        val schema = Schema(arrayListOf<Any>(clip(1), clip(2)), VideoLayout(1, ArrayList<Any>(), 1920, 1080, arrayListOf(playlist)), null, ArrayList<Any>(), ArrayList<Any>())
        scope.launch { scheduler.play(testConfig(), schema) }
        // The clock starts at 10:00:00, inside item 1, which ends 300 ms later; 1.5 s leaves time
        // to see item 2 start.
        Thread.sleep(1_500)
        scope.cancel()
        assertEquals(listOf("layout 1", "render 7 #1", "render 7 #2"), listener.calls.take(3))
        // playingIndex 1 is item 2, the second entry of the list.
        assertEquals(1, scheduler.playingIndex.value)
    }

    @Test
    fun interruptShowsOneContentUntilReleased() {
        val listener = RecordingListener()
        scheduler.setVideoListener(listener)
        // A blocking 60 s interrupt that does not stop on end reaches the listener as layout 0 and
        // content 9 on transition 0.
        scheduler.interrupt(TestContent(9), 60_000L, false, false, true)
        Thread.sleep(300)
        assertTrue(scheduler.interruptFlow.value)
        assertEquals(listOf("layout 0", "render 0 #9"), listener.calls.toList())
        // A non-blocking interrupt does not replace a blocking one.
        assertTrue(scheduler.interrupt(TestContent(8), 1L, true, false, false).isCompleted)
        scheduler.release()
        scope.cancel()
        assertFalse(scheduler.interruptFlow.value)
        // After one release, scheduleVersion reads 1 and the last listener call is clear.
        assertEquals(1L, scheduler.scheduleVersion.value)
        assertEquals("clear", listener.calls.last())
    }

    @Test
    fun aReplacedStopOnEndInterruptLeavesTheNewOneRunning() {
        scheduler.setVideoListener(RecordingListener())
        // The block holds the scheduler's lock across both calls and sleeps 300 ms between them,
        // so the first interrupt's 10 ms run has long ended when the second interrupt starts.
        synchronized(scheduler) {
            scheduler.interrupt(TestContent(9), 10L, true, false, false)
            // The first interrupt's delay ends while the second one is being started.
            Thread.sleep(300)
            scheduler.interrupt(TestContent(8), 60_000L, false, false, true)
        }
        Thread.sleep(300)
        scope.cancel()
        // The second, blocking 60 s interrupt is still shown after the first one's stop-on-end has
        // passed.
        assertTrue(scheduler.interruptFlow.value)
    }
}
