package app.playlist3

import app.playlist2.ContentItem
import app.playlist2.ImageContent
import app.playlist2.Playlist
import app.playlist2.Schema
import app.playlist2.StreamContent
import app.playlist2.TrackItem
import app.playlist2.VideoContent
import app.playlist2.VideoLayout
import app.playlist2.VideoStreamContent
import app.playlist2.WebpageContent
import config.LocaleConfig
import media.integrity.ContentStore
import playlist.ClipContent
import playlist.TimedContent
import render.Content
import render.PlaylistLayout
import render.RenderElevator
import render.RenderImage
import render.RenderLayout
import render.RenderNativeFile
import render.RenderSchema
import render.RenderStream
import render.RenderVideo
import render.RenderVideoStream
import render.RenderWebpage
import render.RenderYoutube
import render.TimedRenderItem

/**
 * Turns the schedule model into what the players render: each content item into its render value
 * (downloaded files as file URIs from the content store, volume 0..100 as 0..1), the layout into
 * its regions, and the menu items in menu order.
 */
class ContentMapper(private val store: ContentStore) {

    /** [isPreview] is passed by the callers (true for the audio scheduler); the mapping is the same. */
    fun map(config: LocaleConfig, schema: Schema, isPreview: Boolean): RenderSchema {
        val items = schema.content.filterIsInstance<ContentItem>()
        val byId = items.associateBy { it.id }
        val content = LinkedHashMap<Int, Content>()
        for (item in items) {
            content[item.id] = toContent(item, byId)
        }
        val menu = items.filter { it.menu }.sortedBy { it.menuOrder }.mapNotNull { content[it.id] }
        return RenderSchema(config.playOldDay, schema.layout?.let { toLayout(it, content) }, content, menu)
    }

    private fun toLayout(layout: VideoLayout, content: Map<Int, Content>): RenderLayout {
        val regions = layout.playlists.filterIsInstance<Playlist>().map { playlist ->
            // A region that holds a video or a video stream is a video region.
            val video = playlist.content.filterIsInstance<app.playlist2.PlaylistItem>()
                .any { content[it.contentId] is RenderVideo || content[it.contentId] is RenderVideoStream }
            PlaylistLayout(
                playlist.id, playlist.width, playlist.height, playlist.top, playlist.left, playlist.mute, video,
                playlist.videoFade?.durationIn ?: 0L, playlist.audioFade?.durationIn ?: 0L, playlist.videoBuffer,
                false, false, false,
            )
        }
        return RenderLayout(layout.id, layout.width, layout.height, regions)
    }

    /** The timed items among [ids], for playing while a stream or page cannot load. */
    private fun backups(ids: List<Int>, byId: Map<Int, ContentItem>): ArrayList<Any> =
        ids.mapNotNull { byId[it] }.map { toContent(it, byId) }.filterIsInstanceTo(ArrayList<Any>(), TimedRenderItem::class.java)

    private fun fileUri(item: ContentItem): String = store.fileOf(item).toURI().toString()

    private fun toContent(item: ContentItem, byId: Map<Int, ContentItem>): Content = when (item) {
        is VideoContent -> RenderVideo(item.id, item.name, item.prepare, item.volume / 100f, fileUri(item), item.duration, item.contentScale, item.url, item.size)
        is ImageContent -> RenderImage(item.id, item.name, item.prepare, item.volume / 100f, fileUri(item), item.duration, item.contentScale)
        is TrackItem -> RenderNativeFile(item.id, item.name, item.prepare, item.volume / 100f, fileUri(item), item.duration, item.visualizer)
        is StreamContent -> RenderStream(item.id, item.name, item.prepare, item.volume / 100f, item.url, item.backupUrls, backups(item.backupFiles, byId), item.timeout, item.visualizer)
        is VideoStreamContent -> RenderVideoStream(item.volume / 100f, item.id, item.timeout, item.name, item.url, item.prepare)
        is TimedContent -> RenderYoutube(item.volume / 100f, item.id, item.duration, item.name, item.url, item.prepare)
        is WebpageContent -> RenderWebpage(item.id, item.name, item.prepare, item.volume / 100f, item.url, item.backupUrls, backups(item.backupFiles, byId), fileUri(item), item.displayOffline, item.noCache, item.refreshInterval, item.timeout, item.scale)
        is ClipContent -> RenderElevator(item.id, item.name, item.prepare, item.volume / 100f, item.url)
        else -> throw IllegalArgumentException("Unknown content ${item.id}")
    }
}
