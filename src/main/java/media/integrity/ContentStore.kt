/*
 * Declares the content inventory's contract: the download and content-source roles it extends,
 * plus its record store, entity DAO and time provider, and per-item checks, fetches, space
 * reservation and file lookups. Fetching and reserving suspend; the file lookups do not.
 */
package media.integrity

import app.playlist2.ContentItem
import app.time.TimeProvider
import content.db.ContentEntityDao
import content.db.RecordStore
import fl.ContentSource
import widget.cache.MediaDownloader
import java.io.File

/** The content inventory: downloaded files, their directories and records. */
interface ContentStore : MediaDownloader, ContentSource {
    val recordStore: RecordStore
    val entityDao: ContentEntityDao
    val timeManager: TimeProvider

    fun isDownloaded(item: ContentItem): Boolean

    suspend fun fetchItem(item: ContentItem): Boolean

    suspend fun reserveSpace(bytes: Long, items: List<ContentItem>)

    fun fileOf(item: ContentItem): File

    fun resolveFile(item: ContentItem): File

    fun cacheDirFor(item: ContentItem): File
}
