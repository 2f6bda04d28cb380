/*
 * Runs process startup: it trims old log files, starts a Koin container and installs diagnostics
 * crash handling, all before a check on whether this is the main process, so every process that
 * creates the application gets them. Only in the main process does it go on to take services from
 * the container and start their background work: telemetry, a heartbeat watchdog and its
 * foreground service, image loading, HUD lines, settings, alarms, screenshots, ADB, lifecycle
 * observers, a screen-on receiver, wifi recovery and memory reading. Several services carry an
 * atomic flag flipped with compareAndSet, so their setup runs once per object. Every later step
 * needs the container from startKoin.
 */
package ua.callalin.stream

import app.adb.AdbService
import alarm.AlarmControl as AlarmComponent
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ProcessLifecycleOwner
import appinfo.AppInfoProvider
import app.background.BackgroundJobCoroutine
import app.util.coroutine.LaunchContinuation
import app.di.ScreenshotUploader
import app.di.ViewModelHolder
import coil3.SingletonImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import device.AppInfo
import app.diagnostics.CrashHandler
import app.diagnostics.DiagnosticsReporter
import app.diagnostics.PlaybackTelemetry
import hud.HudController
import hud.HudCorner
import imaging.AppImageLoaderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lambdas.SwitchLambda
import app.telemetry2.LogUtil
import app.mqtt.TopicBuilder
import okio.Path.Companion.toOkioPath
import org.koin.core.context.startKoin
import overlay.HudOverlay
import alarm.schedule.AlarmScheduler
import app.coroutines.DeviceConfigurator
import app.coroutines.ForegroundObserver
import app.coroutines.SettingsApplier
import settings.SettingsTask
import sorting.FileComparator
import tasks.BackgroundTask
import ua.callalin.stream.feature.watchdog.WatchdogService
import app.wake.ScreenOnReceiver
import watchdog.MainProcessWatchdog
import app.wifi.MemInfoReader
import app.wifi.RecoveryContext
import app.wifi.WifiRecoveryController
import java.util.concurrent.TimeUnit

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Deletes log files once their running total exceeds 10 MB
        try {
            val logFiles = filesDir.resolve("logs").listFiles()
            if (logFiles != null) {
                var total = 0L
                // Sizes are summed in FileComparator order, and deleted files still count toward
                // the total, so once the limit is crossed every later file is deleted too; with
                // files of 4, 4, 4 and 1 MB, the total goes 4, 8, 12, 13 and the last two are
                // removed.
                for (file in logFiles.sortedWith(FileComparator(9))) {
                    total += file.length()
                    if (total > 10 * 1024 * 1024L) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val koinApp = startKoin { SwitchLambda(3, this@App).invoke(this) }
        val reporter = koinApp.koin.get<DiagnosticsReporter>()
        // Only the call that moves the flag from false to true installs the hooks; if the flag is
        // already true, the sink and handler are left as they are.
        if (reporter.sending.compareAndSet(false, true)) {
            reporter.diagnosticsDir.mkdirs()
            LogUtil.eventSink = reporter
            // The existing default handler is stored on the reporter before the CrashHandler
            // replaces it, so the original stays reachable from the reporter.
            reporter.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(reporter))
            // A flush is scheduled only when the events file already holds data; an empty or
            // missing file schedules nothing.
            if (reporter.eventsFile.length() > 0L) {
                reporter.scheduleFlush(2000L, true)
            }
        }

        val myPid = android.os.Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The rest of the startup only runs in the main process
        val isMainProcess = manager.runningAppProcesses.any { procInfo ->
            procInfo.pid == myPid && procInfo.processName == packageName
        }
        if (!isMainProcess) {
            return
        }

        // This is the same logs directory that was trimmed at the top of this method.
        System.setProperty("app.logsDir", filesDir.resolve("logs").absolutePath)
        LogUtil.debug("App", "TinyLog initializing ...")
        val s = koinApp.koin.get<PlaybackTelemetry>()
        if (s.flushing.compareAndSet(false, true)) {
            s.intervalsFile.mkdirs()
            LogUtil.logSink = s
            s.scope.launch(Dispatchers.IO, block = BackgroundJobCoroutine(s, null, 6))
        }
        LogUtil.debug("App", "Starting SignagePlayer v4.3.9")
        val watchdog = koinApp.koin.get<MainProcessWatchdog>()
        if (watchdog.started.compareAndSet(false, true)) {
            watchdog.mainHandler.post(watchdog.writeTask)
            // The heartbeat runs at once, then with 5000 ms between the end of one run and the
            // start of the next, so a slow run pushes back the following one.
            watchdog.executor.scheduleWithFixedDelay(
                watchdog.heartbeatTask,
                0L,
                5000L,
                TimeUnit.MILLISECONDS
            )
        }
        // If starting the foreground service throws, a warning is logged and the rest of startup
        // still runs.
        try {
            startForegroundService(Intent(this, WatchdogService::class.java))
        } catch (e: Exception) {
            LogUtil.warn("App", "Cannot launch internal watchdog", e)
        }
        val imageLoader =
            AppImageLoaderFactory(this, filesDir.resolve("coil_image_cache").toOkioPath()) // Coil image loader
        SingletonImageLoader.setSafe(imageLoader)
        val hudController = koinApp.koin.get<HudController>()
        // These casts and the ones below throw ClassCastException at startup if the container
        // binds a different implementation type.
        val apiClient = koinApp.koin.get<AppInfoProvider>() as AppInfo
        TopicBuilder.deviceId = apiClient.deviceId()
        FirebaseCrashlytics.getInstance().setUserId(apiClient.deviceId())
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val hudOverlay = hudController as HudOverlay
        // Rows 0 and 1 of the bottom-left HUD corner hold the version and the device id.
        hudOverlay.lines.overlay.setLine(
            HudCorner.BOTTOM_LEFT,
            0,
            "Version: " + apiClient.versionState.value
        )
        hudOverlay.lines.overlay.setLine(
            HudCorner.BOTTOM_LEFT,
            1,
            "Device ID: " + apiClient.deviceId()
        )
        val settingsApplier = koinApp.koin.get<SettingsApplier>()
        // Both tasks go to the same scope without waiting on each other, and differ only in their
        // last argument.
        settingsApplier.scope.launch(block = SettingsTask(settingsApplier, null, 0))
        settingsApplier.scope.launch(block = SettingsTask(settingsApplier, null, 1))
        val apiClient2 = koinApp.koin.get<AlarmComponent>() as AlarmScheduler
        // Any job already held is cancelled before a new one is stored, so the field keeps at most
        // one running job.
        apiClient2.job?.cancel(null)
        apiClient2.job = apiClient2.scope.launch(block = LaunchContinuation(apiClient2, null, 17))
        val viewModelLoop = koinApp.koin.get<ViewModelHolder>() as ScreenshotUploader
        viewModelLoop.scope.launch(
            Dispatchers.IO,
            block = LaunchContinuation(viewModelLoop, null, 0)
        )
        val adb = koinApp.koin.get<AdbService>()
        val deviceConfigurator = koinApp.koin.get<DeviceConfigurator>()
        adb.registerListener(deviceConfigurator)
        val activityLifecycleHandler =
            koinApp.koin.get<Application.ActivityLifecycleCallbacks>()
        registerActivityLifecycleCallbacks(activityLifecycleHandler)
        LogUtil.infoWithTag("App", "Used API: https://api.signage-player.example/")
        val foregroundObserver = koinApp.koin.get<ForegroundObserver>()
        // The observer receives lifecycle events for the whole process rather than for a single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        // ACTION_SCREEN_ON is only delivered to receivers registered at runtime, which is why this
        // one is registered here.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(
            ScreenOnReceiver(),
            filter
        )
        val recoveryContext = koinApp.koin.get<RecoveryContext>()
        recoveryContext.scanner.launch(
            Dispatchers.IO,
            block = BackgroundTask(
                recoveryContext,
                null,
                16
            )
        )
        val wifiRecovery = koinApp.koin.get<WifiRecoveryController>()
        // Wifi recovery is launched only by the call that flips the started flag.
        if (wifiRecovery.started.compareAndSet(
                false,
                true
            )
        ) {
            wifiRecovery.scope.launch(block = LaunchContinuation(wifiRecovery, null, 16))
        }
        val memInfoReader = koinApp.koin.get<MemInfoReader>()
        // No dispatcher is given, so this job runs in the scope's own context, unlike the IO
        // launches above.
        memInfoReader.scope.launch(block = BackgroundJobCoroutine(memInfoReader, null, 2))
    }

    companion object {
        const val ZERO = 0
    }
}
