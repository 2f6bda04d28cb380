/*
 * Emits the URL only when the updater is inactive, wasEnabled is true, wasActive is false, a URL
 * exists and the screen is rendering or none; otherwise it emits null.
 */
package app.ui.controller

import app.alarm.ActivationPhase
import app.telemetry2.LogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateImageTask(
    private val sink: FlowCollector<String?>,
    private val stateValue: Screen?,
    private val url: String?,
    private val wasActive: Boolean,
    private val wasEnabled: Boolean,
    private val updater: ActivationPhase,
) {

    suspend fun run() {
        LogUtil.info("Update def image")

        var hasDefaultImage = updater.isActive()

        if (!hasDefaultImage
            && wasEnabled
            && !wasActive
            && url != null
            && (stateValue == RenderingScreen.rendering || stateValue == NoneScreen.none)
        ) {
            sink.emit(url)
        } else {
            // Null is emitted instead of nothing, so each run sends exactly one value to the sink.
            sink.emit(null)
        }
    }
}
