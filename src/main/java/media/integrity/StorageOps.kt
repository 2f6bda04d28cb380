package media.integrity

import app.download2.FileDownloader
import java.io.File

/** Download entry points of the content store; FileDownloader implements them. */
interface StorageOps {
    suspend fun download(url: String, target: File, sizeHint: Long?, memoryRecovery: suspend (Long) -> Unit)

    suspend fun downloadWithRetries(url: String, file: File, progress: suspend (Float) -> Unit)

    // Downloads into a web cache entry; its MIME sidecar and security headers are kept.
    suspend fun storeContent(url: String, entry: ContentFile) {
        (this as FileDownloader).downloadInternal(url, entry.file, {}, env = entry)
    }

    suspend fun downloadFile(url: String, file: File, size: Long) {
        download(url, file, size, {})
    }
}
