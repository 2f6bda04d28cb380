/*
 * Sends every AdbService call to one of three backends, chosen again on each call, and tracks ADB
 * authorization in a state flow that registered listeners also hear about. Construction launches
 * connect(false) on the given scope. Until that finishes, the state is Checking, so calls go to
 * the fallback unless the device is rooted. A later connect(true) can retry with the key dialog.
 * The rooted check runs once and then decides both connect and the backend choice.
 */
package app.adb

import adb.AdbDeviceHandler
import adb.ContentUriHandler
import adb.LaunchConfigContinuation
import app.telemetry2.LogUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Runs commands as root where the device is rooted, else over ADB once the app's key is
 * authorized, else through the installer-only fallback. The ADB check starts at creation.
 */
class AdbServiceImpl(
    private val root: AdbDeviceHandler,
    private val adb: LaunchConfigContinuation,
    private val fallback: ContentUriHandler,
    scope: CoroutineScope,
) : AdbService {
    private val state = MutableStateFlow(ConnectionState.Checking)
    override val stateFlow: StateFlow<ConnectionState> get() = state
    private val listeners = CopyOnWriteArrayList<AdbService.Listener>()
    /**
     * root.isAvailable() runs on the first read only, and its answer is kept for the life of the
     * service.
     */
    private val rooted by lazy { root.isAvailable() }

    /**
     * Written by connect and read by statusSummary, which may run on other threads; each
     * successful authorization clears it.
     */
    @Volatile
    private var lastError: String? = null

    init {
        scope.launch { connect(false) }
    }

    /**
     * Evaluated on every call, so while a reconnect sets the state back to Checking, calls go to
     * the fallback until the state is Ready again.
     */
    private val backend: AdbServiceDefaults
        get() = when {
            rooted -> root
            state.value == ConnectionState.Ready -> adb
            else -> fallback
        }

    /** Checks ADB access; with allowDialog the device may ask its user to allow the app's key. */
    suspend fun connect(allowDialog: Boolean) {
        // With root, no ADB authorization is attempted and lastError is left as it was.
        if (rooted) {
            setState(ConnectionState.Ready)
            return
        }
        setState(ConnectionState.Checking)
        try {
            val progress = { step: String -> LogUtil.infoWithTag("AdbService", "authorization: $step") }
            adb.authorize(allowDialog, progress)
            lastError = null
            setState(ConnectionState.Ready)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            lastError = e.toString()
            LogUtil.warn("AdbService", "ADB authorization failed", e)
            setState(ConnectionState.Failed)
        }
    }

    /**
     * The flow value is set first, then listeners run on the caller's thread in the order they
     * registered.
     */
    private fun setState(value: ConnectionState) {
        state.value = value
        listeners.forEach { it.onStateChanged(value) }
    }

    override fun registerListener(listener: AdbService.Listener) {
        listeners.add(listener)
        // A new listener hears the current state at once, so it does not wait for the next change.
        listener.onStateChanged(state.value)
    }

    override fun isAvailable(): Boolean = rooted

    override fun isEnabled(): Boolean = backend.isEnabled()

    override suspend fun execute(command: String): String = backend.execute(command)

    override suspend fun installPackages(commands: List<String>) = backend.installPackages(commands)

    override suspend fun installApk(file: File) = backend.installApk(file)

    override suspend fun reboot() = backend.reboot()

    override suspend fun installWithProgress(file: File, onStatus: (String) -> Any?) {
        // Read once so that the identity check and the call use the same backend even if the state
        // changes in between.
        val backend = backend
        // Root and fallback installs make no calls to onStatus.
        if (backend !== adb) return backend.installApk(file)
        adb.installWithProgress(file, onStatus)
    }

    override fun statusSummary(): String =
        "adb state=${state.value}, rooted=$rooted, lastStep=${adb.lastStep}, lastError=${lastError ?: "none"}"
}
