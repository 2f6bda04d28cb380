/*
 * SettingsApplier takes one profile config and pushes it into the device modules in a fixed order.
 * The order is: profile listeners, pairing flags, timezone and RTC sample, the local and
 * authenticated LAN time servers, sync mode, brightness, motion tracking, sleep and wake alarms,
 * daily reboot, HDMI CEC shell settings, CEC commands, the screenshot job and time-source
 * tracking. Several injected interfaces are cast to concrete implementations, so other
 * implementations make those casts throw ClassCastException. The local cecControlEnabled flag is
 * decided across the motion and sleep-schedule steps and read only at the HDMI CEC step, so those
 * steps must stay ahead of it. The brightness, motion and reboot modules are created only when
 * their setting is on; otherwise they are only stopped if already created.
 */
package app.coroutines

import android.app.PendingIntent
import android.content.Intent
import app.adb.AdbService
import app.brightness.BrightnessController
import app.clock.TimeKeeper
import app.clock.TimeSource
import app.config.CommandOp
import app.config.DisplayBlockerType
import app.config.LocaleConfig
import app.config.ScreenshotPolicy
import app.devicesettings.HdmiCecSettings
import app.devicesettings.SleepTimeoutSettings
import app.devicestate.HdmiCecSettingsImpl
import app.devicestate.SleepTimeoutSettingsImpl
import app.diagnostics.Diagnostics
import app.logging.DiagnosticsImpl
import app.logging.DiagnosticsLog
import app.motion.MotionController
import app.ntp.LocalNtpServer
import app.ntp.NtpServer
import app.pairing.DeviceSettings
import app.profile.ProfileListeners
import app.di.ViewModelHolder
import app.remote.CecSender
import app.remote.CecSenderImpl
import app.remote.ScreenshotScheduler
import app.schedule.DailyRebootScheduler
import app.schedule.HibernateManager
import app.schedule.ScheduleState
import app.sensor.MotionSensor
import app.telemetry2.LogUtil
import app.time2.ResolvedTimeZone
import app.time2.TimeManager
import app.timesource.Session
import app.timesource.TimeSourceTracker
import app.devices.DeviceRegistry
import app.timesync.TimeSyncController
import app.devices.TimeSyncManager
import app.tracking.TimeSourceTrackerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.time.ZoneId
import java.util.TimeZone
import ua.callalin.stream.feature.hibernate.RebootReceiver
import ua.callalin.stream.service.hibernate.CecSleepReceiver
import ua.callalin.stream.service.hibernate.CecWakeUpReceiver
import ua.callalin.stream.service.hibernate.DummySleepSleepReceiver
import ua.callalin.stream.service.hibernate.DummyWakeUpReceiver
import ua.callalin.stream.service.hibernate.SleepReceiver
import ua.callalin.stream.service.hibernate.WakeUpReceiver

/**
 * Applies profile settings to the device modules.
 */
