/*
 * Creates the app's objects on request: each instance is fixed to one kind, and invoking it with
 * two arguments casts them to what that kind expects and returns one object. The dependency
 * branches ignore their definition parameters and fetch every constructor argument from the scope,
 * so a branch works only once those types are registered there. A few kinds instead compute a
 * retry delay, build kotlinx.serialization serializers, or create a coroutine scope or a
 * Ktorfit-backed client. Any kind outside 0 to 28 reaches the watchdog manager branch.
 */
package app.defaults

import app.adb.AdbService
import alarms.AlarmQueue
import alarms.AlarmScheduler
import alarms.AlarmSource
import android.content.Context
import app.network.api.KtorfitApiClient as BackendApiImpl
import appinfo.AppInfoProvider
import appinfo.BuildInfo
import app.time.TimeProvider
import app.devices.TimeSyncManager
import app.sync.DataCollector
import config.ApiConfig
import app.api.VisionApiFactory as DeviceIdentity
import connectivity.ConnectionMonitor
import watchdog2.WatchdogStatusCollector as ContentRepository
import app.player.AudioModule.errorHandler as ScopeErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import diagnostics.CrashLogger
import app.diagnostics.DiagnosticsReporter
import org.koin.core.scope.Scope as DependencyScope
import integrity.MediaIntegrity
import io.ktor.client.HttpClient
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import app.loading.LoadingGate
import app.di.ScopedResolver
import app.di.ServiceDefinition
import app.di.ViewModelHolder
import media.MediaDefaults
import app.home.MenuViewModel
import menudata.MenuRepository
import app.mqtt.MqttClientApi
import app.nsd.NsdRegistrar
import app.nsd.TimeNsdResolver
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import playlists.PlaylistCache
import playlists.PlaylistDownloader
import playlists.PlaylistRepository
import app.playlist.PlaylistViewModel
import app.prefs.PrefsFactory as PreferenceStore
import profile.DeviceProfile
import progress.ProgressTracker
import randomness.RandomSource
import requests.OutgoingRequest
import retry.DelayContext
import retry.RetryConfiguration
import retry.RetryRequestScope
import syviren.ScheduleConverter
import schedules.ScheduleRepository
import scheduleui.ScheduleViewModel
import kotlinx.serialization.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.builtins.nullable
import kotlin.reflect.KType
import status.StatusRepository
import app.diagnostics.DiagnosticsReporter as StatusSource
import statusui.StatusViewModel
import storage.FileStore
import storage.SettingsStore
import sync.DeviceController
import sync.SyncCoordinator
import app.time.TimeSink
import timesync.TimeSource
import uistate.ViewStateStore
import updates.UpdateChecker
import update.UpdateRepository
import watchdog.WatchdogAppManager as AppStateReader
import watchdog.StatusHandler as HealthReporter
import watchdog.MainProcessWatchdog as ProcessMonitor
import watchdog.WatchdogRebootEscalation as RebootEscalation
import watchdog.RecoveryDelayCalculator as RecoveryPolicy
import watchdog.RestartLimiter
import watchdog.MainProcessHealthMonitor as WatchdogManager

/**
 * Two-argument factories selected by [kind]. Most of them build a dependency from a
 * [DependencyScope]; the [RetryConfiguration] constructor selects the exponential retry delay.
 */
class ModuleFactory(val kind: Int) : (Any?, Any?) -> Any? {

    constructor(retryConfiguration: RetryConfiguration) : this(15)

