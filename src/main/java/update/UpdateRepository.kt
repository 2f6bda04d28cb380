/*
 * Downloads and installs an app update over ADB when a higher version code is offered.
 * onUpdateAvailable stores the pending update and, unless a recent install attempt's window is
 * still open, calls startIfIdle, which launches runUpdate in the given scope. runUpdate holds the
 * mutex for one attempt and reports through statusFlow and the ProgressReporter. After the
 * attempt, finishUpdate resets both and releases the mutex.
 */
package update

import app.adb.AdbService
import app.adb.ConnectionState
import app.download2.FileDownloader
import appinfo.AppInfoProvider
import device.StorageInfoProvider
import app.lambdas.SwitchLambda
import app.telemetry2.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import progress.ProgressReporter

class UpdateRepository(
    private val paths: StorageInfoProvider,
    private val installedVersionSource: AppInfoProvider,
    private val repositoryHolder: Lazy<Any>,
    private val device: AdbService,
    val progress: ProgressReporter,
    private val scope: CoroutineScope
) : UpdateController {
    val statusFlow = MutableStateFlow<Any>(PendingIncident)
    /** The ADB service, as CssContinuation 8 reads its connection state. */
    val adb: AdbService get() = device
    private val pendingVersionFlow = MutableStateFlow<Int?>(null)
    private val lock: Mutex = Mutex()
    private var pendingUpdate: UpdateInfo? = null
    /**
     * Wall-clock ms until which onUpdateAvailable starts no attempt; it is set 300000 ms ahead
     * after each install, whether the install succeeded or threw.
     */
    private var rebootDeadline: Long = 0
    
    private var updateJob: kotlinx.coroutines.Job? = null
    
    @Synchronized
    override fun startIfIdle() {
        // Synchronized, so two callers cannot both see no active job and launch two.
        if (updateJob?.isActive == true) return
        updateJob = scope.launch { runUpdate() }
    }
    
    companion object {
        private const val TAG = "UpdateRepository"

        /** Runs the update of [repository] (CssContinuation 8, once the connection is Ready). */
        suspend fun runUpdate(repository: UpdateRepository) = repository.runUpdate()
        private const val REBOOT_WINDOW_MS = 5 * 60 * 1000L
    }
    
    private suspend fun runUpdate() {
        if (device.stateFlow.value != ConnectionState.Ready || !device.isEnabled()) return
        // tryLock rather than lock, so a concurrent run, such as one through the companion entry
        // point, returns at once instead of queueing.
        if (!lock.tryLock()) return
        
        // With no pending update, the lock is released here because the finally block below is
        // never entered.
        val update = pendingUpdate ?: run {
            lock.unlock()
            return
        }
        try {
            LogUtil.debug(TAG, "Start downloading file")
            statusFlow.value = DownloadProgress(update.version.toString(), 0.0f)
            progress.report("Downloading", 0.0f)
            val apkFile = paths.getDirectory().resolve("update.apk")
            val downloader = repositoryHolder.value as FileDownloader
            downloader.downloadWithRetries(
                update.url, 
                apkFile,
                DownloadProgressHandler(this, update, null)
            )
            
            statusFlow.value = BaseFragment
            progress.report("Installing", 0.0f)
            if (device.stateFlow.value != ConnectionState.Ready) {
                throw IllegalStateException("Device setup is not verified")
            }
            device.installWithProgress(apkFile, SwitchLambda(15, this))
            rebootDeadline = System.currentTimeMillis() + REBOOT_WINDOW_MS
            LogUtil.logResolved(TAG, "update.install", "Package installer reported success; awaiting new version startup")
            
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged; finally still resets the status and unlocks.
            throw e
        } catch (e: Exception) {
            // A failure also opens the window, so onUpdateAvailable starts no new attempt for five
            // minutes.
            rebootDeadline = System.currentTimeMillis() + REBOOT_WINDOW_MS
            LogUtil.errorWithException(TAG, "update.install", "Update failed: ${e.message}", e)
            // A null message becomes empty, and longer messages are cut to 300 characters.
            statusFlow.value = UpdateFailure((e.message ?: "").take(300))
            progress.report("Failed", 0.0f)
            
            // Keeps the failure status shown for 15 s before finishUpdate replaces it; the mutex
            // stays held meanwhile.
            delay(15_000)
        } finally {
            finishUpdate()
        }
    }
    
    private fun finishUpdate() {
        statusFlow.value = PendingIncident
        progress.report("None", 0.0f)
        lock.unlock()
    }
    
    override fun onUpdateAvailable(update: UpdateInfo) {
        val currentVersion = installedVersionSource.versionCode()
        // An offered version that is not above the installed one clears any pending update.
        if (update.version > currentVersion) {
            pendingUpdate = update
            pendingVersionFlow.value = update.version
            if (System.currentTimeMillis() >= rebootDeadline) {
                startIfIdle()
            }
        } else {
            pendingUpdate = null
            pendingVersionFlow.value = null
        }
    }
    
}
