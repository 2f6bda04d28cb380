/*
 * Downloads url into a ".part" temp file created beside targetFile, asking for an unencoded body
 * and applying timeout settings from DownloadBodyCopierArgs. It passes the response to
 * DownloadBodyCopier, which verifies and commits it, and returns the copier's MIME type.
 */
package app.download2

import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import media.integrity.ContentFile

internal class TempFileDownloader(
    private val targetFile: File,
    private val client: FileDownloader,
    private val url: String,
    private val zipArchive: Boolean,
    private val scenarioSize: Long?,
    private val cacheEntry: ContentFile?,
    private val delegate: suspend (Long) -> Unit,
    private val progressListener: suspend (Long, Long?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        val directory = requireNotNull(targetFile.absoluteFile.parentFile)
        // The directory is created on demand; a failure to create it aborts before any request is
        // made.
        if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create download directory")
        val temporary = File.createTempFile(".nx-download-", ".part", directory)
        try {
            return client.httpClient.prepareGet(url) {
                // An unencoded body keeps Content-Length usable for the copier's length checks.
                headers.append("Accept-Encoding", "identity")
                timeout(DownloadBodyCopierArgs(zipArchive))
            }.execute { response ->
                DownloadBodyCopier(scenarioSize, temporary, zipArchive, cacheEntry, targetFile, delegate, progressListener, url)(response)
            }
        } finally {
            // Removes the part file whether the copier returned or threw.
            temporary.delete()
        }
    }
}
