/*
 * Keeps a WebView showing the first reachable page of a URL list, polling once a second. Each pass
 * refreshes the loaded page once config.refreshInterval has passed. Every 10 seconds it also walks
 * the list in order and loads any reachable URL that comes before the current one. lastLoadRef
 * holds the loaded URL, and jobRef holds the offline playlist job that plays while nothing has
 * loaded. Page loads run on the main dispatcher.
 */
package app.render

import android.webkit.WebView
import app.sync.playTimedItems
import playlist.PlaylistView
import render.RenderWebpage
import app.telemetry2.LogUtil
import app.urlcheck.UrlChecker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class WebpageRenderer(private val renderer: RenderWebpageView, private val lastLoadRef: Ref.ObjectRef<String?>, private val urls: List<String>, private val config: RenderWebpage, private val view: WebView, private val jobRef: Ref.ObjectRef<Job?>) {
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke(this) }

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
            // lastRefresh starts at 0, so a URL already in lastLoadRef is refreshed on the first
            // pass; with a refreshInterval of 60000 it is retried every pass until a load
            // succeeds, and is next due 60 s later.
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
            now = timeManager.localTimeMillis()
            if(now >= lastCheck + 10000L) {
                lastCheck = now
                for(url in urls) {
                    LogUtil.debug("RenderWebpageView", "Check $url")
                    // the loaded page takes precedence over the ones after it
                    if(lastLoadRef.element == url) break
                    if(!UrlChecker.checkUrl(url, config.timeout)) continue
                    // Read again after the suspending check, since lastLoadRef is a shared
                    // reference.
                    if(lastLoadRef.element == url) break
                    LogUtil.infoWithTag("RenderWebpageView", "Load $url")
                    val loaded = withContext(Dispatchers.Main) { renderer.loadPage(view, url) }
                    if(loaded) {
                        val tag = "RenderWebpageView"
                        val msg = "Loaded $url"
                        LogUtil.infoWithTag(tag, msg)
                        // lastRefresh takes the time from before the check, so the refresh
                        // interval counts from the start of this pass.
                        lastRefresh = now
                        lastLoadRef.element = url
                        // Stops the offline playlist, if one was started, now that a page is
                        // showing.
                        jobRef.element?.cancel()
                        renderer.post { renderer.onWebpageLoaded() }
                        break
                    }
                }
                val ref = lastLoadRef.element
                val exists = renderer.overlayView != null
                // The offline playlist only starts when no URL has loaded and no overlay is
                // present.
                if(ref == null && !exists) {
                    LogUtil.infoWithTag("RenderWebpageView", "Play offline playlist instead of webpage")
                    val playlist = withContext(Dispatchers.Main) { renderer.createOfflinePlaylist(config) }
                    // The job is kept in jobRef so that a later successful load can cancel it.
                    jobRef.element = scope.launch { renderer.playOfflinePlaylist(config, playlist) }
                }
            }
            // Paces the loop at one second, which bounds how late a due refresh or check can run.
            delay(1000L)
        }
    }
}

// Loads url into view; true once the page finishes, false on a main-frame error.
private suspend fun RenderWebpageView.loadPage(view: WebView, url: String): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
    view.webViewClient = WebViewClientAdapter(1, continuation, this)
    // Assigning the client replaces any earlier one, so only this load can resume the
    // continuation.
    view.loadUrl(url)
}

// Removes the offline playlist once a page has loaded.
private fun RenderWebpageView.onWebpageLoaded() {
    val overlay = overlayView
    overlayView = null
    if (overlay != null) removeView(overlay)
}

// SnapshotRefreshJob kind 0 does not suspend, so it runs without a completion.
private fun RenderWebpageView.createOfflinePlaylist(config: RenderWebpage): PlaylistView =
    SnapshotRefreshJob(this, config, null, 0).invoke(null, null) as PlaylistView

/**
 * coroutineScope returns only after every child started by playTimedItems finishes, so the job in
 * jobRef stays active until the playlist ends or is cancelled.
 */
private suspend fun RenderWebpageView.playOfflinePlaylist(config: RenderWebpage, playlist: PlaylistView) =
    coroutineScope { playTimedItems(this, config, this@playOfflinePlaylist, playlist) }
