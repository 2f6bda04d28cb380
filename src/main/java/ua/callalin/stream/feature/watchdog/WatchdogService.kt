package ua.callalin.stream.feature.watchdog

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import app.lambdas.SwitchLambda
import app.telemetry2.LogUtil
import counter.FailureCounter
import appinfo.AppInfoProvider
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import watchdog.Available
import watchdog.HealthyState
import watchdog.MainProcessHealthMonitor
import watchdog.MainProcessWatchdog
import watchdog.RecoverState
import watchdog.RestartMessage
import watchdog.ServiceProvider
import watchdog.Snapshot
import watchdog.StatusHandler
import watchdog.StatusPollingTask
import watchdog.Unavailable
import watchdog.WaitingState
import watchdog.WatchdogState

/**
 * Foreground service started by App. It polls the backend for remote reboot/restart commands and
 * checks the main process's heartbeat file, restarting the player (or, after three restarts, the
 * device) when the main process is stalled or unhealthy.
 */
class WatchdogService : Service(), KoinComponent {
    private val appInfo = lazy(ServiceProvider(this, 0))
    private val statusHandler = lazy(ServiceProvider(this, 1))
    private val healthMonitor = lazy(ServiceProvider(this, 2))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Watchdog", NotificationManager.IMPORTANCE_LOW))
        startForeground(NOTIFICATION_ID, Notification.Builder(this, CHANNEL_ID).setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Watchdog").build())
        LogUtil.infoWithTag(TAG, "Watchdog started; versionCode=" + (appInfo.value as AppInfoProvider).versionCode())
        val handler = statusHandler.value as StatusHandler
        scope.launch { StatusPollingTask(handler).poll(this) }
        val monitor = healthMonitor.value as MainProcessHealthMonitor
        // One health loop per monitor, on its own AcmeHealthMonitor thread.
        if (monitor.job?.isActive != true) {
            monitor.job = scope.launch(monitor.dispatcher) { runHealthLoop(monitor) }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WatchdogService"
        private const val CHANNEL_ID = "watchdog"
        private const val NOTIFICATION_ID = 7
        /** The heartbeat file is rewritten every 5 s; it is read at the same pace. */
        const val CHECK_INTERVAL_MS = 5_000L
        /** A main-looper heartbeat this old means the main process is stalled or gone. */
        const val STALL_MS = 60_000L
        /** A render request unacknowledged this long means playback is stuck. */
        const val PLAYBACK_ACK_MS = 120_000L
        const val HEAP_PERCENT = 90L
        const val HEAP_CHECKS = 12

        /** Reads the line MainHeartbeatTask writes: Available(snapshot), or Unavailable(reason). */
        @JvmStatic
        fun readHeartbeat(watchdog: MainProcessWatchdog): Any = try {
            val v = String(watchdog.heartbeatStore.readFully()).trim().split(",").map { it.toLong() }
            Available(Snapshot(v[0], v[1], v[2], v[3], v[4]))
        } catch (e: FileNotFoundException) {
            Unavailable("missing")
        } catch (e: Exception) {
            Unavailable("unreadable")
        }

        /**
         * Judges one heartbeat read at elapsed time now. A heap at or above 90 % counts towards
         * twelve consecutive checks (failures).
         */
        @JvmStatic
        internal fun evaluate(failures: FailureCounter, read: Any, now: Long): WatchdogState {
            if (read is Unavailable) return WaitingState(read.reason)
            val snapshot = (read as Available).snapshot
            // 0 means the main looper has not beaten yet.
            if (snapshot.elapsedRealtimeMs <= 0L) return WaitingState("starting")
            val age = now - snapshot.elapsedRealtimeMs
            if (age >= STALL_MS) return RecoverState("stale for ${age}ms", snapshot)
            val heapPercent = if (snapshot.heapMaxBytes > 0L) snapshot.heapUsedBytes * 100L / snapshot.heapMaxBytes else 0L
            failures.count = if (heapPercent >= HEAP_PERCENT) failures.count + 1 else 0
            if (snapshot.pendingPlaybackMs >= PLAYBACK_ACK_MS) return RecoverState("playback", snapshot)
            if (failures.count >= HEAP_CHECKS) return RecoverState("memory", snapshot)
            return HealthyState(snapshot)
        }

        /** Waits the per-version grace, then checks every 5 s until the scope ends. */
        @Suppress("UNCHECKED_CAST")
        internal suspend fun runHealthLoop(monitor: MainProcessHealthMonitor) {
            delay(monitor.store.computeRecoveryDelay())
            var nextCheckAt = 0L
            var blockedMarker = 0L
            while (currentCoroutineContext().isActive) {
                monitor.monitor.checkRebootOutcome()
                val now = SystemClock.elapsedRealtime()
                val state = evaluate(monitor.failureCounter, readHeartbeat(monitor.settings), now)
                // Each change of state is logged once.
                if (state != monitor.valueHolder.value) {
                    LogUtil.infoWithTag(TAG, "Main process: $state")
                    monitor.valueHolder.value = state
                }
                if (state is HealthyState) {
                    monitor.monitor.refreshWindow()
                } else if (state is RecoverState && now >= nextCheckAt) {
                    if (monitor.monitor.tryReserveReboot()) {
                        nextCheckAt = now + 360_000L
                    } else {
                        val snapshot = state.snapshot
                        val stalled = state.reason.startsWith("stale")
                        val heapPercent = if (snapshot.heapMaxBytes > 0L) snapshot.heapUsedBytes * 100L / snapshot.heapMaxBytes else 0L
                        val describe = if (stalled) SwitchLambda(16, state) else RestartMessage(state.reason == "playback", snapshot, heapPercent)
                        val result = monitor.attemptRecovery(
                            now,
                            if (stalled) "main_process_stalled" else "main_process_unhealthy",
                            describe as (Int) -> String,
                            "Player relaunch failed",
                            "Automatic restarts paused: 3 attempts in 15 minutes",
                            snapshot,
                            blockedMarker
                        )
                        nextCheckAt = result.ignoreUntil
                        blockedMarker = result.blockedWindowReported
                    }
                }
                delay(CHECK_INTERVAL_MS)
            }
        }
    }
}
