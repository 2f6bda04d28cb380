package alarms

import android.content.Context
import app.devices.TimeSyncManager
import app.diagnostics.DiagnosticsReporter
import app.time.TimeProvider
import app.time.TimeSink
import appinfo.AppInfoProvider
import diagnostics.CrashLogger
import integrity.MediaIntegrity
import kotlinx.coroutines.CoroutineScope
import profile.DeviceProfile

// Definition types of ModuleFactory kinds 5 and 7 (no module registers these kinds).

/** Alarm queue the scheduler reads (a dependency type only). */
interface AlarmQueue

/** Alarm source of a device profile (ModuleFactory kind 5). */
class AlarmSource(val profile: DeviceProfile)

/** Alarm scheduler with its dependencies, in ModuleFactory kind 7's order. */
internal class AlarmScheduler(
    val scope: CoroutineScope,
    val timeSink: TimeSink,
    val queue: AlarmQueue,
    val integrity: MediaIntegrity,
    val appInfoProvider: AppInfoProvider,
    val diagnostics: DiagnosticsReporter,
    val crashLogger: CrashLogger,
    val timeProvider: TimeProvider,
    val timeSync: TimeSyncManager,
)
