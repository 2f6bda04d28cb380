/*
 * Assembles a DeviceInfo protobuf snapshot of the device from the injected providers. The
 * companion's buildStatusMessage reads app identity, display shape and rotation, screen state, LAN
 * address, time-sync state and storage, in that order, into one builder. StatusSyncLoop calls it
 * on each publish tick and hands the result to the sender.
 */
package app.mqtt

import android.content.Context
import android.view.WindowManager
import app.adb.AdbController
import app.adb.AdbService
import app.adb.ScreenStatusPoller
import app.device.AppInfoProvider
import app.device.NetworkInfoProvider
import device.StorageInfoProvider
import app.status.RetryPolicy
import app.status.StatusSender
import device.AppInfo
import app.telemetry.DeviceInfo
import app.telemetry.Orientation
import app.telemetry.ScreenStatus
import app.telemetry.TimeSource
import app.time.TimeProvider
import app.time.TimeSourceKind
import app.time2.TimeManager
import kotlinx.coroutines.CoroutineScope

/**
 * Builds and publishes device status periodically.
 */
class StatusBuilder(private val scope: CoroutineScope, val settings: MqttClientApi, val sender: StatusSender, private val retryPolicy: RetryPolicy, private val deviceInfo: AppInfoProvider, private val displayChecker: AdbService, private val screenStatus: AdbController, private val networkInfo: NetworkInfoProvider, private val storageInfo: StorageInfoProvider, private val timeSource: TimeProvider) {

    @Volatile
    private var closed = false


    companion object Factory {
        /**
         * Requires deviceInfo to be an AppInfo and timeSource to be a TimeManager at runtime. If
         * either is not, its cast throws ClassCastException and no message is built.
         */
        internal fun buildStatusMessage(i: StatusBuilder): DeviceInfo {
            val j = i.timeSource
            return DeviceInfo.newBuilder().apply {
                // app info
                val e = i.deviceInfo as AppInfo
                androidId = e.androidId.value
                screenCode = e.screenCode()
                deviceName = e.deviceName.value
                versionCode = e.versionCode()
                visionOs = e.visionOs.value
                rooted = i.displayChecker.isAvailable()

                // screen info
                val wm = e.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = wm.defaultDisplay
                // Orientation comes from the raw display size. 1920x1080 gives HORIZONTAL,
                // 1080x1920 gives VERTICAL, and a square display counts as HORIZONTAL.
                screenOrientation = if (dm.width >= dm.height) Orientation.HORIZONTAL else Orientation.VERTICAL
                screenRotation = e.screenRotation()

                // screen status
                val state = i.screenStatus.state
                // The when is an expression with no else branch, so each poller state needs its
                // own mapping here.
                screenStatus = when (state) {
                    ScreenStatusPoller.ON -> ScreenStatus.SCREEN_STATUS_ON
                    ScreenStatusPoller.STANDBY -> ScreenStatus.SCREEN_STATUS_STANDBY
                    ScreenStatusPoller.UNKNOWN -> ScreenStatus.SCREEN_STATUS_UNKNOWN
                }

                // network
                lanAddress = i.networkInfo.lanAddress() ?: ""

                // time sync
                val status = (j as TimeManager).state.value
                timeSource = when (status.source) {
                    TimeSourceKind.LAN_PEER -> TimeSource.TIME_SOURCE_LAN_PEER
                    TimeSourceKind.LAN_RTC -> TimeSource.TIME_SOURCE_LAN_RTC
                    TimeSourceKind.REMOTE_NTP -> TimeSource.TIME_SOURCE_REMOTE_NTP
                    TimeSourceKind.RTC -> TimeSource.TIME_SOURCE_RTC
                    TimeSourceKind.SAVED_ANCHOR -> TimeSource.TIME_SOURCE_SAVED_ANCHOR
                    TimeSourceKind.SYSTEM -> TimeSource.TIME_SOURCE_SYSTEM
                }
                timeLeaderId = status.leaderId ?: ""
                timeLastSyncMs = status.lastSyncMs
                timeUncertaintyMs = j.currentUncertaintyMillis()
                // This is the managed clock's offset from the system clock. Monotonic UTC
                // 1,000,500 against a system time of 1,000,000 gives +500, meaning the managed
                // time is ahead.
                timeOffsetMs = j.monotonicUtcMillis() - System.currentTimeMillis()
                timeZone = j.zoneId()
                timeConsecutiveFailures = status.consecutiveFailures
                hardwareRtc = e.hardwareRtc

                // storage
                val storage = i.storageInfo.getStorageStats()
                // Bytes become whole MiB through two integer divisions that truncate. For example,
                // 5,000,000 bytes gives 4882 KiB, then 4.
                storageAvailable = storage.availableBytes / 1024 / 1024
                storageTotal = storage.totalBytes / 1024 / 1024
            }.build()
        }
    }

}
