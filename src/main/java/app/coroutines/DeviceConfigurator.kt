package app.coroutines

import app.adb.AdbService
import app.adb.ConnectionState
import app.telemetry2.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Configures the device over ADB once ADB access becomes Ready: the commands are run once per
 * process, in order; a failure is logged and retried at the next Ready.
 */
class DeviceConfigurator(
    val scope: CoroutineScope,
    val adb: AdbService,
    val commands: List<String>,
) : AdbService.Listener {
    private val configured = AtomicBoolean(false)

    override fun onStateChanged(state: ConnectionState) {
        if (state == ConnectionState.Ready && configured.compareAndSet(false, true)) {
            scope.launch { configureDevice() }
        }
    }

    suspend fun configureDevice() {
        try {
            for (command in commands) adb.execute(command)
            LogUtil.infoWithTag("DeviceConfigurator", "Device configured over ADB")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            configured.set(false)
            LogUtil.warn("DeviceConfigurator", "Device configuration failed", e)
        }
    }
}
