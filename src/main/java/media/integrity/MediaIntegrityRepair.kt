/*
 * Re-downloads a media file whose cached copy fails verification, under a lock shared by all calls
 * for the same path. A zero-filled cached copy is removed first. Up to three download attempts
 * run, each checked again after it finishes, with progress sent to backgroundTask through
 * BandwidthThrottle. After the third failure, a cooldown keyed by path, url hash and size is
 * stored in a shared cache, and calls made before it ends throw at once.
 */
package media.integrity

import app.download2.FileDownloader
import app.telemetry2.LogUtil
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * Downloads a media file again when its cached copy fails verification,
 * retrying up to three times and then holding off further repairs of the
 * same file for a minute.
 */
object MediaIntegrityRepair {
    suspend fun repairMediaIntegrity(
        videoSize: Long,
        destination: File,
        url: String,
        downloader: StorageOps,
        backgroundTask: suspend (Long) -> Unit,
    ) {
        require(videoSize > 0) { "Video size must be positive" }

        var probe = 1
        val key = "${destination.absolutePath}:${ReceiptFiles.sha256Hex(url.toByteArray())}:$videoSize"
        // Masking the hash keeps the index non-negative, so the same path always gets the same
        // mutex and repairs of that file run one at a time.
        val mutex = BufferPools.pool[(destination.absolutePath.hashCode() and 0x7fff_ffff) % BufferPools.pool.size]
        mutex.withLock {
            if (ReceiptFiles.isVerified(destination, videoSize, url, true)) return
            ReceiptFiles.removeIfZeroFilled(destination)?.let {
                LogUtil.warn(
                    "MediaIntegrity",
                    "stage=cache_zero file=${destination.name} bytes=${it.size} sha=${it.sha256}; removed, download required",
                    null,
                )
            }
            // The stored value is a nanoTime deadline; a missing key means 0, so nothing is
            // blocked.
            val cooldown = synchronized(BufferPools.cache) { BufferPools.cache[key] as Long? ?: 0L }
            if (System.nanoTime() < cooldown) throw IOException("Media repair cooldown file=${destination.name}")
            // Kept across attempts, so a retry reports only bytes beyond what earlier attempts
            // reported: 400 of 1000 reported, then a failure, means the next attempt reports
            // nothing until it passes 400.
            val probeSpent = Ref.LongRef()
            while (probe < 4) {
                try {
                    val bytesRead = Ref.LongRef()
                    (downloader as FileDownloader).download(
                        url = url,
                        target = destination,
                        sizeHint = videoSize,
                        memoryRecovery = {
                            BandwidthThrottle.throttle(bytesRead, it, videoSize, probeSpent, backgroundTask)
                        },
                    )
                    if (!ReceiptFiles.isVerified(destination, videoSize, url, true)) {
                        ReceiptFiles.removeIfZeroFilled(destination)
                        throw IOException("Media repair did not produce verified file=${destination.name}")
                    }
                    synchronized(BufferPools.cache) { BufferPools.cache.remove(key) }
                    LogUtil.infoWithTag(
                        "MediaIntegrity",
                        "stage=repair_verified file=${destination.name} bytes=$videoSize attempt=$probe",
                    )
                    return
                } catch (error: IOException) {
                    LogUtil.warn(
                        "MediaIntegrity",
                        "stage=repair_failed file=${destination.name} attempt=$probe/3 cause=${error.message}",
                        null,
                    )
                    // Only IOException is retried; on the third, the deadline is set 60 s ahead
                    // and the error is rethrown.
                    if (probe == 3) {
                        synchronized(BufferPools.cache) {
                            BufferPools.cache[key] = System.nanoTime() + 60_000_000_000L
                        }
                        throw error
                    }
                    // Waits 2 s after the first failure and 5 s after the second.
                    delay(if (probe == 1) 2_000L else 5_000L)
                    probe += 1
                }
            }
        }
    }
}
