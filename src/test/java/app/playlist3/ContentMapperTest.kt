/*
 * Runs ContentMapper over a schema of one video, one image and one region playlist, and checks the
 * render content, layout and menu it builds. A dynamic proxy implements ContentStore: it answers
 * fileOf and throws on any other call, so the test also fails if the mapper needs more of the
 * store.
 */
package app.playlist3

import app.playlist2.ContentItem
import app.playlist2.ContentScale
import app.playlist2.ImageContent
import app.playlist2.ItemType
import app.playlist2.Playlist
import app.playlist2.PlaylistItem
import app.playlist2.Schema
import app.playlist2.VideoContent
import app.playlist2.VideoLayout
import config.LocaleConfig
import media.integrity.ContentStore
import org.junit.Assert.assertEquals
import org.junit.Test
import render.RenderImage
import render.RenderVideo
import java.io.File
import java.lang.reflect.Proxy

class ContentMapperTest {
    // Only fileOf is used by the mapper: each item's file is /content/<id>.
    private val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContentStore::class.java)) { _, method, args ->
        if (method.name == "fileOf") File("/content/${(args[0] as ContentItem).id}") else throw UnsupportedOperationException(method.name)
    } as ContentStore

    @Test
    fun mapsContentLayoutAndMenu() {
        val video = VideoContent(1, "https://h/v.mp4", "clip", true, 2, null, true, 50, 100L, 60_000L, ContentScale.CROP)
        val image = ImageContent(2, "https://h/i.png", "pic", true, 1, null, false, 100, 10L, 5_000L, ContentScale.FIT)
        val region = Playlist(7, 1920, 1080, 0, 0, false, 30_000L, listOf(PlaylistItem(ItemType.CONTENT, 1, null, 0L, 60_000L)), null, null)
        val schema = Schema(arrayListOf(video, image), VideoLayout(3, arrayListOf<Any>(), 1920, 1080, arrayListOf<Any>(region)), null, arrayListOf<Any>(), arrayListOf<Any>())
        val config = LocaleConfig(0, 0, null, null, 0, 0, null, false, null, null, null, null, 0, 0, 0, null, 0, null, null, null, true, null, 0, null)

        val result = ContentMapper(store).map(config, schema, false)

        val renderVideo = result.content[1] as RenderVideo
        // The render video points at the store's local file as a URI, while sourceUrl keeps the
        // remote address from the schema.
        assertEquals(File("/content/1").toURI().toString(), renderVideo.uri)
        // The video carries 50 where the image carries 100, and the mapper is expected to turn
        // that 50 into a volume of 0.5.
        assertEquals(0.5f, renderVideo.volume, 0f)
        assertEquals("https://h/v.mp4", renderVideo.sourceUrl)
        assertEquals(true, result.playOldDay)
        // The only region, id 7, has a single item that refers to content 1, the video, and it is
        // expected to come out with video set to true.
        assertEquals(listOf(7 to true), result.layout!!.playlists.map { it.id to it.video })
        // Menu items come in menu order: the image (1) before the video (2).
        assertEquals(listOf(2, 1), result.menuContent.map { (it as render.Content).id })
        assertEquals(ContentScale.FIT, (result.content[2] as RenderImage).scale)
    }
}
