package app.background

import app.diagnostics.PlaybackTelemetry
import app.telemetry2.LogUtil
import app.wifi.MemInfoReader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * App's periodic background jobs: kind 2 watches memory (MemInfoReader), kind 6 flushes the
 * playback telemetry intervals.
 */
class BackgroundJobCoroutine(
    val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        when (kind) {
            2 -> {
                val reader = target as MemInfoReader
                while (true) {
                    delay(60_000L)
                    try {
                        // "MemAvailable:  123456 kB" lines give kB values by key.
                        val values = reader.memInfoFile.readLines().associate { line ->
                            line.substringBefore(':') to
                                (line.substringAfter(':').trim().substringBefore(' ').toLongOrNull() ?: 0L)
                        }
                        val total = values["MemTotal"] ?: 0L
                        val available = values["MemAvailable"] ?: 0L
                        LogUtil.infoWithTag("MemInfo", "MemAvailable $available kB of $total kB")
                        // Below a tenth of the memory free, background processes are killed over ADB.
                        if (total > 0L && available * 10 < total) {
                            LogUtil.warn("MemInfo", "Low memory: $available kB free", null)
                            reader.sink.execute("am kill-all")
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        LogUtil.warn("MemInfo", "Memory check failed", e)
                    }
                }
            }
            6 -> {
                val telemetry = target as PlaybackTelemetry
                // Each interval is closed and sent every 15 minutes; failed uploads stay in the file.
                while (true) {
                    delay(15 * 60_000L)
                    telemetry.flushIntervals()
                }
            }
            else -> throw IllegalArgumentException("No job for kind $kind")
        }
    }
}
