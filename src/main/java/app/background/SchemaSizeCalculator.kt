package app.background

import widget.cache.MediaDownloader
import database.withTransaction
import content.db.ContentEntity
import content.db.ContentPictureEntity
import app.download.DownloadProgress
import app.download.SchemaSyncStep
import app.download.SuspendBlock
import error.InvalidArgumentException
import local.LocalMediaDownloader
import app.playlist2.BackupItem
import app.playlist2.ContentItem
import app.playlist2.ImageContent
import playlist.RadioContent
import app.playlist2.Schema
import app.playlist2.StreamContent
import playlist.SubtitleContent
import app.playlist2.TrackItem
import app.playlist2.VideoContent
import app.playlist2.VideoStreamContent
import app.playlist2.WebpageContent
import app.task.TaskCoroutine
import app.telemetry2.ByteSize
import app.telemetry2.LogUtil
import telemetry.toByteSize
import app.time2.TimeManager

/**
 * Downloaders are lazy, so one is only created when an item of its type needs it.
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
        var total = 0L
        for (item in items) {
            // Already-downloaded items add nothing; unlisted item types throw
            // InvalidArgumentException(7).
            if (!(this.downloader as LocalMediaDownloader).isDownloaded(item)) {
                val size = when (item) {
                    is TrackItem -> item.size
                    is ImageContent -> item.size
                    is VideoContent -> item.size
                    is StreamContent, is VideoStreamContent, is WebpageContent, is RadioContent, is SubtitleContent -> 0L
                    else -> throw InvalidArgumentException(7)
                }
                total += size
            }
        }
        return total
    }

    override suspend fun downloadSchema(schema: Schema, progress: TaskCoroutine) {
        val downloader = this.downloader as LocalMediaDownloader
        val schemaLoader = this.schemaLoader
        val totalSize = computeTotalSize(schema.content)
        val totalByteSize = totalSize.toByteSize()
        // Runs across all items, so the percentage covers the whole schema, not one item.
        var totalCounter = 0L
        if (totalSize > 0) {
            // The initial 0% report is sent only when there are bytes to download.
            progress.report(DownloadProgress(totalByteSize, ByteSize.ZERO, 0))
        }
        for (item in schema.content) {
            // A picture record is upserted for every item, whether or not fetchItem succeeded.
            if (!downloader.fetchItem(item)) {
                val loader = schemaLoader.value
                loader.load(item)
            }
            val recordStore = downloader.recordStore
            val picture = ContentPictureEntity(item.id, item.picture)
            withTransaction(recordStore.db, false, true) {
                recordStore.database.upsertRecord(ContentPictureEntity::class, picture)
            }
        }
        // Nothing more to do when there is nothing to download and no backup item.
        if (totalSize != 0L || schema.content.any { it is BackupItem }) {
            LogUtil.infoWithTag("SchemaDownloader", "Download size: $totalSize")
            // Space for the full total is reserved before any item is downloaded.
            downloader.reserveSpace(totalSize, schema.content)
            for (item in schema.content) {
                // Items already downloaded get no new ContentEntity record.
                if (downloader.isDownloaded(item)) {
                    continue
                }
                // These type cases must match computeTotalSize, or an item counted there could
                // throw here with InvalidArgumentException(7), or the reverse.
                val loader = when (item) {
                    is TrackItem -> this.audioDownloader.value as SuspendBlock<ContentItem>
                    is ImageContent -> this.trackDownloader.value as SuspendBlock<ContentItem>
                    is VideoContent -> this.videoDownloader.value as SuspendBlock<ContentItem>
                    is WebpageContent, is SubtitleContent -> this.subtitleDownloader.value as SuspendBlock<ContentItem>
                    is StreamContent, is VideoStreamContent, is RadioContent -> null
                    else -> throw InvalidArgumentException(7)
                }
                // Reset per item and recorded as the entity's progress; stays 0 for stream, video
                // stream and radio items, which have no loader.
                var counter = 0L
                if (loader != null) {
                    loader.invoke(item) { bytes ->
                        counter += bytes
                        totalCounter += bytes
                        // Guarded because totalSize can be 0 when only a backup item triggered
                        // this loop; e.g. 50 of 200 bytes gives 25.
                        val percent = if (totalSize > 0) (totalCounter * 100 / totalSize).toInt() else 0
                        progress.report(DownloadProgress(totalByteSize, totalCounter.toByteSize(), percent))
                    }
                }
                val progressValue = counter
                val entity = ContentEntity(
                    item.id,
                    progressValue,
                    (downloader.timeManager as TimeManager).monotonicUtcMillis(),
                    downloader.fileOf(item).absolutePath,
                    item.url
                )
                val recordStore = downloader.entityDao
                withTransaction(recordStore.db, false, true) {
                    recordStore.database.upsertRecord(ContentEntity::class, entity)
                }
                LogUtil.infoWithTag("SchemaDownloader", "Downloaded ${item.id} (${item.url})")
            }
        }
    }
}
