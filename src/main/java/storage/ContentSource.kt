package storage

import app.playlist2.ContentItem
import media.integrity.ContentFile
import storage.files.ContentStorage
import java.io.File
import java.net.URL

/** The content store as the schedulers and the web-cache updater hold it. */
interface ContentSource : ContentStorage {
    /** Folder of the cached resources of a web item. */
    fun cacheDirFor(item: ContentItem): File

    /** The cache file pair of [url] under [dir]. */
    fun entryFor(dir: File, url: URL): ContentFile
}