    /**
     * Every branch casts its arguments before doing anything else, so wrong argument types raise
     * ClassCastException before any lookup. Scope results are cast to non-null types, so a lookup
     * that yields null throws here instead of reaching a constructor.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // Each view-model branch (kinds 0 to 3) resolves a single repository and passes it
                // as the only constructor argument.
                StatusViewModel(scope.get(null, StatusRepository::class, null) as StatusRepository)
            }
            1 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                MenuViewModel(scope.get(null, MenuRepository::class, null) as MenuRepository)
            }
            2 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                PlaylistViewModel(scope.get(null, PlaylistRepository::class, null) as PlaylistRepository)
            }
            3 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // The schedule view model is given the PlaylistRepository, the same type kind 2
                // resolves, rather than ScheduleRepository.
                ScheduleViewModel(scope.get(null, PlaylistRepository::class, null) as PlaylistRepository)
            }
            4 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // The three resolved values are passed positionally, so their order must match the
                // LoadingGate constructor.
                LoadingGate(
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, AdbService::class, null) as AdbService,
                    scope.get(null, CoroutineScope::class, null) as CoroutineScope,
                )
            }
            5 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                AlarmSource(scope.get(null, DeviceProfile::class, null) as DeviceProfile)
            }
            6 -> {
                first as DependencyScope
                second as DefinitionParameters
                // Needs nothing from the scope, but the casts still require a scope and parameters
                // as arguments.
                ViewStateStore()
            }
            7 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // The nine dependencies are resolved in argument order and passed positionally.
                // TimeProvider, CrashLogger and DiagnosticsReporter are the same types that kinds
                // 10, 9 and 8 construct.
                AlarmScheduler(
                    scope.get(null, CoroutineScope::class, null) as CoroutineScope,
                    scope.get(null, TimeSink::class, null) as TimeSink,
                    scope.get(null, AlarmQueue::class, null) as AlarmQueue,
                    scope.get(null, MediaIntegrity::class, null) as MediaIntegrity,
                    scope.get(null, AppInfoProvider::class, null) as AppInfoProvider,
                    scope.get(null, DiagnosticsReporter::class, null) as DiagnosticsReporter,
                    scope.get(null, CrashLogger::class, null) as CrashLogger,
                    scope.get(null, TimeProvider::class, null) as TimeProvider,
                    scope.get(null, TimeSyncManager::class, null) as TimeSyncManager,
                )
            }
            8 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // Kinds 8 and 9 build from the same Context and AppInfoProvider pair.
                DiagnosticsReporter(
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, AppInfoProvider::class, null) as AppInfoProvider,
                )
            }
            9 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                CrashLogger(
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, AppInfoProvider::class, null) as AppInfoProvider,
                )
            }
            10 -> {
                first as DependencyScope
                second as DefinitionParameters
                // Built with no arguments and no scope lookups, like kinds 6 and 19.
                TimeProvider()
            }
            11 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                TimeSyncManager(
                    scope.get(null, TimeSource::class, null) as TimeSource,
                    scope.get(null, AppInfoProvider::class, null) as AppInfoProvider,
                )
            }
            12 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // Nine positional dependencies. DeviceIdentity is the VisionApiFactory type,
                // imported under that alias.
                SyncCoordinator(
                    scope.get(null, CoroutineScope::class, null) as CoroutineScope,
                    scope.get(null, MqttClientApi::class, null) as MqttClientApi,
                    scope.get(null, ApiConfig::class, null) as ApiConfig,
                    scope.get(null, DeviceIdentity::class, null) as DeviceIdentity,
                    scope.get(null, NsdRegistrar::class, null) as NsdRegistrar,
                    scope.get(null, TimeNsdResolver::class, null) as TimeNsdResolver,
                    scope.get(null, ProgressTracker::class, null) as ProgressTracker,
                    scope.get(null, DataCollector::class, null) as DataCollector,
                    scope.get(null, ConnectionMonitor::class, null) as ConnectionMonitor,
                )
            }
            13 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // All fourteen eager lookups finish before DeviceController is constructed, so a
                // missing registration fails here and no partly built controller exists.
                val context = scope.get(null, Context::class, null) as Context
                val timeSink = scope.get(null, TimeSink::class, null) as TimeSink
                val serviceDefinition = scope.get(null, ServiceDefinition::class, null) as ServiceDefinition
                val viewModelHolder = scope.get(null, ViewModelHolder::class, null) as ViewModelHolder
                val playlistDownloader = scope.get(null, PlaylistDownloader::class, null) as PlaylistDownloader
                val playlistCache = scope.get(null, PlaylistCache::class, null) as PlaylistCache
                val statusRepository = scope.get(null, StatusRepository::class, null) as StatusRepository
                val scheduleRepository = scope.get(null, ScheduleRepository::class, null) as ScheduleRepository
                val scheduleConverter = scope.get(null, ScheduleConverter::class, null) as ScheduleConverter
                val updateChecker = scope.get(null, UpdateChecker::class, null) as UpdateChecker
                val adbService = scope.get(null, AdbService::class, null) as AdbService
                val deviceProfile = scope.get(null, DeviceProfile::class, null) as DeviceProfile
                val fileStore = scope.get(null, FileStore::class, null) as FileStore
                val settingsStore = scope.get(null, SettingsStore::class, null) as SettingsStore
                // The last dependency is not looked up now. With SYNCHRONIZED mode, the first
                // thread that reads the Lazy runs ScopedResolver(scope, 10) while other readers
                // wait, and the result is then cached for all later reads.
                val lazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedResolver(scope, 10))
                DeviceController(
                    context,
                    timeSink,
                    serviceDefinition,
                    viewModelHolder,
                    playlistDownloader,
                    playlistCache,
                    statusRepository,
                    scheduleRepository,
                    scheduleConverter,
                    updateChecker,
                    adbService,
                    deviceProfile,
                    fileStore,
                    settingsStore,
                    lazyDependency,
                )
            }
            14 -> {
                // Only the argument types are checked; the branch yields Unit and builds nothing.
                first as RetryRequestScope
                second as OutgoingRequest
                Unit
            }
            15 -> {
                // The DelayContext cast only checks the argument type; the delay depends solely on
                // the retry number.
                first as DelayContext
                val retry = second as Int
                // 2^(retry-1) seconds' worth of 1000 units, capped at 60000. Retry 1 gives 1000,
                // retry 3 gives 4000, and retry 7 gives 64000, which minOf cuts to 60000. Retry 0
                // gives 500. A very large retry makes pow huge; toLong saturates and minOf still
                // returns 60000, so nothing overflows.
                val delay = minOf((2.0.pow(retry - 1) * 1000L).toLong(), 60000L)
                // The value from nextJitter is added after the cap, so the returned total can go
                // above 60000.
                RandomSource.DEFAULT.nextJitter() + delay
            }
            16 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                // Each type argument is turned into its own serializer first. Because the module
                // is empty, only serializers found without contextual registrations are available.
                val serializers = types.map { EmptySerializersModule().serializer(it as KType) }
                // The class serializer is built from those type-argument serializers with
                // isNullable false. For example, a List class with one Int type gives a
                // list-of-Int serializer.
                EmptySerializersModule().serializer(clazz, serializers, false)
            }
            17 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val serializers = types.map { EmptySerializersModule().serializer(it as KType) }
                val serializer = EmptySerializersModule().serializer(clazz, serializers, false)
                // Same lookup as kind 16, then wrapped with nullable so the result can also encode
                // and decode null; the else path returns null.
                if (serializer != null) (serializer as kotlinx.serialization.KSerializer<Any>).nullable else null
            }
            18 -> {
                first as DependencyScope
                second as DefinitionParameters
                // Each call makes a new scope. SupervisorJob keeps one failing child from
                // cancelling its siblings or the scope itself. Children run on
                // Dispatchers.Default, and ScopeErrorHandler is added to every child's context.
                CoroutineScope(SupervisorJob() + Dispatchers.Default + ScopeErrorHandler)
            }
            19 -> {
                first as DependencyScope
                second as DefinitionParameters
                MediaDefaults()
            }
            20 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                val buildInfo = scope.get(null, BuildInfo::class, null) as BuildInfo
                val appInfoProvider = scope.get(null, AppInfoProvider::class, null) as AppInfoProvider
                val lazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedResolver(scope, 11))
                val adbService = scope.get(null, AdbService::class, null) as AdbService
                val deviceProfile = scope.get(null, DeviceProfile::class, null) as DeviceProfile
                val coroutineScope = scope.get(null, CoroutineScope::class, null) as CoroutineScope
                UpdateRepository(buildInfo, appInfoProvider, lazyDependency, adbService, deviceProfile, coroutineScope)
            }
            21 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // A fresh Ktorfit is built on every call, using a fixed base URL and the
                // HttpClient registered in the scope.
                val ktorfit = Ktorfit.Builder()
                    .baseUrl("https://api.backend.example/")
                    .httpClient(scope.get(null, HttpClient::class, null) as HttpClient)
                    .build()
                val baseUrl = ktorfit.baseUrl
                val httpClient = ktorfit.httpClient
                val helper = KtorfitConverterHelper(ktorfit)
                // BackendApiImpl, the KtorfitApiClient type, gets the built Ktorfit's base URL,
                // client and a converter helper, rather than the Ktorfit itself.
                BackendApiImpl(baseUrl, httpClient, helper)
            }
            22 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // ContentRepository is the WatchdogStatusCollector type. Its BackendApiImpl
                // argument is the type kind 21 constructs, and PreferenceStore is the PrefsFactory
                // type.
                ContentRepository(
                    scope.get(null, BackendApiImpl::class, null) as BackendApiImpl,
                    scope.get(null, PreferenceStore::class, null) as PreferenceStore,
                    scope.get(null, DeviceIdentity::class, null) as DeviceIdentity,
                    scope.get(null, Context::class, null) as Context,
                )
            }
            23 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                AppStateReader(scope.get(null, Context::class, null) as Context)
            }
            24 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // Depends on the types built by kinds 22 and 23 (ContentRepository and
                // AppStateReader) plus the shared CoroutineScope and AdbService.
                HealthReporter(
                    scope.get(null, CoroutineScope::class, null) as CoroutineScope,
                    scope.get(null, ContentRepository::class, null) as ContentRepository,
                    scope.get(null, AppStateReader::class, null) as AppStateReader,
                    scope.get(null, AdbService::class, null) as AdbService,
                )
            }
            25 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                ProcessMonitor(scope.get(null, Context::class, null) as Context)
            }
            26 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                // Kinds 26 and 27 both read PreferenceStore, so they resolve whatever single
                // PrefsFactory the scope holds.
                RestartLimiter(scope.get(null, PreferenceStore::class, null) as PreferenceStore)
            }
            27 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                RecoveryPolicy(
                    scope.get(null, PreferenceStore::class, null) as PreferenceStore,
                    scope.get(null, AppInfoProvider::class, null) as AppInfoProvider,
                )
            }
            28 -> {
                val scope = first as DependencyScope
                second as DefinitionParameters
                val context = scope.get(null, Context::class, null) as Context
                val coroutineScope = scope.get(null, CoroutineScope::class, null) as CoroutineScope
                val adbService = scope.get(null, AdbService::class, null) as AdbService
                // Resolution order differs from argument order; the constructor receives context,
                // adbService, coroutineScope in that order.
                RebootEscalation(context, adbService, coroutineScope)
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 28,
                // ends here. ProcessMonitor, RestartLimiter, RecoveryPolicy and RebootEscalation
                // are the types kinds 25 to 28 build. StatusSource is the same DiagnosticsReporter
                // type that kind 8 builds, imported a second time under another name.
                val scope = first as DependencyScope
                second as DefinitionParameters
                WatchdogManager(
                    scope.get(null, CoroutineScope::class, null) as CoroutineScope,
                    scope.get(null, ProcessMonitor::class, null) as ProcessMonitor,
                    scope.get(null, RestartLimiter::class, null) as RestartLimiter,
                    scope.get(null, RecoveryPolicy::class, null) as RecoveryPolicy,
                    scope.get(null, RebootEscalation::class, null) as RebootEscalation,
                    scope.get(null, AppStateReader::class, null) as AppStateReader,
                    scope.get(null, StatusSource::class, null) as StatusSource,
                    scope.get(null, Context::class, null) as Context,
                )
            }
        }
    }
}
