package app.defaults

import android.content.Context
import app.adb.AdbService
import app.api.VisionApiFactory
import app.devices.TimeSyncManager
import app.diagnostics.DiagnosticsReporter
import app.diagnostics.TelemetryUploadApi
import app.loading.LoadingGate
import app.time.TimeProvider
import app.time2.TimeManager
import appinfo.AppInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.mp.KoinPlatform
import timesync.TimeSource

// Forms in which ModuleFactory kinds 4, 8, 10 and 11 call these classes (no module registers these
// kinds). What they do not pass is taken from the running Koin, as the other definitions of the class do.

/** Kind 4: the gate takes nothing (as ServiceDefinitions builds it). */
internal fun LoadingGate(context: Context, adbService: AdbService, scope: CoroutineScope): LoadingGate = LoadingGate()

/** Kind 8. */
internal fun DiagnosticsReporter(context: Context, appInfoProvider: AppInfoProvider): DiagnosticsReporter {
    val koin = KoinPlatform.getKoin()
    return DiagnosticsReporter(
        context,
        koin.get<CoroutineScope>(),
        koin.get<TelemetryUploadApi>(),
        koin.get<VisionApiFactory>(),
        appInfoProvider,
        koin.get<Json>(),
    )
}

/** Kind 10: the app's clock, TimeManager. */
internal fun TimeProvider(): TimeProvider = KoinPlatform.getKoin().get<TimeManager>()

/** Kind 11. */
internal fun TimeSyncManager(clock: TimeSource, identity: AppInfoProvider): TimeSyncManager {
    val koin = KoinPlatform.getKoin()
    return TimeSyncManager(
        koin.get(), clock, koin.get(), koin.get(), identity, koin.get(), koin.get(), koin.get(), koin.get(),
    )
}
