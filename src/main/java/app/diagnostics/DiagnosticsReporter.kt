/*
 * Collects diagnostic events, either appending them straight to a per-process JSON-lines file or
 * merging them in memory by fingerprint, and uploads them in batches. recordEvent builds an event
 * through createEvent, stores it, then calls scheduleFlush, which launches one delayed IO job at a
 * time. flush drains both the file and the in-memory map under the shared lock, merges duplicates
 * and sends them as one form upload. If the upload throws, the batch is written back to the file
 * so a later flush sends it again.
 */
package app.diagnostics

import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.api.VisionApiFactory
import appinfo.AppInfoProvider
import app.telemetry2.LogUtil
import app.telemetry2.Sequence
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import watchdog.flushAfterDelay

internal class DiagnosticsReporter(
    context: Context,
    private val scope: CoroutineScope,
    private val uploader: TelemetryUploadApi,
    private val scheduler: VisionApiFactory,
    private val appInfoProvider: AppInfoProvider,
    private val json: Json
) {
    internal val sending = AtomicBoolean(false)
    internal val lock = Any()
    /**
     * Insertion-ordered map keyed by fingerprint, so the first key is always the oldest entry
     * still waiting.
     */
    internal val pendingEvents = linkedMapOf<String, Event>()
    private val currentProcessName = Application.getProcessName()
    internal val diagnosticsDir = File(context.filesDir, "diagnostics")

    // One events file per process, named after the sanitized process suffix.
    internal val eventsFile = File(
        diagnosticsDir,
        "events-${currentProcessName.substringAfter(':', "main").replace("[^A-Za-z0-9_.-]".toRegex(), "_")}.jsonl"
    )
    /**
     * Elapsed-realtime deadline of the currently scheduled flush job; read and written only under
     * lock inside scheduleFlush.
     */
    internal var nextFlushAtElapsedMs = Long.MAX_VALUE
    internal var flushJob: Job? = null
    internal var backoffStartElapsedMs = 0L
    private val startElapsedMs = SystemClock.elapsedRealtime()
    @JvmField var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * count is mutable so that repeats of the same fingerprint can be folded into one entry
     * instead of being stored again.
     */
    data class Event(
        val fingerprint: String,
        val type: String,
        val severity: String,
        val source: String,
        val issueKey: String,
        val message: String,
        val exceptionClass: String,
        val stack: String,
        val occurredAtMs: Long,
        val processName: String,
        val contentStarted: Long,
        var count: Int
    )

    fun recordEvent(
        type: String,
        severity: String,
        source: String,
        issueKey: String,
        message: String,
        throwable: Throwable?,
        immediatePersist: Boolean,
        urgent: Boolean,
        collectedAtMs: Long?
    ) {
        val event = createEvent(type, severity, source, issueKey, message, throwable, collectedAtMs)
        /**
         * Persisted events go to disk at once, while the others are only kept in memory until the
         * next flush.
         */
        if (immediatePersist) {
            appendEvent(event)
        } else {
            synchronized(lock) {
                // A repeat fingerprint only increments the stored count and keeps the first
                // event's fields. A new fingerprint arriving when 100 are already pending evicts
                // the oldest one first.
                pendingEvents[event.fingerprint]?.let { it.count++ } ?: run {
                    if (pendingEvents.size >= MAX_EVENTS) pendingEvents.remove(pendingEvents.keys.first())
                    pendingEvents[event.fingerprint] = event
                }
            }
        }
        scheduleFlush(if (urgent) URGENT_FLUSH_DELAY_MS else NORMAL_FLUSH_DELAY_MS, urgent)
    }

    internal fun recordWatchdogEvent(
        type: String,
        message: String,
        collectedAtMs: Long?,
        critical: Boolean = false
    ) {
        // Watchdog events always use immediatePersist and urgent, so they reach the file at once
        // and ask for a flush about 2 s later.
        recordEvent(
            type,
            if (critical) "critical" else "error",
            "watchdog",
            "watchdog.main_process_health",
            message,
            null,
            true,
            true,
            collectedAtMs
        )
    }

    fun createEvent(
        type: String,
        severity: String,
        source: String,
        issueKey: String,
        message: String,
        throwable: Throwable?,
        collectedAtMs: Long?
    ): Event {
        // Text fields are cut to fixed lengths so that both the file lines and the upload payload
        // stay bounded.
        val safeMessage = message.take(MESSAGE_MAX_LENGTH)
        val exceptionClass = (throwable?.javaClass?.name.orEmpty()).take(EXCEPTION_CLASS_MAX_LENGTH)
        val stack = throwable?.stackTraceToString().orEmpty().take(STACK_MAX_LENGTH)
        // The hash covers type, source, issue key, truncated message and exception class, but not
        // severity, stack or time. The same failure from different call paths therefore merges
        // into one counted entry.
        val fingerprint = MessageDigest.getInstance("SHA-256")
            .digest("$type|$source|$issueKey|$safeMessage|$exceptionClass".toByteArray())
            .joinToString("") { "%02x".format(it) }
        val safeSource = source.take(SOURCE_MAX_LENGTH)
        val safeIssueKey = issueKey.take(ISSUE_KEY_MAX_LENGTH)
        val now = System.currentTimeMillis()
        val process = currentProcessName.take(PROCESS_MAX_LENGTH)
        // An explicit collectedAtMs takes priority, and Sequence.counter is read only when the
        // caller gives none.
        val contentStarted = collectedAtMs ?: Sequence.counter.get()

        return Event(
            fingerprint,
            type,
            severity,
            safeSource,
            safeIssueKey,
            safeMessage,
            exceptionClass,
            stack,
            now,
            process,
            contentStarted,
            1
        )
    }

    /**
     * Failures here are swallowed by runCatching, so a disk error loses the event instead of
     * throwing into the caller.
     */
    fun appendEvent(event: Event) {
        runCatching {
            synchronized(lock) {
                diagnosticsDir.mkdirs()
                eventsFile.appendText(event.toJsonObject().toString() + "\n")
                // The whole file is reread after each append and rewritten to keep only its last
                // 100 lines, dropping the oldest.
                val lines = eventsFile.readLines()
                if (lines.size > MAX_EVENTS) {
                    eventsFile.writeText(lines.takeLast(MAX_EVENTS).joinToString("\n", postfix = "\n"))
                }
            }
        }
    }

    private fun readEvents(): List<Event> {
        if (!eventsFile.isFile) return emptyList()
        // Lines that fail to parse are skipped. Missing fields become "" or 0, and the count
        // becomes at least 1.
        return eventsFile.readLines().takeLast(MAX_EVENTS).mapNotNull { line ->
            runCatching {
                json.parseToJsonElement(line).jsonObject.let { parsedLine ->
                    Event(
                        fingerprint = parsedLine.stringValue("fingerprint"),
                        type = parsedLine.stringValue("type"),
                        severity = parsedLine.stringValue("severity"),
                        source = parsedLine.stringValue("source"),
                        issueKey = parsedLine.stringValue("issue_key"),
                        message = parsedLine.stringValue("message"),
                        exceptionClass = parsedLine.stringValue("exception_class"),
                        stack = parsedLine.stringValue("stack"),
                        occurredAtMs = parsedLine.longValue("occurred_at_ms"),
                        processName = parsedLine.stringValue("process_name"),
                        contentStarted = parsedLine.longValue("content_started"),
                        count = parsedLine["count"]?.jsonPrimitive?.intOrNull?.coerceAtLeast(1) ?: 1
                    )
                }
            }.getOrNull()
        }
    }

    /**
     * Folds events with equal fingerprints into the first one seen, summing their counts; for
     * example A(2) on disk plus A(3) pending gives one A(5). Copies are stored, so the input
     * events are left unchanged.
     */
    private fun mergeByFingerprint(
        events: ArrayList<Event>,
    ): List<Event> {
        val result = linkedMapOf<String, Event>()
        events.forEach { event ->
            result[event.fingerprint]?.let { it.count += event.count } ?: run { result[event.fingerprint] = event.copy() }
        }
        return result.values.toList()
    }

    internal fun scheduleFlush(delayMs: Long, urgent: Boolean) {
        synchronized(lock) {
            val now = SystemClock.elapsedRealtime()
            // Non-urgent flushes wait until the backoff window has passed.
            val retryDelayMs = if (urgent || backoffStartElapsedMs <= 0L) {
                0L
            } else {
                (backoffStartElapsedMs + BACKOFF_MAX_DELAY_MS - now).coerceAtLeast(0L)
            }
            val fireAt = now + max(delayMs, retryDelayMs)
            // An active job that already fires no later than the new time is kept. A later one is
            // cancelled and replaced, so an urgent call can pull a 30 s flush forward to 2 s.
            if (flushJob?.isActive == true && nextFlushAtElapsedMs <= fireAt) {
                return
            }
            flushJob?.cancel()
            nextFlushAtElapsedMs = fireAt
            flushJob = scope.launch(Dispatchers.IO) {
                flushAfterDelay(fireAt)
            }
        }
    }

    internal suspend fun flush(): Boolean {
        // Both sources are drained and the file is deleted inside a single locked section, so
        // events recorded during the upload go into a new file or map and are not lost.
        val events = synchronized(lock) {
            // Disk events come before pending ones, so after merging, the limit of 100 keeps file
            // entries ahead of in-memory ones.
            val events = ArrayList(readEvents() + pendingEvents.values.map { it.copy() })
            pendingEvents.clear()
            eventsFile.delete()
            mergeByFingerprint(events).take(MAX_EVENTS)
        }
        // An empty batch counts as success, and no request is made.
        if (events.isEmpty()) return true
        return try {
            val payload = JsonArray(events.map { it.toJsonObject() })
            uploader.fetchTelemetry(
                scheduler.buildFormData("vision_diagnostics", false) {
                    it.append("app_version", appInfoProvider.version)
                    it.append("events", payload.toString())
                }
            )
            true
        } catch (e: Exception) {
            // Keep the batch on disk so the next flush retries it.
            synchronized(lock) { events.forEach(::appendEvent) }
            LogUtil.warn("DiagnosticsReporter", "Cannot send diagnostics batch", e)
            false
        }
    }

    private fun Event.toJsonObject() = buildJsonObject {
        put("fingerprint", fingerprint)
        put("type", type)
        put("severity", severity)
        put("source", source)
        put("issue_key", issueKey)
        put("message", message)
        put("exception_class", exceptionClass)
        put("stack", stack)
        put("occurred_at_ms", occurredAtMs)
        put("process_name", processName)
        put("content_started", contentStarted)
        put("count", count)
        // The app version is added to every event as well as to the form itself.
        put("app_version", appInfoProvider.version)
    }

    /**
     * Missing or null keys read as an empty string, which lets readEvents rebuild older or partial
     * lines.
     */
    private fun JsonObject.stringValue(name: String) = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun JsonObject.longValue(name: String) = this[name]?.jsonPrimitive?.longOrNull ?: 0L

    private companion object {
        const val MAX_EVENTS = 100
        const val URGENT_FLUSH_DELAY_MS = 2000L
        const val NORMAL_FLUSH_DELAY_MS = 30000L
        /**
         * 900000 ms is 15 minutes, the longest that non-urgent flushes are held back after a
         * backoff starts.
         */
        const val BACKOFF_MAX_DELAY_MS = 900000L
        const val MESSAGE_MAX_LENGTH = 1000
        const val EXCEPTION_CLASS_MAX_LENGTH = 255
        const val STACK_MAX_LENGTH = 12000
        const val SOURCE_MAX_LENGTH = 64
        const val ISSUE_KEY_MAX_LENGTH = 64
        const val PROCESS_MAX_LENGTH = 80
    }
}