class SettingsApplier(
    val scope: CoroutineScope,
    val config: ViewModelHolder,
    val rtcHolder: Diagnostics,
    val hdmiCecSettings: HdmiCecSettings,
    val deviceSettings: DeviceSettings,
    val sleepTimeoutSettings: SleepTimeoutSettings,
    val timeState: TimeKeeper,
    val ntpSync: TimeSyncController,
    val localNtpServer: Lazy<LocalNtpServer>,
    val brightnessController: Lazy<BrightnessController>,
    val motionController: Lazy<MotionController>,
    val rebootAlarm: Lazy<DailyRebootScheduler>,
    val sleepReceiverManager: HibernateManager,
    val unusedHolder: Lazy<*>,
    val shellExecutor: AdbService,
    val cecSender: CecSender,
    val timeRefresher: ScreenshotScheduler,
    val timeSourceState: Session,
    val timeSourceTracker: TimeSourceTracker
) {
    /**
     * Runs one update block and logs any Exception under the SettingsObserver tag instead of
     * rethrowing it, so the caller keeps running after a failed update. CancellationException is
     * also an Exception, so a cancellation raised inside block is caught and logged here too.
     */
    suspend fun observeSettings(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            LogUtil.error(
                "SettingsObserver",
                "Unhandled data update exception",
                e
            )
        }
    }

    /** Applies a built config through the profile view SettingsApplier reads. */
    suspend fun applySettings(config: config.LocaleConfig) = applySettings(LocaleConfig(config))

    /**
     * Notifies profile listeners on the main dispatcher before any module is touched. All later
     * steps, including the socket creation and binding below, run on the caller's context.
     */
    suspend fun applySettings(config: LocaleConfig) {
        withContext(Dispatchers.Main) {
            ProfileListeners.onProfileApplied(config)
        }
        with (deviceSettings) {
            // pairedState is read as a flag, so any nonzero value, such as 2, marks the device
            // paired. The hasBeenPaired preference is written true on every apply.
            paired.value = (config.pairedState != 0)
            prefs.value.preferences.edit().putBoolean("hasBeenPaired", true).apply()
        }
        val tm = (timeState as TimeManager)
        val rawTimezone = config.timezone
        // Null, empty and whitespace-only strings all collapse to null, for example "  " becomes
        // null, and this later selects the system default. Other values are trimmed.
        val newTimezoneId = rawTimezone?.trim().orEmpty().takeIf { it.isNotBlank() }
        // Europe/Kyiv and Europe/Kiev are two spellings of the same zone; if one is
        // unavailable on the device, the other one is tried.
        val resolvedTimezone = newTimezoneId?.let { candidateId ->
            val aliases = when (candidateId) {
                "Europe/Kyiv" -> listOf("Europe/Kiev")
                "Europe/Kiev" -> listOf("Europe/Kyiv")
                else -> emptyList()
            }
            // The configured id is tried first, then its alias. runCatching turns ZoneId.of
            // failures into null, and firstOrNull keeps the first id that parses. usedAlias is
            // true only for index above 0: if "Europe/Kiev" fails and "Europe/Kyiv" parses, the
            // result comes from index 1.
            listOf(candidateId).plus(aliases).mapIndexedNotNull { index, value ->
                runCatching { ResolvedTimeZone(ZoneId.of(value), index > 0) }.getOrNull()
            }.firstOrNull()
        }
        // There are three outcomes. No id configured gives the system default silently. An id
        // whose spellings all fail to parse gives a warning and the system default. Otherwise the
        // resolved zone is used, with an info log when an alias stood in.
        val newTimezone = when {
            newTimezoneId == null -> ZoneId.systemDefault()
            resolvedTimezone == null -> {
                LogUtil.warn(
                    "TimeManager",
                    "Invalid timezone '$rawTimezone'; using system " +
                        "timezone",
                    null
                )
                ZoneId.systemDefault()
            }
            else -> {
                if (resolvedTimezone.usedAlias) {
                    LogUtil.infoWithTag(
                        "TimeManager",
                        "Timezone '$newTimezoneId' is unavailable; using " +
                            "compatible '${resolvedTimezone.zoneId.id}'"
                    )
                }
                resolvedTimezone.zoneId
            }
        }
        // The TimeZone is replaced and the status republished only on an actual id change. The
        // revision is bumped by one, so 4 becomes 5, and reapplying the same zone publishes
        // nothing.
        if (newTimezone.id != tm.timeZone.id) {
            tm.timeZone = TimeZone.getTimeZone(newTimezone)
            val snapshot = tm.state.value
            tm.status.value = snapshot.copy(
                timeZoneId = newTimezone.id,
                revision = tm.state.value.revision + 1L
            )
            LogUtil.infoWithTag(
                "TimeManager",
                "Timezone changed to ${newTimezone.id}"
            )
        }
        // When the config reports an RTC and the current source is SYSTEM, SAVED_ANCHOR or RTC,
        // the wall clock is recorded as an RTC sample. This happens only if
        // TimeManager.isPlausible accepts the time; other sources are left as they are.
        if (config.hasRtc && tm.state.value.source in listOf(TimeSource.SYSTEM, TimeSource.SAVED_ANCHOR, TimeSource.RTC)) {
            val clock = System.currentTimeMillis()
            if (TimeManager.isPlausible(clock)) {
                tm.recordSample(
                    clock,
                    TimeSource.RTC,
                    null,
                    2_000L
                )
            }
        }
        (hdmiCecSettings as HdmiCecSettingsImpl).hasRtc = config.hasRtc
        (sleepTimeoutSettings as SleepTimeoutSettingsImpl).sleepTimeout.value = config.sleepTimeout
        (rtcHolder as DiagnosticsImpl).log.sink.append(DiagnosticsLog.TAG, 1, "RTC: ${config.hasRtc}")

        // This block runs only while the lazy is uninitialized, so later applies skip it. It
        // builds an NtpServer on UDP port 1123 whose time comes from timeState.monotonicUtcMillis
        // and runs it on its own thread.
        if (!localNtpServer.isInitialized()) {
            // Reading the value creates the lazily held server module.
            localNtpServer.value
            LogUtil.debug("SettingsObserver", "Starting local NTP server")
            val server = NtpServer()
            server.port = 1123
            server.timeProvider = { timeState.monotonicUtcMillis() }
            if (server.socket == null) {
                val socket = DatagramSocket(server.port)
                server.socket = socket
                // A port of 0 would let the system choose one, and the chosen port would be read
                // back from the bound socket.
                if (server.port == 0) {
                    server.port = socket.localPort
                }
            }
            // The running flag is set before the thread starts, so this guard stops a second
            // thread from being started for the same server.
            if (!server.running) {
                server.running = true
                Thread(server).start()
            }
        }
        with ((ntpSync as TimeSyncManager)) {
            val secureServer = lordaDorServer
            val newHasRtc = config.hasRtc
            // The group id is trimmed, but the key is stored and compared as given. " abc " and
            // "abc" are therefore the same id but different keys.
            val newGroupId = config.timeGroupId.orEmpty().trim()
            val newGroupKey = config.timeGroupKey.orEmpty()
            // The comparison is made against the values kept from the previous apply, before they
            // are overwritten below. Peer clearing and server restart therefore happen only when
            // hasRtc, the group id or the key differ.
            val settingsChanged =
                hasRtc != newHasRtc ||
                    groupId != newGroupId ||
                    groupKey != newGroupKey
            hasRtc = newHasRtc
            groupId = newGroupId
            groupKey = newGroupKey
            configured = true
            if (settingsChanged) {
                // Known peers are forgotten whenever the time settings change.
                (peers as DeviceRegistry).let { registry ->
                    registry.devices.values.map { it.id }.forEach(registry::removeDevice)
                }
                // This path runs when both credentials are non-blank. It stops the old secure
                // server and serves again with the new id and key, then starts advertising.
                if (!newGroupId.isBlank() && !newGroupKey.isBlank()) {
                    // Clearing running and closing the old socket first releases port 1124 before
                    // it is bound again below.
                    secureServer.running.set(false)
                    secureServer.socket?.close()
                    secureServer.socket = null
                    // Address reuse has to be set on an unbound socket, hence DatagramSocket(null)
                    // followed by an explicit bind to port 1124.
                    val secureSocket = DatagramSocket(null).apply {
                        reuseAddress = true
                        bind(InetSocketAddress(1124))
                    }
                    secureServer.socket = secureSocket
                    secureServer.running.set(true)
                    val newHandlerThread = Thread(
                        { secureServer.serve(secureSocket, newGroupId, newGroupKey) },
                        "vision-secure-time",
                    )
                    // As a daemon thread, the serve loop does not keep the process's JVM alive by
                    // itself.
                    newHandlerThread.isDaemon = true
                    newHandlerThread.start()
                    LogUtil.infoWithTag(
                        "LordaDorServer",
                        "Authenticated LAN time server started on port 1124",
                    )
                    startAdvertising()
                } else {
                    // This path runs when either credential is blank. The secure server is
                    // stopped, the advertisement unregistered and any running NSD discovery
                    // stopped, with stopServiceDiscovery errors ignored by runCatching. The
                    // resolver is then reset.
                    secureServer.running.set(false)
                    secureServer.socket?.close()
                    secureServer.socket = null
                    advertiser.unregister()
                    val resolver = nsdResolver
                    val listener = resolver.listener
                    if (listener != null) {
                        runCatching { resolver.nsdManager.stopServiceDiscovery(listener) }
                    }
                    resolver.reset()
                    LogUtil.warn(
                        "TimeSyncManager",
                        "Authenticated LAN time is disabled: group credentials are absent",
                        null
                    )
                }
            }
            // State is refreshed and status published on every apply, whether or not the time
            // settings changed.
            refreshState()
            publishStatus()
        }
        with (ntpSync as TimeSyncManager) {
            // The sync mode is switched only when it changes; the sync pass then turns remote
            // probing and the LAN leader on or off for the new mode.
            if (mode != config.ntpSyncType) {
                mode = config.ntpSyncType
                startSyncLoop()
                publishStatus()
            }
        }
        // A brightness mode of 0 means off. In that case the controller is only stopped, and only
        // if it was already created.
        if (config.brightnessMode != 0) {
            brightnessController.value.let { controller ->
                val mode = config.brightnessMode
                val level = config.brightnessLevel
                // Negative modes reach this branch and cancel the job. Positive modes clamp the
                // level into 160..800, so 1000 becomes 800 and 50 becomes 160. The run loop starts
                // only when no active job exists, so repeated applies only change the level.
                if (mode <= 0) {
                    controller.job?.cancel()
                    controller.job = null
                } else {
                    controller.level = level.coerceIn(160, 800)
                    val job = controller.job
                    if (job == null || !job.isActive) {
                        controller.job = controller.scope.launch { controller.run() }
                    }
                }
            }
        } else if (brightnessController.isInitialized()) {
            brightnessController.value.job?.cancel()
            brightnessController.value.job = null
        }
        // The value is set from motion sensitivity here and may be widened by the sleep schedule
        // below. The HDMI CEC step reads it.
        var cecControlEnabled: Boolean
        if (config.motionSensitivity != 0) {
            motionController.value.let { controller ->
                val sensitivity = config.motionSensitivity
                val sensor = controller.sensor as MotionSensor
                // getAndSet starts listening at most once per sensor across applies, while active
                // is set on every apply. The tracking job is always restarted, so a new
                // sensitivity takes effect.
                if (!sensor.started.getAndSet(true)) {
                    sensor.scope.launch { sensor.listen() }
                }
                sensor.active = true
                controller.job?.cancel()
                controller.job = controller.scope.launch { controller.track(sensitivity) }
            }
            cecControlEnabled = true
        } else {
            // When motion is off and the controller exists, the sensor is marked inactive and
            // tracking is cancelled. If the controller was never created, it stays uncreated.
            if (motionController.isInitialized()) motionController.value.let { controller ->
                (controller.sensor as MotionSensor).active = false
                controller.job?.cancel()
                controller.job = null
            }
            cecControlEnabled = false
        }
        if (config.sleepSchedule != null) {
            // Each blocker type maps to a sleep and wake receiver pair. PRIVACY_CEC and NONE share
            // the dummy pair.
            val (sleepReceiver, wakeupReceiver) = when (config.displayBlocker) {
                DisplayBlockerType.PRIVACY_CEC, DisplayBlockerType.NONE -> Pair(DummySleepSleepReceiver::class.java, DummyWakeUpReceiver::class.java)
                DisplayBlockerType.CEC -> Pair(CecSleepReceiver::class.java, CecWakeUpReceiver::class.java)
                DisplayBlockerType.PRIVACY -> Pair(SleepReceiver::class.java, WakeUpReceiver::class.java)
            }
            // With a sleep schedule the value chosen from motion sensitivity is kept, and CEC
            // control is also turned on for the PRIVACY blocker, whose power key sleep the TV
            // follows over CEC, and for the CEC blocker, whose receivers send CEC themselves.
            cecControlEnabled = cecControlEnabled || sleepReceiver == SleepReceiver::class.java ||
                sleepReceiver == CecSleepReceiver::class.java
            val manager = sleepReceiverManager as HibernateManager
            // The schedule and both receiver classes are stored, and the receiver names are saved
            // to prefs, before updateAlarms is called last.
            manager.state = ScheduleState(config.sleepSchedule!!, sleepReceiver, wakeupReceiver)
            (manager.receiverNames.value as app.prefs.StringPrefs).putString("sleepReceiver", sleepReceiver.name)
            (manager.receiverNames.value as app.prefs.StringPrefs).putString("wakeReceiver", wakeupReceiver.name)
            manager.updateAlarms()
        } else {
            // Without a schedule, the state is cleared, pending hibernate alarms are cancelled and
            // setActiveState(true) is called.
            val manager = sleepReceiverManager as HibernateManager
            manager.state = null
            manager.cancelHibernateAlarms()
            manager.setActiveState(true)
        }

        if (config.rebootTime != null) {
            rebootAlarm.value.let { rebootService ->
                val interval = 24 * 60 * 60 * 1000L // One day in milliseconds
                // The offset is clamped to 0..86,400,000 ms, so 90,000,000 becomes 86,400,000 and
                // -5 becomes 0. The next reboot is then scheduled.
                rebootService.rebootOffsetMillis = config.rebootTime!!.coerceIn(0L, interval)
                rebootService.scheduleNextReboot()
            }
        } else if (rebootAlarm.isInitialized()) {
            rebootAlarm.value.let { rebootService ->
                rebootService.rebootOffsetMillis = null
                // A PendingIntent for RebootReceiver with request code 100 is rebuilt.
                // AlarmManager cancels only an alarm whose PendingIntent matches this one, and the
                // PendingIntent itself is then cancelled as well.
                val intent = Intent(rebootService.context, RebootReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    rebootService.context,
                    100, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                (rebootService.alarmManager.value as android.app.AlarmManager).cancel(pendingIntent)
                pendingIntent.cancel()
            }
        }
        // HDMI CEC control is switched only on devices where it is available.
        if ((hdmiCecSettings as HdmiCecSettingsImpl).cecControlAvailable.value) {
            // All six settings receive the same value in one executeAll call: "1" when CEC control
            // is enabled and "0" otherwise.
            val cecEnable = if (cecControlEnabled) "1" else "0"
            if (cecControlEnabled) LogUtil.infoWithTag("SettingsObserver", "Enabling HDMI CEC control on HDMI source device")
            else LogUtil.infoWithTag("SettingsObserver", "Disabling HDMI CEC control on HDMI source device")
            shellExecutor.executeAll(
                listOf(
                    "settings put global hdmi_control_enabled $cecEnable",
                    "settings put global hdmi_control_auto_wakeup_enabled $cecEnable",
                    "settings put global hdmi_control_auto_device_off_enabled $cecEnable",
                    "cmd hdmi_control cec_setting set hdmi_cec_enabled $cecEnable",
                    "cmd hdmi_control cec_setting set tv_send_standby_on_sleep $cecEnable",
                    "cmd hdmi_control cec_setting set one_key_play $cecEnable"
                )
            )
        }

        // Each command is dispatched by its op. SET passes only the key, while COUNTER_SET passes
        // the key and value. An empty list sends nothing.
        for (cmd in config.commands) {
            when (cmd.op) {
                CommandOp.SET -> (cecSender as CecSenderImpl).set(cmd.key)
                CommandOp.COUNTER_SET -> (cecSender as CecSenderImpl).setCounter(cmd.key, cmd.value)
            }
        }
        (timeRefresher).let { service ->
            val policy = config.screenshotPolicy
            val interval = config.screenshotInterval
            // The screenshot job is always cancelled and relaunched, so a changed policy or
            // interval takes effect. With ScreenshotPolicy.NONE the job stays null.
            service.job?.cancel()
            service.job = null
            if (policy != ScreenshotPolicy.NONE) {
                service.job = service.scope.launch { service.run(policy, interval) }
            }
        }
        (timeSourceState).let { session ->
            val newSourceFlow = config.timeSourceSettings
            // The tracker interval is updated only while the session is enabled. Disabling the
            // session leaves the previous interval in place.
            session.enabled = newSourceFlow.enabled
            if (session.enabled) {
                (timeSourceTracker as TimeSourceTrackerImpl).interval = newSourceFlow.intervalMillis
            }
        }
    }
}
