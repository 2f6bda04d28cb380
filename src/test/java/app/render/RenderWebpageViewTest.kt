/*
 * Covers two loading paths of the webpage zone under Robolectric. Online, a main-frame HTTP error
 * on the first URL must make RenderWebpageView load the backup URL. Offline, CacheWebViewClient
 * must serve a widget page from a snapshot entry whose file matches its recorded size and SHA-256,
 * and it must answer 503 once the file is changed. Koin is started with the time, downloader,
 * storage and cache-debug services before each test and is stopped after it, so each test gets a
 * fresh container.
 */
package app.render

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.time.TimeProvider
import app.time.TimeStatus
import app.urlcheck.UrlChecker
import cachedebug.CacheDebugManager
import com.google.protobuf.Internal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import media.integrity.StorageOps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import render.RenderWebpage
import snapshot.SnapshotInfo
import widget.cache.MediaDownloader
import widget.cache.SnapshotEntry
import widget.cache.WidgetSnapshots
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class RenderWebpageViewTest {
    /**
     * This is the shared content directory: the downloader in Koin returns it, and the offline
     * test writes its snapshot under it.
     */
    private val dir = File(System.getProperty("java.io.tmpdir"), "h15-content").apply { mkdirs() }

    @Before
    fun koin() {
        // One object serves as both MediaDownloader and fl.ContentSource, and contentDirectory is
        // its only override.
        val inventory = object : MediaDownloader, fl.ContentSource { override fun contentDirectory() = dir }
        startKoin {
            modules(module {
                single<TimeProvider> { object : TimeProvider {
                    /**
                     * getState throws, so any path that reads the time state fails the test. The
                     * clocks read the system time and report zero uncertainty.
                     */
                    override fun getState(): StateFlow<TimeStatus> = throw UnsupportedOperationException()
                    override fun monotonicUtcMillis() = System.currentTimeMillis()
                    override fun localTimeMillis() = System.currentTimeMillis()
                    override fun currentUncertaintyMillis() = 0L
                } }
                single<MediaDownloader> { inventory }
                single<StorageOps> { object : StorageOps {} }
                single { CacheDebugManager() }
            })
        }
    }

    @After
    fun stop() { stopKoin() }

    /**
     * Builds the page item from a URL, its backup URLs and the offline flag. The other arguments
     * are the same in both tests.
     */
    private fun page(url: String, backups: List<String>, offline: Boolean) = RenderWebpage(
        3, "page", false, 1f, url, com.google.protobuf.LazyStringArrayList(backups),
        arrayListOf<Any>(), null, offline, false, 60_000L, 1_000L, 0)

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Runs queued main-looper tasks every 10 ms until the condition holds or 5 seconds pass. It
     * does not fail on timeout; the assertion that follows does.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun onlinePageFallsBackToTheBackupUrlWhenTheMainFrameFails() {
        // Every reachability check answers true for this test.
        UrlChecker.reachable = { true }
        val view = RenderWebpageView(RuntimeEnvironment.getApplication())
        view.prepare(page("http://127.0.0.1/main", listOf("http://127.0.0.1/backup"), false), false, 0)
        val web = shadowOf(view.webView)
        idleUntil { web.lastLoadedUrl == "http://127.0.0.1/main" }
        // Reports a 500 for the main-frame request straight to the installed WebViewClient, as a
        // failed page load would.
        web.webViewClient.onReceivedHttpError(view.webView, request("http://127.0.0.1/main"), WebResourceResponse("text/html", "utf-8", 500, "Error", emptyMap(), null))
        idleUntil { web.lastLoadedUrl == "http://127.0.0.1/backup" }
        assertEquals("http://127.0.0.1/backup", web.lastLoadedUrl)
        view.stop()
    }

    @Test
    fun offlineWidgetIsServedFromTheVerifiedSnapshot() {
        val url = "https://panel.example/clock/widget"
        val generation = File(dir, "g").apply { mkdirs() }
        val body = "<html>clock</html>".toByteArray()
        val files = WidgetSnapshots.entryFiles(generation, url)
        files.file.writeBytes(body)
        files.typeFile.writeText("text/html")
        // This is the lower-case hex SHA-256 of the body, the form the snapshot entry is expected
        // to hold.
        val sha = MessageDigest.getInstance("SHA-256").digest(body).joinToString("") { "%02x".format(it) }
        val entry = SnapshotEntry(url, body.size.toLong(), sha, "text/html", mapOf("X-Test" to "1"))
        // The entry is keyed by the canonical form of the URL, as WidgetSnapshots computes it.
        val snapshot = SnapshotInfo(generation, url, linkedMapOf<Any, Any>(WidgetSnapshots.canonicalUrl(url) to entry))
        val view = RenderWebpageView(RuntimeEnvironment.getApplication())
        val client = CacheWebViewClient(page(url, emptyList(), true), snapshot, view, dir)

        val served = client.shouldInterceptRequest(view.webView, request(url))!!
        assertEquals(200, served.statusCode)
        assertEquals("*", served.responseHeaders["Access-Control-Allow-Origin"])
        assertEquals("<html>clock</html>", served.data.readBytes().decodeToString())
        // Changing the file after a good read must make the next request fail with 503, so the
        // file is checked again on every request.
        files.file.writeText("tampered")
        assertEquals(503, client.shouldInterceptRequest(view.webView, request(url))!!.statusCode)
    }
}
