/*
 * Checks that MediaIntegrityRepair.repairMediaIntegrity downloads a local copy again when it has
 * the right length but all-zero bytes. The backend serves a 300-byte file of fives from a
 * temporary folder. After the repair, the progress callback must add up to the full 300 bytes, and
 * ReceiptFiles must accept the target for that size and URL.
 */
package media.integrity

import app.download2.BackendStandIn
import app.download2.FileDownloader
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaIntegrityRepairTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun zeroFilledCopyIsDownloadedAgain() = runBlocking {
        val served = tmp.newFolder("served")
        File(served, "v.mp4").writeBytes(ByteArray(300) { 5 })
        val target = File(tmp.newFolder("media"), "v.mp4")
        // ByteArray(300) is all zeros at exactly the expected length, so a size check alone would
        // pass this copy.
        target.writeBytes(ByteArray(300))
        BackendStandIn(served).use { backend ->
            var reported = 0L
            MediaIntegrityRepair.repairMediaIntegrity(300L, target, backend.url("v.mp4"), FileDownloader(HttpClient(OkHttp))) { reported += it }
            assertEquals(300L, reported)
            assertTrue(ReceiptFiles.isVerified(target, 300L, backend.url("v.mp4"), true))
        }
    }
}
