package app.render

import android.webkit.WebView
import render.RenderWebpage
import app.telemetry2.LogUtil
import app.urlcheck.UrlChecker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebpageRenderer(private val renderer: RenderWebpageView, private val lastLoadRef: Ref.ObjectRef<String?>, private val urls: ArrayList<String>, private val config: RenderWebpage, private val view: WebView, private val jobRef: Ref.ObjectRef<Job?>) {
    /**
     * Loops until the scope is cancelled, waking every second: refresh the loaded page when due,
     * then at most every 10 seconds try the URLs in list order.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // time of the last successful load or refresh
        var lastRefresh = 0L
        // the URL list is checked at most every 10 seconds
        var lastCheck = 0L
        while(true) {
            if(!scope.isActive) return
            val timeManager = RenderWebpageView.timeManagerOf(renderer)
            var now = timeManager.localTimeMillis()
            val currentUrl = lastLoadRef.element
            // A failed check or load keeps lastRefresh, so the refresh is retried on the next
            // pass.
            if(currentUrl != null && now >= lastRefresh + config.refreshInterval) {
                LogUtil.infoWithTag("RenderWebpageView", "Trying to refresh $currentUrl")
                if(UrlChecker.checkUrl(currentUrl, config.timeout)) {
                    LogUtil.infoWithTag("RenderWebpageView", "Refresh page ${lastLoadRef.element}")
                    val refreshed = withContext(Dispatchers.Main) { renderer.loadPage(view, currentUrl) }
                    if(refreshed) {
                        lastRefresh = now
                        LogUtil.infoWithTag("RenderWebpageView", "Page refreshed")
                    } else {
                        LogUtil.infoWithTag("RenderWebpageView", "Page is not refreshed")
                    }
                }
            }
            // Re-read because the refresh above can suspend for a whole check and page load.
            now = timeManager.localTimeMillis()
            if(now >= lastCheck + 10000L) {
                lastCheck = now
                for(url in urls) {
                    LogUtil.debug("RenderWebpageView", "Check $url")
                    // the loaded page takes precedence over the ones after it
                    if(lastLoadRef.element == url) break
                    if(!UrlChecker.checkUrl(url, config.timeout)) continue
                    if(lastLoadRef.element == url) break
                    LogUtil.infoWithTag("RenderWebpageView", "Load $url")
                    val loaded = withContext(Dispatchers.Main) { renderer.loadPage(view, url) }
                    if(loaded) {
                        val tag = "RenderWebpageView"
                        val msg = "Loaded $url"
                        LogUtil.infoWithTag(tag, msg)
                        // Uses the time read before the URL loop, so the next refresh is due
                        // refreshInterval after this check began.
                        lastRefresh = now
                        lastLoadRef.element = url
                        // A loaded page stops the offline playlist launched below, if any.
                        jobRef.element?.cancel()
                        renderer.post { renderer.onWebpageLoaded() }
                        break
                    }
                }
                val ref = lastLoadRef.element
                val exists = renderer.offlinePlaylist != null
                if(ref == null && !exists) {
                    LogUtil.infoWithTag("RenderWebpageView", "Play offline playlist instead of webpage")
                    val playlist = withContext(Dispatchers.Main) { renderer.createOfflinePlaylist(config) }
                    // Launched separately so polling goes on; the job is kept for that cancel.
                    jobRef.element = scope.launch { renderer.playOfflinePlaylist(config, playlist) }
                }
            }
            delay(1000L)
        }
    }
}
