package app.di

import android.os.Build
import app.adb.ConnectionState
import alarm.schedule.AudioScheduler
import app.playlist2.Schema
import app.buffers.BufferSizes
import app.commands.RebootCommands
import app.concurrent.RandomRange
import app.conditions.Condition
import app.conditions.PairTransform
import app.config.ConfigJobHolder
import app.core.ContextHelper
import app.di.ScreenshotUploader as MissingSnapshot
import session.SessionState as LoadedSettings
import app.coroutines.AccessibilityRecovery
import app.coroutines.ForegroundReturnMonitor
import app.coroutines.StatusCollectAction
import app.elevator.ElevatorController
import app.gesture.SwipeState as ElevatorState
import app.http.HttpReply
import app.http.status
import app.http.code
import app.io.ResponseBodies
import app.lambdas.ScheduleAction
import app.telemetry2.LogUtil
import app.mapping.DeviceConfigProtoMapper
import app.mqtt.StatusBuilder
import overlay.download.DownloadOverlayFragment
import app.pairing.ui.PairingViewModel
import app.pairing.ui.StateCollector
import app.prefs.PreferencesReader
import app.schedule.DailyRebootScheduler
import app.schedule.HibernateManager
import app.schedule.TimeFlow
import app.home.AppsFragment
import app.screens.CollectAction
import app.screens.MappedFlow
import app.server.SessionServer
import app.storage.BackgroundLoader
import app.sync.TopicReceiver
import app.tasks.BackgroundTask
import app.time2.TimeAnchorStore
import update.UpdateRepository
import watchdog.WatchdogRebootEscalation
import app.wifi.BooleanOrFunction
import app.wifi.WifiRecoveryController
import app.wifi.WifiRecoveryLoop
import io.ktor.utils.io.discard
import io.ktor.utils.io.ByteReadChannel
import java.io.EOFException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import playback.PlaybackUtil
import ua.callalin.stream.service.VisionAccessibilityService
import ua.callalin.stream.service.hibernate.SleepReceiver
import ua.callalin.stream.service.hibernate.WakeUpReceiver
import ua.callalin.stream.ui.logs.LogsActivity

/**
 * One of several suspend blocks: [kind] selects the block, [target] is the object it works on and
 * [number] is the extra count or port that some blocks need.
 */
