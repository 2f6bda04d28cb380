/*
 * Aggregates player events into per-interval playback statistics and uploads them in batches.
 * recordEvent folds each event into the current SessionStats under lock, along with sets and maps
 * that outlive intervals and remember which items started or rendered. flushIntervals swaps in a
 * fresh SessionStats under the same lock, turns the closed interval into a JSON record with
 * device, memory and CPU figures, appends it to a JSONL file and posts every stored line as one
 * form field. The file is deleted only after a successful post, so a failed upload is retried with
 * the next flush.
 */
package app.diagnostics

import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process
import android.os.SystemClock
import app.api.VisionApiFactory
import app.telemetry2.LogUtil
import app.telemetry2.PlaybackTelemetryEvent
import appinfo.AppInfoProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The coroutine scope is stored as scope; uploader receives the batched intervals, while client
 * builds the multipart body.
 */
class PlaybackTelemetry(
    context: Context,
    playerSource: CoroutineScope,
    uploader: TelemetryConfigApi,
    client: VisionApiFactory,
    appInfo: AppInfoProvider,
    json: Json,
) {
    val scope = playerSource
    val uploader = uploader
    val client = client
    val appInfo = appInfo
    val json = json

    /**
     * Lives under the app's private files directory, so unsent records survive process restarts.
     */
    val telemetryDir = context.filesDir.resolve("playback-telemetry")
    val intervalsFile = telemetryDir.resolve("intervals.jsonl")
    /**
     * Random per instance, so records from different app runs carry different session ids even
     * when uploaded together.
     */
    val sessionId = java.util.UUID.randomUUID().toString()
    /**
     * Taken at construction; process_uptime_ms in each record is measured from here, not from the
     * real process start.
     */
    val processStartMs = SystemClock.elapsedRealtime()
    /**
     * CPU time at the previous record build; the first interval's cpu_delta_ms covers the time
     * since construction.
     */
    var _lastCpu = Process.getElapsedCpuTime()
    /**
     * Guards interval and the maps and sets below; recordEvent and the stats swap in
     * flushIntervals both hold it.
     */
    val lock = Any()
    /**
     * Replaced wholesale at each flush, so per-interval maps such as starts and requestedAt do not
     * carry over; a play requested in one interval and ready in the next yields no latency sample.
     */
    var interval = SessionStats()
    /**
     * Unlike interval, these survive flushes: activeByType maps media kind to the latest started
     * item, startTypes holds each item's media kind, and the two id sets deduplicate starts and
     * first frames across intervals.
     */
    val activeByType = LinkedHashMap<String, Long>()
    val startTypes = LinkedHashMap<Long, String>()
    val startedIds = LinkedHashSet<Long>()
    val renderedIds = LinkedHashSet<Long>()
    val flushing = AtomicBoolean(false)
    /**
     * Events are keyed by token, not contentId, through this alias.
     */
    private val PlaybackTelemetryEvent.itemId get() = token

    fun recordEvent(event: PlaybackTelemetryEvent) {
        synchronized(lock) {
            val stats = interval
            // Ids of zero or below are ignored, so they never count toward unique_content or
            // last_content_id.
            if (event.contentId > 0) {
                stats.activeIds += event.contentId
                stats.activeId = event.contentId
            }
            when (event.type) {
                "content_requested" -> {
                    // The request time serves as the ready-latency fallback and the media kind
                    // decides rebuffer eligibility.
                    stats.addCount(1L, "content_requests")
                    stats.requestedAt[event.itemId] = event.elapsedRealtimeMs
                    startTypes[event.itemId] = event.mediaKind
                }
                "play_requested" -> stats.starts[event.itemId] = event.elapsedRealtimeMs
                "content_started" -> {
                    // Counts each item's start once while it stays tracked; a repeat
                    // content_started is ignored until registerTrackType evicts the id.
                    if (startedIds.add(event.itemId)) {
                        stats.addCount(1L, "content_starts")
                        registerTrackType(event.itemId)
                    }
                }
                "first_frame" -> {
                    if (renderedIds.add(event.itemId)) {
                        stats.firstFrameIds.add(event.itemId)
                        stats.addCount(1L, "first_frame_count")
                        // Latency is measured only from a play_requested seen in this interval,
                        // e.g. request at 1000 and first frame at 1450 gives 450; a negative gap
                        // is clamped to 0.
                        val start = stats.starts[event.itemId]
                        if (start != null) {
                            val delta = (event.elapsedRealtimeMs - start).coerceAtLeast(0)
                            stats.addCount(1L, "first_frame_latency_count")
                            stats.firstFrameLatencySum += delta
                            stats.firstFrameLatencyMax = delta.coerceAtLeast(stats.firstFrameLatencyMax)
                        }
                    }
                }
                "ready" -> {
                    // readyIds is per interval, so the same item can be counted ready again after
                    // a flush.
                    if (stats.readyIds.add(event.itemId)) {
                        stats.addCount(1L, "ready_count")
                        // Falls back to the content_requested time when no play_requested was
                        // seen.
                        val start =
                            stats.starts[event.itemId] ?: stats.requestedAt[event.itemId]
                        if (start != null) {
                            val delta = (event.elapsedRealtimeMs - start).coerceAtLeast(0)
                            stats.addCount(1L, "ready_latency_count")
                            stats.readyLatencySum += delta
                            stats.readyLatencyMax = delta.coerceAtLeast(stats.readyLatencyMax)
                        }
                    }
                    // Ready also closes any open rebuffer for the item, adding its length to the
                    // total and the max.
                    stats.bufferingStarts.remove(event.itemId)?.let { value ->
                        val delta = (event.elapsedRealtimeMs - value).coerceAtLeast(0)
                        stats.bufferingSum += delta
                        stats.bufferingMax = delta.coerceAtLeast(stats.bufferingMax)
                    }
                }
                "buffering" -> {
                    // A missing kind gives an empty string, which is treated as audio.
                    val type = startTypes[event.itemId].orEmpty()
                    // Video only counts as rebuffering after its first frame, audio after it started
                    val eligible =
                        if (type.startsWith("video")) {
                            renderedIds.contains(event.itemId)
                        } else {
                            startedIds.contains(event.itemId)
                        }
                    // putIfAbsent keeps the first buffering time, so repeated buffering events
                    // before ready count as one rebuffer.
                    if (eligible && stats.bufferingStarts.putIfAbsent(event.itemId, event.elapsedRealtimeMs) == null) {
                        stats.addCount(1L, "rebuffer_count")
                    }
                }
                "dropped_frames" -> stats.addCount(event.count, "dropped_frames")
                "player_error" -> {
                    stats.addCount(1L, "player_errors")
                    // Blank codes are grouped as unknown; codes are cut to 80 characters, so codes
                    // sharing that prefix share one counter.
                    val code = (if (event.errorCode.isBlank()) "unknown" else event.errorCode).take(80)
                    stats.playerErrors.merge(code, 1L, Long::plus)
                }
                "audio_underrun" -> stats.addCount(event.count, "audio_underruns")
                "recovery" -> stats.addCount(1L, "recoveries")
                "decoder_initialized" -> {
                    stats.addCount(1L, "decoder_initializations")
                    // Each decoder is listed as trackType:text cut to 180 characters, and its init
                    // time accumulates in decoder_init_duration_ms.
                    stats.decoders.add("${event.trackType}:${event.text}".take(180))
                    stats.addCount(event.durationMs, "decoder_init_duration_ms")
                }
                "format_changed" -> {
                    // Each format becomes trackType|mimeType|codecs|widthxheight|frameRate, e.g.
                    // ending in 1920x1080|30.0, cut to 300 characters.
                    stats.formats.add(
                        listOf(
                            event.trackType,
                            event.mimeType,
                            event.codecs,
                            "${event.width}x${event.height}",
                            event.frameRate.toString(),
                        ).joinToString("|").take(300)
                    )
                }
            }
        }
    }

    internal suspend fun flushIntervals(): Boolean {
        val record =
            synchronized(lock) {
                val current = interval
                val now = SystemClock.elapsedRealtime()
                val next = SessionStats()
                // Close running rebuffers at the interval end and carry them into the next interval
                current.bufferingStarts.forEach { (id, start) ->
                    val delta = (now - start).coerceAtLeast(0)
                    current.bufferingSum += delta
                    current.bufferingMax = delta.coerceAtLeast(current.bufferingMax)
                    next.bufferingStarts[id] = now
                }
                // Events that arrive during the upload below land in the new interval.
                interval = next
                // Built inside the lock because it reads the closed stats and updates the shared
                // _lastCpu.
                current.buildIntervalRecord()
            }
        return try {
            // File I/O and the network call run outside the lock, so recordEvent is not blocked
            // while they run.
            writeInterval(record)
            // The new record is sent together with any earlier unsent ones; lines that fail to
            // parse are dropped.
            val payloads = readIntervals()
            // Reached only when no line parses; the file is left in place.
            if (payloads.isEmpty()) return true
            val data = client.buildFormData("vision_playback_metrics", false) { it.append("intervals", JsonArray(payloads).toString()) }
            uploader.fetchConfig(data)
            // Deleting only after fetchConfig returns means a failed post keeps every line for the
            // next flush.
            intervalsFile.delete()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.infoWithTag(
                "PlaybackTelemetry",
                "Playback metrics deferred: ${e::class.simpleName}",
            )
            // false tells the caller the interval is stored on disk but not yet sent.
            false
        }
    }

    // Only the most recent item of each media kind stays tracked
    fun registerTrackType(id: Long) {
        val type = startTypes[id].orEmpty()
        // Anything not starting with video, including an unknown kind, is grouped as audio.
        val kind = if (!type.startsWith("video")) "audio" else "video"
        val previous = activeByType.put(kind, id)
        // Example: with video item 7 tracked, starting video item 9 forgets 7, so a later
        // first_frame for 7 counts again; restarting 9 itself evicts nothing.
        if (previous != null && previous != id) {
            startedIds.remove(previous)
            renderedIds.remove(previous)
            startTypes.remove(previous)
        }
    }

    fun SessionStats.buildIntervalRecord(): JsonObject {
        val now = java.lang.System.currentTimeMillis()
        val elapsed = SystemClock.elapsedRealtime()
        val cpu = Process.getElapsedCpuTime()
        // Clamped at 0 and stored, so the next record measures only the CPU used since this one.
        val cpuDelta = (cpu - _lastCpu).coerceAtLeast(0)
        _lastCpu = cpu
        val runtime = Runtime.getRuntime()
        // Debug.getMemoryInfo fills the new MemoryInfo in place; totalPss is in kB.
        val pss = android.os.Debug.MemoryInfo().also(android.os.Debug::getMemoryInfo)
        val readySamples = counts["ready_latency_count"] ?: 0L
        val firstFrames = counts["first_frame_latency_count"] ?: 0L
        return buildJsonObject {
            put("session_id", sessionId)
            put("interval_start_ms", startWallTimeMs)
            put("interval_end_ms", now)
            put("interval_elapsed_ms", (elapsed - startElapsedMs).coerceAtLeast(0))
            put("process_uptime_ms", elapsed - processStartMs)
            put("app_version", appInfo.versionCode())
            put("engine", "media3")
            put("engine_version", "1.11.0")
            put("manufacturer", Build.MANUFACTURER.take(80))
            put("model", Build.MODEL.take(120))
            put("android_api", Build.VERSION.SDK_INT)
            counts.forEach { (key, value) -> put(key, value) }
            put("unique_content", activeIds.size)
            put("last_content_id", activeId)
            // Integer averages: a latency sum of 1000 ms over 3 samples reports 333.
            put("ready_latency_avg_ms", if (readySamples > 0) readyLatencySum / readySamples else 0L)
            put("ready_latency_max_ms", readyLatencyMax)
            put("first_frame_latency_avg_ms", if (firstFrames > 0) firstFrameLatencySum / firstFrames else 0L)
            put("first_frame_latency_max_ms", firstFrameLatencyMax)
            put("rebuffer_duration_ms", bufferingSum)
            put("rebuffer_max_ms", bufferingMax)
            // Sorting gives a stable order regardless of insertion order.
            put("decoders", JsonArray(decoders.sorted().map(::JsonPrimitive)))
            put("formats", JsonArray(formats.sorted().map(::JsonPrimitive)))
            put("errors", JsonObject(playerErrors.mapValues { JsonPrimitive(it.value) }))
            put("pss_kb", pss.totalPss)
            put(
                "rss_kb",
                runCatching {
                    // A line such as "VmRSS:    12345 kB" yields 12345; a missing line or any read
                    // error reports 0.
                    File("/proc/self/status").useLines { lines ->
                        lines.firstOrNull { it.startsWith("VmRSS:") }
                            ?.substringAfter(':')
                            ?.trim()
                            ?.substringBefore(' ')
                            ?.toLongOrNull() ?: 0L
                    }
                }.getOrDefault(0L),
            )
            put("heap_used_kb", (runtime.totalMemory() - runtime.freeMemory()) / 1024)
            put("heap_max_kb", runtime.maxMemory() / 1024)
            put("cpu_delta_ms", cpuDelta)
            // Counts the live threads known to the runtime at build time.
            put("threads", Thread.getAllStackTraces().size)
            // A null listing, e.g. when the directory cannot be read, reports 0.
            put("file_descriptors", File("/proc/self/fd").list()?.size ?: 0)
        }
    }

    fun writeInterval(record: JsonObject) {
        // The directory must exist before the first append; mkdirs does nothing when it already
        // does.
        telemetryDir.mkdirs()
        // The whole file is then read and rewritten on each flush, with the cap bounding that
        // cost.
        intervalsFile.appendText("$record\n")
        // Keep only the most recent 192 intervals
        intervalsFile.writeText(
            intervalsFile.readLines(Charsets.UTF_8).takeLast(192).joinToString("\n", postfix = "\n")
        )
    }

    fun readIntervals(): List<JsonObject> {
        // No file yet yields an empty list, which flushIntervals treats as nothing to send.
        if (!intervalsFile.isFile) return emptyList()
        // Lines that fail to decode as a JSON object are skipped instead of failing the whole
        // upload.
        return intervalsFile.readLines(Charsets.UTF_8).takeLast(192).mapNotNull { line ->
            runCatching { json.decodeFromString(JsonObject.serializer(), line) }.getOrNull()
        }
    }

}
