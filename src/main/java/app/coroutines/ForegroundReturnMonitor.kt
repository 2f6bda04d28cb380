package app.coroutines

import app.adb.AdbService
import app.di.CssContinuation
import app.telemetry2.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Brings the player back to the foreground while it is in the background: ForegroundObserver starts
 * [backgroundLoop] (LaunchContinuation kind 10) on stop and cancels it on start.
 */
class ForegroundReturnMonitor(@JvmField val adb: AdbService, scope: CoroutineScope) {

    /** Set when a return was requested, so the next start is logged as its confirmation. */
    @JvmField
    @Volatile
    var foregroundRequested: Boolean = false

    @JvmField
    val backgroundLoop = BackgroundLoop(scope, { returnToPlayer2(this) }) {
        LogUtil.error("ForegroundReturn", "Foreground return failed; retry after 60 seconds", it)
    }

    /** Starts one return request in the loop's scope. */
    fun returnToPlayer(): Any = backgroundLoop.store.launch { returnToPlayer2(this@ForegroundReturnMonitor) }

    companion object {
        /** Asks ADB to start MainActivity (CssContinuation kind 12). */
        @JvmStatic
        suspend fun returnToPlayer2(monitor: ForegroundReturnMonitor): Any? {
            monitor.foregroundRequested = true
            return CssContinuation(monitor, 12).invoke(null)
        }
    }
}