open class CssContinuation(
    val target: Any?,
    val number: Int,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * number defaults to 0 for blocks that use no count or port.
     */
    constructor(target: Any?, kind: Int) : this(target, 0, kind)

    /** Block 13, which checks the reply passed to [invoke]. */
    constructor() : this(null, 0, 13)

    /**
     * Blocks that end in collectLatest or collect return only when the flow completes, and block
     * 11 never returns normally.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val repository = target as MissingSnapshot
                withContext(Dispatchers.IO, BackgroundTask(repository.cache, null, 5, false))
                val configProto = withContext(Dispatchers.IO, ReadTask(repository.configStore, null, 0))
                val config = if (configProto != null) DeviceConfigProtoMapper.toConfig(configProto) else null
                // config becomes null when the store holds no proto.
                repository.config.value = config
                val settingsProto = withContext(Dispatchers.IO, ReadTask(repository.settingsStore, null, 0))
                val settings = if (settingsProto != null) repository.settingsMapper.map(settingsProto) else null
                // settings always receives a LoadedSettings, even when the store read returned
                // null.
                repository.settings.value = LoadedSettings(settings)
                return Unit
            }

            1 -> {
                val fragment = target as AppsFragment
                val state = fragment.viewModel.state
                state.collectLatest(CollectAction(fragment, null, 0))
                return Unit
            }

            2 -> {
                val server = target as SessionServer
                val sessions = server.sessions
                try {
                    server.context.job.join()
                } finally {
                    // This runs both when the job completes and when the wait is cancelled, so
                    // every session's handler is stopped either way. ThreadPoolExecutor.shutdown
                    // lets queued tasks finish rather than interrupting them.
                    for (entry in sessions.entries) {
                        val session = entry.value
                        session.handler.stop()
                        (session.executors.executor() as ThreadPoolExecutor).shutdown()
                    }
                }
                return Unit
            }

            3 -> {
                val channel = target as ByteReadChannel
                return channel.awaitContent(1)
            }

            5 -> {
                val data = (target as PreferencesReader).storage.store.data()
                val snapshot = data.firstOrNull()
                // An empty data flow gives a null snapshot, which becomes an empty map.
                return snapshot?.asMap() ?: emptyMap<Any, Any>()
            }

            6 -> {
                val holder = target as ConfigJobHolder
                val settings = holder.viewModel.settings
                settings.collectLatest(CollectTask(holder, null, 4) as suspend (Any?) -> Unit)
                return Unit
            }

            7 -> {
                val receiver = target as TopicReceiver
                val messages = receiver.messages.receiveAsFlow()
                messages.collectLatest(CollectAction(receiver, null, 3))
                return Unit
            }

            8 -> {
                val repository = target as UpdateRepository
                val connectionState = repository.adb.connectionState()
                // This suspends until the first connection state accepted by the Condition, and
                // only then runs the update.
                connectionState.first(Condition(2, null, 3))
                UpdateRepository.runUpdate(repository)
                return Unit
            }

            9 -> {
                val adb = (target as WatchdogRebootEscalation).adb
                try {
                    RebootCommands.reboot(adb)
                    LogUtil.infoWithTag("WatchdogRebootEscalation", "Automatic reboot command returned; Android boot still unconfirmed")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogUtil.errorWithException("WatchdogRebootEscalation", "watchdog.reboot_escalation", "Automatic reboot command failed; no retry; " + adb.statusSummary(), e)
                }
                return Unit
            }

            10 -> {
                val viewModel = target as PairingViewModel
                val connectionState = viewModel.adb.connectionState()
                connectionState.collectLatest(BackgroundTask(viewModel, null, 6))
                return Unit
            }

            11 -> {
                val recovery = target as AccessibilityRecovery
                // Recovery runs once immediately, before the first one-minute wait.
                AccessibilityRecovery.recover(recovery)
                // Checks once a minute and re-enables the accessibility service when it is gone.
                while (true) {
                    delay(60_000L)
                    // The check is skipped while paused, while adb is disabled, or while the
                    // connection state is not Ready.
                    if (!RandomRange.isPaused(recovery.context) && recovery.adb.isEnabled() && recovery.adb.connectionState().value == ConnectionState.Ready) {
                        if (VisionAccessibilityService.isConnected) {
                            // The confirmation is logged only when the flag changes. The flag is
                            // cleared whenever the service is disconnected, so the next
                            // reconnection is logged again.
                            if (!recovery.serviceConfirmed) {
                                LogUtil.logResolved("AccessibilityRecovery", "device.home_interception", "Home interception service connection confirmed")
                                recovery.serviceConfirmed = true
                            }
                        } else {
                            recovery.serviceConfirmed = false
                            try {
                                val packageName = recovery.context.packageName
                                val name = VisionAccessibilityService::class.java.name
                                val commands = ContextHelper.buildEnableCommands(Build.VERSION.SDK_INT, packageName, name)
                                recovery.adb.executeAll(commands)
                                AccessibilityRecovery.recover(recovery)
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so the loop can be stopped. Other
                                // failures are only logged, and the next attempt comes after the
                                // following 60 s delay.
                                throw e
                            } catch (e: Exception) {
                                LogUtil.errorWithException("AccessibilityRecovery", "device.home_interception", "Home interception recovery failed; retry in one minute", e)
                            }
                        }
                    }
                }
            }

            12 -> {
                val adb = (target as ForegroundReturnMonitor).adb
                val output = adb.shell("am start -W -n ua.callalin.stream/.ui.MainActivity -a android.intent.action.MAIN -c android.intent.category.LAUNCHER -f 0x10200000")
                // Only the first 500 characters of the shell output are logged.
                LogUtil.infoWithTag("ForegroundReturn", "Foreground shell request completed: " + output.take(500))
                return Unit
            }

            13 -> {
                val reply = input as HttpReply
                val channel = ResponseBodies.bodyChannel(reply)
                channel.discard()
                val code = reply.status().code
                // Only 2xx codes count as success, from 200 to 299. For example, 204 gives true
                // and 301 gives false.
                return 200 <= code && code < 300
            }

            14 -> {
                val host = target as String
                val port = number
                return try {
                    // This returns true only if a TCP connection completes within 3000 ms. `use`
                    // closes the socket afterwards, and any exception, including a timeout, gives
                    // false.
                    Socket().use { socket -> socket.connect(InetSocketAddress(host, port), 3000) }
                    true
                } catch (e: Exception) {
                    false
                }
            }

            15 -> {
                val controller = target as ElevatorController
                // If the coroutine is cancelled during the delay, the state is never reset to
                // IDLE.
                delay(controller.timeoutMs)
                controller.stateFlow.value = ElevatorState.IDLE
                return Unit
            }

            16 -> {
                val controller = target as WifiRecoveryController
                val monitor = controller.monitor
                val transform = PairTransform<Boolean, Boolean>(3, null, 0)
                // collectLatest cancels the running recovery loop whenever either flow produces a
                // new combined value.
                combine(monitor.connection, monitor.wifi, transform).collectLatest(WifiRecoveryLoop(controller, null))
                return Unit
            }

            17 -> {
                val schema = target as Schema
                val repository = schema.repository
                // A new config or settings value cancels the schedule action still running for the
                // previous pair.
                combine(repository.config, repository.settings, PairTransform(3, null, 1)).collectLatest(ScheduleAction(schema, null, 17))
                return Unit
            }

            18 -> {
                val scheduler = target as AudioScheduler
                val schedule = scheduler.scheduler.schedule
                schedule.collectLatest(CollectAction(scheduler, null, 6))
                return Unit
            }

            19 -> {
                val store = target as TimeAnchorStore
                store.sync()
                return Unit
            }

            20 -> {
                val scheduler = target as DailyRebootScheduler
                val time = scheduler.timeManager.time
                val changes = tg.q0.g(MappedFlow(tg.q0.h(TimeFlow(tg.n0_2(time), 0)), 1))
                changes.collect(StateCollector(2, scheduler))
                return Unit
            }

            21 -> {
                val manager = target as HibernateManager
                val time = manager.timeManager.time
                val changes = tg.q0.g(MappedFlow(tg.q0.h(TimeFlow(tg.n0_2(time), 1)), 1))
                changes.collect(StateCollector(3, manager))
                return Unit
            }

            22 -> {
                val adb = (target as SleepReceiver).adb
                // The sleep and wake receivers send the same key event, and the shell output is
                // returned to the caller.
                return adb.shell("input keyevent 26")
            }

            23 -> {
                val adb = (target as WakeUpReceiver).adb
                return adb.shell("input keyevent 26")
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as suspend () -> Any?
                return block()
            }

            25 -> {
                val builder = target as StatusBuilder
                val messages = builder.client.messages
                messages.collectLatest(StatusCollectAction(builder, null))
                return Unit
            }

            26 -> {
                val loader = target as BackgroundLoader
                val appInfo = loader.appInfo
                // The file name depends on the app id, so for id "abc" it is
                // device_info_qr_app_abc.png. The QR image is generated only when this file is
                // missing; otherwise the existing file's URI is returned.
                val file = loader.storage.directory().resolve("device_info_qr_app_" + appInfo.id() + ".png")
                if (!file.exists()) {
                    val url = PlaybackUtil.concat("https://app.screens.example/screens/add/", appInfo.id())
                    return loader.qrGenerator.generate(file, url)
                } else {
                    return file.toURI().toString()
                }
            }

            27 -> {
                val activity = target as LogsActivity
                val entries = activity.viewModel.entries
                entries.collectLatest(CollectAction(activity, null, 8))
                return Unit
            }

            else -> {
                // Every kind outside 0 to 27 lands here.
                val fragment = target as DownloadOverlayFragment
                val state = fragment.viewModel.state
                state.collectLatest(CollectTask(fragment, null, 21) as suspend (Any?) -> Unit)
                return Unit
            }
        }
    }
}
