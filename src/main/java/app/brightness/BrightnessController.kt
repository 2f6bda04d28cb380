/*
 * Writes level into the system brightness setting once a minute for as long as the calling
 * coroutine stays active, scaling it from 0..1000 to 0..255.
 */
package app.brightness

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Keeps the screen brightness at the profile's level (160..800 of 1000) while its job runs. */
class BrightnessController(private val context: Context, val scope: CoroutineScope) {
    var job: Job? = null
    @Volatile var level = 0

    suspend fun run() {
        while (kotlinx.coroutines.currentCoroutineContext().isActive) {
            runCatching {
                // Integer scaling: level 800 gives 800*255/1000 = 204. A failed write is dropped
                // and tried again after the next delay.
                Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, level * 255 / 1000)
            }
            delay(60_000L)
        }
    }
}
