package widget.status

import widget.cache.MediaDownloader

/** The content inventory as the video scheduler reports to it: which content plays now and next. */
interface MediaDownloaderImpl : MediaDownloader {
    val tracker: PlaybackTracker
}

/**
 * The current and the next content of each playlist, so the inventory keeps them while it frees
 * space. Content id -1 means none.
 */
class PlaybackTracker {
    /** Playlist id to (content id, duration ms). */
    val current: MutableMap<Int, Pair<Int, Long>> = java.util.concurrent.ConcurrentHashMap()

    /** Playlist id to (content id, start ms of the day). */
    val next: MutableMap<Int, Pair<Int, Long>> = java.util.concurrent.ConcurrentHashMap()

    fun setCurrent(playlistId: Int, contentId: Int, durationMs: Long) {
        if (contentId == -1) current.remove(playlistId) else current[playlistId] = contentId to durationMs
    }

    fun setNext(playlistId: Int, contentId: Int, startMs: Long) {
        if (contentId == -1) next.remove(playlistId) else next[playlistId] = contentId to startMs
    }
}
