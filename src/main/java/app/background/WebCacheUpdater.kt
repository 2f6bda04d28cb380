/*
 * Mirrors a web page and the files it references into the item's cache directory, or passes widget
 * URLs to a separate dispatcher. invoke starts at the item's HTML. fetchResource routes each entry
 * by type: the HTML and CSS walkers download the file, parse it for linked URLs and call
 * fetchResource again on each. visitedCss is shared across one invoke. After the walk, the
 * in-progress marker is deleted, and an IOException is thrown if that fails.
 */
package app.background

import app.core2.Helpers
import app.download.SuspendBlock
import app.font.FontCompatHelper
import app.playlist2.ContentItem
import app.widget.snapshot.WidgetDispatcher
import media.integrity.StorageOps
import parser.HtmlParser
import storage.ContentSource
import widget.cache.MediaDownloader
import widget.cache.WidgetSnapshots
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class WebCacheUpdater(val store: MediaDownloader, val downloader: StorageOps) : SuspendBlock {
  val cache = FontCompatHelper(21)
  /**
   * Stylesheet URLs already walked during the current invoke, which stops CSS imports that
   * reference each other from looping.
   */
  private val visitedCss = mutableSetOf<String>()

  override suspend fun invoke(item: ContentItem, scope: CallScope) {
    val cacheDir = (store as ContentSource).cacheDirFor(item)
    val isWidget = WidgetSnapshots.isWidgetUrl(item.url)
    if (!isWidget) {
      Helpers.ensureWebCacheDir(cacheDir)
      // Cleared per item, so a stylesheet seen for an earlier item is fetched again into this
      // item's directory.
      visitedCss.clear()
      fetchResource(cacheDir, CacheEntry(ResourceType.HTML, item.url))
      // Marker left behind while an update is still in progress
      val errorFile = cacheDir.resolve(".nx-web-incomplete")

      if (errorFile.exists()) {
        if (!errorFile.delete()) {
          throw IOException("Cannot finish web cache update")
        }
      }

      return
    }

    WidgetDispatcher(downloader).cacheWidgetResources(cacheDir, item.url, scope)
  }

  suspend fun fetchCssResources(cacheDir: File, url: String) {
    // add returns false for a URL already present, so each stylesheet is stored and parsed at most
    // once per invoke.
    if (!visitedCss.add(url)) return
    val entry = (store as ContentSource).entryFor(cacheDir, URL(url))
    downloader.storeContent(url, entry)

    val resources = cache.parseImportUrls(entry.file, url)
    // The type comes from the text after the last dot. For example, "x/a.CSS" gives css and so
    // CSS, while a URL with no dot gives "" and so FILE.
    resources.forEach { fetchResource(cacheDir, CacheEntry(typeFromExtension(it.substringAfterLast('.', "")), it)) }
  }

  private fun typeFromExtension(extension: String): ResourceType {
    return when (extension.lowercase(Locale.ROOT)) {
      "js" -> ResourceType.SCRIPT
      "css" -> ResourceType.CSS
      "html" -> ResourceType.HTML
      else -> ResourceType.FILE
    }
  }

  suspend fun fetchResource(cacheDir: File, resource: CacheEntry) {
    val url = resource.url
    when (resource.type) {
      ResourceType.HTML -> fetchHtmlResources(cacheDir, url)
      ResourceType.CSS -> fetchCssResources(cacheDir, url)
      ResourceType.SCRIPT, ResourceType.FILE -> {
        val entry = (store as ContentSource).entryFor(cacheDir, URL(url))
        downloader.storeContent(url, entry)
      }
    }
  }

  suspend fun fetchHtmlResources(cacheDir: File, url: String) {
    val entry = (store as ContentSource).entryFor(cacheDir, URL(url))
    downloader.storeContent(url, entry)

    val doc = HtmlParser.parse(null, url, entry.file)
    val resources = mutableListOf<CacheEntry>()

    doc.select("img[src]").forEach { resources.add(CacheEntry(ResourceType.FILE, it.absUrl("src"))) }
    doc.select("script[src]").forEach { resources.add(CacheEntry(ResourceType.SCRIPT, it.absUrl("src"))) }
    doc.select("link[href]").forEach { link ->
      val type = when {
        // Only an exact rel of "stylesheet" is walked as CSS; every other link is stored as a
        // plain file.
        link.attr("rel") == "stylesheet" -> ResourceType.CSS
        else -> ResourceType.FILE
      }
      resources.add(CacheEntry(type, link.absUrl("href")))
    }

    // Remove duplicates
    val unique = resources.distinctBy { it.url }
    unique.forEach {
      // This catch also covers nested calls, so a bad URL inside an imported stylesheet ends only
      // that branch.
      try {
        fetchResource(cacheDir, it)
      } catch (e: MalformedURLException) {
        // Sources that are not fetchable URLs are skipped
      }
    }
  }
}
