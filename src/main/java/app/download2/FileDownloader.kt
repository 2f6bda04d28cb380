/*
 * Downloads a URL to a file by running TempFileDownloader on the IO dispatcher, and wraps that in
 * a retry loop. download and downloadWithRetries both go through downloadInternal. The retry loop
 * adds progress scaling, sorting of errors into retryable or not, and a pause between attempts,
 * and reports progress to its caller as a fraction.
 */
package app.download2

import app.telemetry2.LogUtil
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import media.integrity.ContentFile
import media.integrity.StorageOps
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlin.coroutines.coroutineContext

class FileDownloader(val httpClient: HttpClient) : StorageOps {

    override suspend fun download(
        url: String, target: File, sizeHint: Long?, memoryRecovery: suspend (Long) -> Unit
    ) {
        // The arguments are positional, so sizeHint goes to sink and memoryRecovery goes to
        // onProgress.
        downloadInternal(url, target, memoryRecovery, sizeHint)
    }

    suspend fun downloadInternal(
        example: String,
        log: File,
        onProgress: suspend (Long) -> Unit,
        sink: Long? = null,
        env: ContentFile? = null,
        conn: Boolean = false,
        sink2: suspend (Long, Long?) -> Unit = { _, _ -> },
    ) {
        LogUtil.infoWithTag("FileDownloader", "Download $example to ${log.absolutePath}")
        withContext(Dispatchers.IO) {
            TempFileDownloader(log, this@FileDownloader, example, conn, sink, env, onProgress, sink2)(this)
        }
    }

    override suspend fun downloadWithRetries(pipeline: String, rootDir: File, session: suspend (Float) -> Unit) {
        var factor = 1
        // Captured once so cancellation can still be checked from inside the catch block.
        val c = coroutineContext
        while (factor < 4) {
            c.ensureActive()
            var ctxId = 0L
            // Tracks the bytes written and reports progress, capped below 100% until verified
            val t2: suspend (Long, Long?) -> Unit = logger@{ io, t ->
                ctxId = io
                if (t != null && t > 0) {
                    // For example, 500 of 1000 bytes gives 0.5, but a full count gives only 0.99,
                    // so 1 is reported only after downloadInternal returns.
                    session((io.toFloat() / t).coerceIn(0f, 0.99f))
                }
            }
            session(0f)
            LogUtil.infoWithTag("FileDownloader", "APK download attempt=$factor/3 socketTimeoutMs=30000")
            try {
                downloadInternal(pipeline, rootDir, {}, conn = true, sink2 = t2)
                session(1f)
                LogUtil.infoWithTag("FileDownloader", "APK download verified attempt=$factor/3 bytes=$ctxId")
                return
            } catch (e: CancellationException) {
                throw e
            } catch (t: Exception) {
                // Rethrows if the job was cancelled while the failure arrived as an ordinary
                // exception.
                c.ensureActive()
                val statusCode = (t as? BadStatusException)?.statusCode
                    ?: (t as? ResponseException)?.response?.status?.value
                // An HTTP status decides when one is present (408, 429 or 5xx retry); otherwise
                // only IO errors that are not SSL errors retry.
                val retryable = statusCode?.let { it == 408 || it == 429 || it in 500..599 }
                    ?: (t is IOException && t !is SSLException)
                // At most three attempts run: on attempt 3 willRetry is false, so the error is
                // thrown and the loop bound of 4 is never reached.
                val willRetry = retryable && factor < 3
                LogUtil.warn("FileDownloader", "APK download failed attempt=$factor/3 bytes=$ctxId retry=$willRetry cause=${t::class.java.simpleName}", null)
                if (!willRetry) throw t

                // Waits 2 s after the first failure and 5 s after the second.
                delay(if (factor == 1) 2000L else 5000L)
            }
            factor++
        }
    }
}
