/*
 * Downloads the content items of a schema and records them. A first pass fetches each item, or
 * loads it through the lazy ItemLoader when fetching fails, and stores a picture record for every
 * item. A second pass runs only when there are bytes to download or a backup item. It reserves
 * space, sends each item that is not yet downloaded to a downloader chosen by its type, and turns
 * the byte callbacks into running progress. It writes a ContentEntity row for each of those items.
 */
package app.background

import widget.cache.MediaDownloader
import content.db.ContentEntity
import content.db.ContentPictureEntity
import app.download.DownloadProgress
import app.download.SchemaSyncStep
import app.download.SuspendBlock
import media.integrity.ContentStore
import app.playlist2.BackupItem
import app.playlist2.ContentItem
import app.playlist2.ImageContent
import playlist.TimedContent
import app.playlist2.Schema
import app.playlist2.StreamContent
import playlist.ClipContent
import app.playlist2.TrackItem
import app.playlist2.VideoContent
import app.playlist2.VideoStreamContent
import app.playlist2.WebpageContent
import app.telemetry2.ByteSize
import app.telemetry2.LogUtil
import app.telemetry2.LogUtil.toByteSize

/**
 * Each Lazy downloader is created only when the second pass first reaches an item of its type, so
 * schemas without that type never build it.
 */
class SchemaSizeCalculator(
    private val downloader: MediaDownloader,
    private val trackDownloader: Lazy<SuspendBlock<*>>,
    private val videoDownloader: Lazy<SuspendBlock<*>>,
    private val audioDownloader: Lazy<SuspendBlock<*>>,
    private val subtitleDownloader: Lazy<SuspendBlock<*>>,
    private val schemaLoader: Lazy<ItemLoader>
) : SchemaSyncStep {

    // Sums the sizes of all items that are not downloaded yet.
    suspend fun computeTotalSize(items: ArrayList<ContentItem>): Long {
        // Example: an undownloaded TrackItem of 100, a downloaded ImageContent of 200 and a
        // StreamContent give 100.
        var total = 0L
        for (item in items) {
            // Already-downloaded items add nothing; unlisted item types throw
            // NoWhenBranchMatchedException.
            if (!(this.downloader as ContentStore).isDownloaded(item)) {
                val size = when (item) {
                    is TrackItem -> item.size
                    is ImageContent -> item.size
                    is VideoContent -> item.size
                    is StreamContent, is VideoStreamContent, is WebpageContent, is TimedContent, is ClipContent -> 0L
                    else -> throw NoWhenBranchMatchedException()
                }
                total += size
            }
        }
        return total
    }

    override suspend fun downloadSchema(schema: Schema, progress: suspend (DownloadProgress) -> Unit) {
        // The cast throws ClassCastException if the injected MediaDownloader is not also a
        // ContentStore.
        val downloader = this.downloader as ContentStore
        val schemaLoader = this.schemaLoader
        @Suppress("UNCHECKED_CAST")
        val content = schema.content as ArrayList<ContentItem>
        val totalSize = computeTotalSize(content)
        val totalByteSize = toByteSize(totalSize)
        var totalCounter = 0L
        // The initial zero-percent event is sent only when there is something to download.
        if (totalSize > 0) {
            progress(DownloadProgress(totalByteSize, ByteSize.ZERO, 0))
        }
        // This pass covers every item, including those already downloaded, so each one gets a
        // picture row.
        for (item in content) {
            if (!downloader.fetchItem(item)) {
                val loader = schemaLoader.value
                loader.load(item)
            }
            val recordStore = downloader.recordStore
            val picture = ContentPictureEntity(item.id, item.picture)
            recordStore.insert(picture)
        }
        // Nothing more to do when there is nothing to download and no backup item.
        if (totalSize != 0L || content.any { it is BackupItem }) {
            LogUtil.infoWithTag("SchemaDownloader", "Download size: $totalSize")
            // The space reserved is the total computed before the first pass ran.
            downloader.reserveSpace(totalSize, content)
            for (item in content) {
                if (downloader.isDownloaded(item)) {
                    continue
                }
                // These type cases must match computeTotalSize, or an item counted there could
                // throw here with NoWhenBranchMatchedException, or the reverse.
                val loader = when (item) {
                    is TrackItem -> this.audioDownloader.value as SuspendBlock<ContentItem>
                    is ImageContent -> this.trackDownloader.value as SuspendBlock<ContentItem>
                    is VideoContent -> this.videoDownloader.value as SuspendBlock<ContentItem>
                    is WebpageContent, is ClipContent -> this.subtitleDownloader.value as SuspendBlock<ContentItem>
                    is StreamContent, is VideoStreamContent, is TimedContent -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                // Resets for each item; it stays 0 for types with no downloader, and that 0 is
                // what the entity records.
                var counter = 0L
                if (loader != null) {
                    loader.invoke(item) { bytes ->
                        counter += bytes
                        totalCounter += bytes
                        // Multiplying before dividing keeps integer precision: with 100 of 400
                        // bytes done, 10000 / 400 gives 25. The guard avoids dividing by zero when
                        // only a backup item made this block run.
                        val percent = if (totalSize > 0) (totalCounter * 100 / totalSize).toInt() else 0
                        progress(DownloadProgress(totalByteSize, toByteSize(totalCounter), percent))
                    }
                }
                val progressValue = counter
                // Written for every item that is not yet downloaded, even when no downloader ran.
                // It stores the counted bytes, a monotonic UTC time, the local file path and the
                // source URL.
                val entity = ContentEntity(
                    item.id,
                    progressValue,
                    downloader.timeManager.monotonicUtcMillis(),
                    downloader.fileOf(item).absolutePath,
                    item.url
                )
                val recordStore = downloader.entityDao
                recordStore.insert(entity)
                LogUtil.infoWithTag("SchemaDownloader", "Downloaded ${item.id} (${item.url})")
            }
        }
    }
}
