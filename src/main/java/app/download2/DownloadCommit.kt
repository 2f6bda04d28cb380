package app.download2

import media.integrity.Fingerprint
import media.integrity.ReceiptFiles
import java.io.File

/**
 * Moves a verified download into place. A media file (expected size known, not the APK) gets its
 * `.nx-sha256` receipt, written under the file's receipt lock.
 */
internal class DownloadCommit(
    private val temporary: File,
    private val target: File,
    private val fingerprint: Fingerprint,
    private val url: String,
    private val expectedSize: Long?,
    private val zipArchive: Boolean,
) {
    fun commit() {
        synchronized(ReceiptFiles.lockFor(target)) {
            val receipt = if (expectedSize != null && !zipArchive) ReceiptFiles.writeReceipt(target, fingerprint, url) else null
            try {
                ReceiptFiles.moveAtomically(temporary, target)
                if (receipt != null) ReceiptFiles.moveAtomically(receipt, ReceiptFiles.receiptFile(target))
            } finally {
                receipt?.delete()
            }
        }
    }
}
