/*
 * Re-fetches a cached widget snapshot when it is stale and has not been requested recently. The
 * mutex and request map sit in the companion object, so all instances share them and calls run one
 * at a time, including the fetch itself. A true result means a fetch ran without throwing.
 */
package app.background

import java.io.File
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import widget.cache.WidgetSnapshots

class WeatherWidgetLoader(private val fetcher: WidgetFetcher) {
    private val clock: () -> Long = CurrentTimeMillisFunction

    suspend fun loadWidget(timeout: Long, file: File, name: String): Boolean {
        stateLock.lock()
        try {
            if (!WidgetSnapshots.isWidgetUrl(name)) {
                return false
            }
            val state = WidgetSnapshots.lock.openSnapshot(file, name, false) ?: return false
            if (state.headers.keys.isEmpty() || state.headers.keys.none { URI(it).path == "/weather/widget" }) {
                return false
            }

            val now = clock()
            // Age of the cached file in milliseconds. A negative value means the file's timestamp
            // is ahead of the clock, which also counts as stale.
            val lastModified: Long = now - state.file.lastModified()
            var fetch = false
            // Refresh only when the cached entry is older than the interval (at least 15 minutes)
            if (lastModified < 0 || lastModified >= maxOf(timeout, 900000L)) {
                val key = "${file.canonicalPath}|$name"
                val lastTime = lastRequestTimes[key]
                // At most one request per entry per minute; the map keeps the newest 256 entries
                if (lastTime == null || now < lastTime || now - lastTime >= 60000L) {
                    fetch = true
                    lastRequestTimes[key] = now
                    // mutableMapOf keeps insertion order, and re-assigning an existing key does
                    // not move it, so keys.first() is the earliest-inserted key.
                    while (lastRequestTimes.size > 256) {
                        val firstKey = lastRequestTimes.keys.first()
                        lastRequestTimes.remove(firstKey)
                    }
                }
            }

            if (fetch) {
                try {
                    fetcher.fetch(file, name)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (e: Exception) {
                    return false
                }
                return true
            }
            return false
        } finally {
            stateLock.unlock()
        }
    }

    companion object {
        private val stateLock = Mutex()
        private val lastRequestTimes = mutableMapOf<String, Long>()
    }
}
