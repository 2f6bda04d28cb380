package app.background

import app.render.RenderWebpageView
import app.widget.snapshot.WidgetDispatcher
import java.io.File

/** Refetches a widget snapshot into the page's content directory with the page's widget downloader. */
class WidgetFetcher(private val view: RenderWebpageView) {
    suspend fun fetch(dir: File, url: String) {
        WidgetDispatcher(RenderWebpageView.widgetFileDownloaderOf(view)).cacheWidgetResources(dir, url) { _, _ -> }
    }
}
