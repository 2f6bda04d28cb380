package app.download

import app.playlist2.ContentItem

/** Fetches one content item; onBytes gets each chunk's byte count. */
interface SuspendBlock<T : ContentItem> {
    suspend fun invoke(item: T, onBytes: suspend (Long) -> Unit)
}
