/*
 * Checks FileDownloader against a local backend process serving a 1000-byte clip from a temporary
 * folder. The cases are a size-checked download that leaves a receipt, a size mismatch, a missing
 * file, and the retrying download of an APK in which each attempt starts its progress at 0.
 */
package app.download2

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import kotlinx.coroutines.runBlocking
import media.integrity.ReceiptFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var served: File
    private lateinit var backend: BackendStandIn
    private val downloader = FileDownloader(HttpClient(OkHttp) { install(HttpTimeout) })

    @Before fun start() {
        served = tmp.newFolder("served")
        File(served, "clip.mp4").writeBytes(ByteArray(1000) { (it % 7).toByte() })
        backend = BackendStandIn(served)
    }

    @After fun stop() = backend.close()

    @Test fun verifiedDownloadWritesReceipt() = runBlocking {
        val target = File(tmp.root, "media/clip.mp4")
        var reported = 0L
        // The callback receives increments, which add up to the full 1000 bytes.
        downloader.download(backend.url("clip.mp4"), target, 1000L) { reported += it }
        assertEquals(1000L, reported)
        assertTrue(ReceiptFiles.receiptFile(target).isFile)
        assertTrue(ReceiptFiles.isVerified(target, 1000L, backend.url("clip.mp4"), true))
    }

    @Test fun wrongSizeIsRejected() = runBlocking {
        val target = File(tmp.root, "clip.mp4")
        try {
            // Expecting 999 bytes when 1000 are served must throw, and the target must not be left
            // behind.
            downloader.download(backend.url("clip.mp4"), target, 999L) {}
            fail()
        } catch (e: IOException) {
            assertEquals("Download size differs from scenario", e.message)
        }
        assertFalse(target.exists())
    }

    @Test fun missingFileIsBadStatus() = runBlocking {
        try {
            downloader.download(backend.url("absent.mp4"), File(tmp.root, "absent.mp4"), 10L) {}
            fail()
        } catch (e: BadStatusException) {
            // The server's 404 surfaces as BadStatusException with that status code.
            assertEquals(404, e.statusCode)
        }
    }

    @Test fun apkDownloadRetriesUntilTheZipChecks() = runBlocking {
        val apk = File(served, "update.apk")
        // Text that is not a zip archive makes the first attempt fail the package check.
        apk.writeText("not a zip")
        val target = File(tmp.root, "update.apk")
        val progress = ArrayList<Float>()
        downloader.downloadWithRetries(backend.url("update.apk"), target) {
            progress.add(it)
            // The second attempt finds a valid package.
            if (it == 0f && progress.count { p -> p == 0f } == 2) {
                ZipOutputStream(apk.outputStream()).use { zip ->
                    zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
                    zip.write(ByteArray(64) { 1 })
                    zip.closeEntry()
                }
            }
        }
        assertEquals(2, progress.count { it == 0f })
        assertEquals(1f, progress.last())
        // Progress reaches 1 only at the end; every earlier report stays at or below 0.99.
        assertTrue(progress.dropLast(1).all { it <= 0.99f })
        // The saved file has the same length as the rewritten archive.
        assertEquals(apk.length(), target.length())
    }
}
