/*
 * Drives SchemaSizeCalculator.downloadSchema end to end. A BackendStandIn process serves two files
 * over HTTP, and the real FileDownloader fetches them through the script, asset and content
 * fetchers. Store keeps the files under a temporary folder and records them in an in-memory Room
 * database. The test then checks the progress reports, the rows written for each item and the size
 * computed afterwards. The last two lazy fetchers throw if they are forced, so the run also shows
 * that a track and an image never need them.
 */
package app.background

import androidx.room.Room
import app.download.DownloadProgress
import app.download2.BackendStandIn
import app.download2.FileDownloader
import app.playlist2.ContentItem
import app.playlist2.ImageContent
import app.playlist2.Schema
import app.playlist2.TrackItem
import app.time.TimeProvider
import content.db.ContentEntity
import content.db.ContentEntityDao
import content.db.ContentPictureEntity
import content.db.RecordStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import media.integrity.ContentFile
import media.integrity.ContentStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.callalin.stream.data.schema.inventory.db.ContentDatabase
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SchemaSizeCalculatorTest {
    @get:Rule val tmp = TemporaryFolder()

    private class Store(val root: File, db: ContentDatabase) : ContentStore {
        override val recordStore: RecordStore = db.recordStore()
        override val entityDao: ContentEntityDao = db.contentEntityDao()
        // Every TimeProvider call through this proxy returns 1234, so the stored timestamp can be
        // compared exactly.
        override val timeManager = java.lang.reflect.Proxy.newProxyInstance(
            TimeProvider::class.java.classLoader, arrayOf(TimeProvider::class.java)
        ) { _, _, _ -> 1234L } as TimeProvider
        override fun isDownloaded(item: ContentItem) = fileOf(item).exists()
        override suspend fun fetchItem(item: ContentItem) = true
        override suspend fun reserveSpace(bytes: Long, items: List<ContentItem>) {}
        // Files are named by item id, so the track with id 1 lands at root/1, which is the path
        // its stored entity must carry.
        override fun fileOf(item: ContentItem) = File(root, "${item.id}")
        override fun resolveFile(item: ContentItem) = fileOf(item)
        override fun cacheDirFor(item: ContentItem) = root
        override fun run(dir: File, url: URL): ContentFile = throw UnsupportedOperationException()
    }

    @Test fun downloadsTheSchemaWithProgressAndRecords() = runBlocking {
        val served = tmp.newFolder("served")
        File(served, "song.mp3").writeBytes(ByteArray(1000) { 1 })
        File(served, "pic.png").writeBytes(ByteArray(500) { 2 })
        // allowMainThreadQueries is needed because the test reads the DAOs directly on its own
        // thread inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ContentDatabase::class.java)
            .allowMainThreadQueries().build()
        BackendStandIn(served).use { backend ->
            val store = Store(tmp.newFolder("content"), db)
            val downloader = FileDownloader(HttpClient(OkHttp))
            val calculator = SchemaSizeCalculator(
                store, lazy { ScriptFetcher(store, downloader) }, lazy { AssetFetcher(store, downloader) },
                lazy { ContentFetcher(store, downloader) }, lazy { error("no web items") }, lazy { error("not called") },
            )
            // The 1000L here equals the served length of song.mp3, and the 500L on the next line
            // equals the length of pic.png.
            val track = TrackItem(1, backend.url("song.mp3"), "song", false, 0, "p1", false, 100, 1000L, 0L, null)
            val image = ImageContent(2, backend.url("pic.png"), "pic", false, 0, "p2", false, 0, 500L, 0L, null)
            val reports = ArrayList<DownloadProgress>()
            calculator.downloadSchema(Schema(arrayListOf(track, image), null, null, arrayListOf<Any>(), arrayListOf<Any>())) {
                reports.add(it)
            }
            assertEquals(0, reports.first().percent)
            assertEquals(100, reports.last().percent)
            // 1000 + 500 = 1500 bytes, so the final report counts both files.
            assertEquals(1500L, reports.last().downloaded.bytes)
            assertEquals(ContentEntity(1, 1000L, 1234L, File(store.root, "1").absolutePath, track.url), store.entityDao.findById(1))
            assertEquals(500L, store.entityDao.findById(2).size)
            assertEquals(ContentPictureEntity(2, "p2"), store.recordStore.findById(2))
            // With both files now on disk, the total for the same two items is asserted to be 0.
            assertEquals(0L, calculator.computeTotalSize(arrayListOf(track, image)))
        }
        db.close()
    }
}
