/*
 * Maps the locale, the image state and the enabled flag to a single Screen value and emits it into
 * the supplied collector.
 */
package app.ui.controller

import alarm.schedule.VideoScheduler
import app.image.CachedImageState
import app.image.ImageState
import config.LocaleConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ImageStateCombiner(private val viewModel: HomeViewModel) {

    // Derives the current screen from locale, image state and the enabled flag.
    suspend fun combine(
        flow: FlowCollector<Screen>,
        locale: LocaleConfig?,
        imageState: ImageState?,
        enabled: Boolean
    ) {
        val localeReady = locale != null && locale.clientId != 0
        val isCached = imageState is CachedImageState

        // A cached image with no video listener wins over a ready locale. For example, clientId 5
        // with a cached image shows downloading; with a listener registered it shows rendering.
        val currentScreenState = if (isCached && !(viewModel.playerSettings as VideoScheduler).hasVideoListener.value) {
            DownloadingScreen.downloading
        } else if (localeReady) {
            RenderingScreen.rendering
        } else if (isCached) {
            DownloadingScreen.downloading
        } else {
            // Reached only when the locale is not ready and no image is cached, so the enabled
            // flag alone chooses between none and setup.
            if (enabled) {
                NoneScreen.none
            } else {
                SetupScreen.setup
            }
        }

        flow.emit(currentScreenState)
    }
}
