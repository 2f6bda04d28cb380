package sync

import android.content.Context
import app.adb.AdbService
import app.di.ServiceDefinition
import app.di.ViewModelHolder
import app.mqtt.MqttClientApi
import app.nsd.NsdRegistrar
import app.nsd.TimeNsdResolver
import app.sync.DataCollector
import app.time.TimeSink
import config.ApiConfig
import connectivity.ConnectionMonitor
import playlists.PlaylistCache
import playlists.PlaylistDownloader
import profile.DeviceProfile
import progress.ProgressTracker
import schedules.ScheduleRepository
import status.StatusRepository
import storage.FileStore
import storage.SettingsStore
import syviren.ScheduleConverter
import updates.UpdateChecker
import app.api.VisionApiFactory as DeviceIdentity
import kotlinx.coroutines.CoroutineScope

// Definition types of ModuleFactory kinds 12 and 13 (no module registers these kinds).

/** Sync coordinator with its dependencies, in ModuleFactory kind 12's order. */
class SyncCoordinator(
    val scope: CoroutineScope,
    val mqtt: MqttClientApi,
    val apiConfig: ApiConfig,
    val identity: DeviceIdentity,
    val nsdRegistrar: NsdRegistrar,
    val nsdResolver: TimeNsdResolver,
    val progress: ProgressTracker,
    val dataCollector: DataCollector,
    val connectionMonitor: ConnectionMonitor,
)

/** Device controller with its dependencies, in ModuleFactory kind 13's order; the last one resolves on first use. */
class DeviceController(
    val context: Context,
    val timeSink: TimeSink,
    val serviceDefinition: ServiceDefinition,
    val viewModelHolder: ViewModelHolder,
    val playlistDownloader: PlaylistDownloader,
    val playlistCache: PlaylistCache,
    val statusRepository: StatusRepository,
    val scheduleRepository: ScheduleRepository,
    val scheduleConverter: ScheduleConverter,
    val updateChecker: UpdateChecker,
    val adbService: AdbService,
    val deviceProfile: DeviceProfile,
    val fileStore: FileStore,
    val settingsStore: SettingsStore,
    val lazyDependency: Lazy<Any>,
)
