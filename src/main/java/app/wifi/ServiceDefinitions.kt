/*
 * Maps each integer kind to one piece of work. Most kinds take a Koin Scope, resolve their
 * dependencies with scope.get, and construct one service: Wi-Fi recovery and control, reboot
 * limiting, scheduling, telemetry and report upload, MQTT status, and JSON and HTTP clients. Kinds
 * 8, 17, 28 and the else branch are fold steps over CoroutineContext elements and never touch a
 * Scope. An instance keeps only kind, so calls share no state and need no order. Each resolved
 * type must still be registered in the same Koin graph; kind 20 builds a Json and kind 21 builds
 * an HttpClient, and other kinds fetch both types.
 */
package app.wifi

import android.content.Context
import app.adb.AdbService
import app.adb.AdbController as BootManager
import app.api.FormDataBuilder
import app.api.HttpClientPlugin
import app.api.VisionApi
import app.api.VisionApiFactory
import app.di.LazyDependency
import app.di.ViewModelHolder
import app.diagnostics.DiagnosticsReporter
import app.diagnostics.PlaybackTelemetry
import app.diagnostics.ReportSource
import app.diagnostics.TelemetryConfigApi
import app.diagnostics.TelemetryQueryApi
import app.diagnostics.TelemetryUploadApi
import app.loading.LoadingGate
import app.schedule.DailyRebootScheduler
import app.schedule.HibernateManager
import app.time.TimeProvider
import appinfo.AppInfoProvider
import device.StorageInfoProvider as ReportSettings
import device.NetworkAddressProvider as UnmanagedReportSettings
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import app.status.RetryPolicy as FileManager
import app.mqtt.OverlayApi as MediaStoreReader
import app.status.StatusSender as UnmanagedFileManager
import app.prefs.PrefsFactory as KeyValueStore
import kotlinx.serialization.json.Json as JsonParser
import kotlinx.coroutines.CoroutineScope
import reports.ReportHolder
import reports.ReportUploader
import app.mqtt.MqttClientApi as MediaStore
import app.mqtt.MqttClientImpl
import app.mqtt.StatusBuilder
import app.download2.NetworkMonitor
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Bağımlılık tanımlarını ve bağlam yardımcılarını `kind` değerine göre çalıştıran iki parametreli fonksiyon grubu.
 */
class ServiceDefinitions(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * kind picks one branch, and any value outside 0..28, negatives included, falls through to
     * else. Factory branches need p1 as Scope and p2 as ParametersHolder. A null or wrongly typed argument
     * throws before anything is built, and the p2 cast runs in every one of these branches.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Kind 9 has no branch, so it reaches else along with every value outside 0..28. A Scope
        // passed there fails the ThreadContextElement cast.
        when (kind) {
            0 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val adbService = scope.get<AdbService>(AdbService::class, null, null)
                    // This is spelled with its full name, but it is the same type that kind 25
                    // resolves through the UnmanagedReportSettings import alias.
                    val unmanagedReportSettings = scope.get<device.NetworkAddressProvider>(device.NetworkAddressProvider::class, null, null)
                    return WifiConnector(adbService, unmanagedReportSettings)
                }
            1 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    // The dependency is resolved by the WifiConnectorApi interface, not by the
                    // WifiConnector class that kind 0 returns. Which object answers depends on how
                    // the definitions are bound in the module.
                    val controller = scope.get<WifiConnectorApi>(WifiConnectorApi::class, null, null)
                    return RecoveryContext(coroutineScope, controller)
                }
            2 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    val adapter = scope.get<NetworkMonitor>(NetworkMonitor::class, null, null)
                    val adbService = scope.get<AdbService>(AdbService::class, null, null)
                    val sessionController = scope.get<ViewModelHolder>(ViewModelHolder::class, null, null)
                    val controller = scope.get<WifiConnectorApi>(WifiConnectorApi::class, null, null)
                    val timeProvider = scope.get<TimeProvider>(TimeProvider::class, null, null)
                    // RebootLimiter is the type that kind 3 constructs. Kinds 2 and 5 both resolve
                    // it, so they receive the same instance if it is bound as a single.
                    val rebootLimiter = scope.get<RebootLimiter>(RebootLimiter::class, null, null)
                    return WifiRecoveryController(coroutineScope, adapter, adbService, sessionController, controller, timeProvider, rebootLimiter)
                }
            3 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // KeyValueStore is an import alias of app.prefs.PrefsFactory. RebootLimiter
                    // here, and HibernateManager in kind 6, therefore receive the PrefsFactory
                    // type.
                    val kvStore = scope.get<KeyValueStore>(KeyValueStore::class, null, null)
                    return RebootLimiter(kvStore)
                }
            4 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    val adbService = scope.get<AdbService>(AdbService::class, null, null)
                    // MemInfoReader needs only the coroutine scope and AdbService, with no network
                    // or time dependencies.
                    return MemInfoReader(coroutineScope, adbService)
                }
            5 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    val adapter = scope.get<NetworkMonitor>(NetworkMonitor::class, null, null)
                    val adbService = scope.get<AdbService>(AdbService::class, null, null)
                    val timeProvider = scope.get<TimeProvider>(TimeProvider::class, null, null)
                    val rebootLimiter = scope.get<RebootLimiter>(RebootLimiter::class, null, null)
                    // WifiController takes the same dependencies as kind 2's
                    // WifiRecoveryController, minus ViewModelHolder and WifiConnectorApi.
                    return WifiController(coroutineScope, adapter, adbService, timeProvider, rebootLimiter)
                }
            6 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val context = scope.get<Context>(Context::class, null, null)
                    val kvStore = scope.get<KeyValueStore>(KeyValueStore::class, null, null)
                    val timeProvider = scope.get<TimeProvider>(TimeProvider::class, null, null)
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    return HibernateManager(context, kvStore, timeProvider, coroutineScope)
                }
            7 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val context = scope.get<Context>(Context::class, null, null)
                    val timeProvider = scope.get<TimeProvider>(TimeProvider::class, null, null)
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    // DailyRebootScheduler takes the same Context, TimeProvider and CoroutineScope
                    // as kind 6, but not the PrefsFactory.
                    return DailyRebootScheduler(context, timeProvider, coroutineScope)
                }
            8 ->
                {
                    val str = p1 as String
                    val element = p2 as kotlin.coroutines.CoroutineContext.Element
                    // This is a fold step that joins element strings with ", ". Folding from ""
                    // over elements A and B gives "A" on the first call, because an empty
                    // accumulator adds no separator, and "A, B" on the second call.
                    return if (str.length == 0) {
                        element.toString()
                    } else {
                        "$str, $element"
                    }
                }
            10 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // ReportSettings is an import alias of device.StorageInfoProvider, so
                    // ReportHolder is built from that provider.
                    val settings = scope.get<ReportSettings>(ReportSettings::class, null, null)
                    return ReportHolder(settings)
                }
            11 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val reportSource = scope.get<ReportSource>(ReportSource::class, null, null)
                    val reportSettings = scope.get<ReportSettings>(ReportSettings::class, null, null)
                    // LazyDependency is passed as the initializer to lazy(), so it must be a
                    // function returning the dependency. SYNCHRONIZED mode runs it at most once,
                    // on the first read inside ReportUploader, even when several threads read at
                    // the same time.
                    val dependency = LazyDependency(scope, 12)
                    val lazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, dependency)
                    // The VisionApiFactory is handed to ReportUploader under the name client.
                    val client = scope.get<VisionApiFactory>(VisionApiFactory::class, null, null)
                    return ReportUploader(reportSource, reportSettings, lazyDependency, client)
                }
            12 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // A fresh Ktorfit is built around the HttpClient resolved from the scope each
                    // time this kind runs. The API object then takes the base URL, the client and
                    // a converter helper directly, instead of being created through Ktorfit.
                    val ktorfit = Ktorfit.Builder().baseUrl("https://api.backend.example/").httpClient(scope.get<HttpClient>(HttpClient::class, null, null)).build()
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return TelemetryQueryApi(baseUrl, httpClient, helper)
                }
            13 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // This is the same construction as kind 12; only the API type built from the
                    // Ktorfit parts differs.
                    val ktorfit = Ktorfit.Builder().baseUrl("https://api.backend.example/").httpClient(scope.get<HttpClient>(HttpClient::class, null, null)).build()
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return TelemetryUploadApi(baseUrl, httpClient, helper)
                }
            14 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // This is the same construction again; TelemetryConfigApi is the type that
                    // kind 16 resolves.
                    val ktorfit = Ktorfit.Builder().baseUrl("https://api.backend.example/").httpClient(scope.get<HttpClient>(HttpClient::class, null, null)).build()
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return TelemetryConfigApi(baseUrl, httpClient, helper)
                }
            15 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val context = scope.get<Context>(Context::class, null, null)
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    // DiagnosticsReporter gets the upload API type that kind 13 builds, and a
                    // VisionApiFactory under the name crashReporter.
                    val upload = scope.get<TelemetryUploadApi>(TelemetryUploadApi::class, null, null)
                    val crashReporter = scope.get<VisionApiFactory>(VisionApiFactory::class, null, null)
                    val appInfo = scope.get<AppInfoProvider>(AppInfoProvider::class, null, null)
                    val jsonParser = scope.get<JsonParser>(JsonParser::class, null, null)
                    return DiagnosticsReporter(context, coroutineScope, upload, crashReporter, appInfo, jsonParser)
                }
            16 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val context = scope.get<Context>(Context::class, null, null)
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    // PlaybackTelemetry takes the same dependencies as kind 15, except that the
                    // config API replaces the upload API.
                    val configApi = scope.get<TelemetryConfigApi>(TelemetryConfigApi::class, null, null)
                    val crashReporter = scope.get<VisionApiFactory>(VisionApiFactory::class, null, null)
                    val appInfo = scope.get<AppInfoProvider>(AppInfoProvider::class, null, null)
                    val jsonParser = scope.get<JsonParser>(JsonParser::class, null, null)
                    return PlaybackTelemetry(context, coroutineScope, configApi, crashReporter, appInfo, jsonParser)
                }
            17 ->
                {
                    // This fold step counts elements. Folding from 0 over three elements returns
                    // 1, 2 and then 3. The element is never read, but a p2 that is not an Element
                    // still throws on the cast.
                    val acc = p1 as Int
                    val element = p2 as kotlin.coroutines.CoroutineContext.Element
                    return acc + 1
                }
            18 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // MediaStore is an import alias of app.mqtt.MqttClientApi, and
                    // MediaStoreReader is an alias of app.mqtt.OverlayApi. This branch therefore
                    // builds an OverlayApi on top of the MQTT client.
                    val client = scope.get<MediaStore>(MediaStore::class, null, null)
                    return MediaStoreReader(client)
                }
            19 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // LoadingGate is built with no dependencies, but the two casts above still
                    // require a Scope and a ParametersHolder.
                    return LoadingGate()
                }
            20 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    // The Json configuration comes from WifiModuleLambda(23), cast to a
                    // JsonBuilder receiver function. The call throws at runtime if that object is
                    // not of this function type.
                    return Json(builderAction = WifiModuleLambda(23) as JsonBuilder.() -> Unit)
                }
            21 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val jsonParser = scope.get<JsonParser>(JsonParser::class, null, null)
                    // The HttpClientPlugin object serves as the HttpClientConfig block of an
                    // OkHttp-engine client and carries the resolved Json. Kinds 12 to 14 and 22
                    // fetch an HttpClient from the scope.
                    val plugin = HttpClientPlugin(jsonParser, 0)
                    return HttpClient(OkHttp, plugin as io.ktor.client.HttpClientConfig<*>.() -> Unit)
                }
            22 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val builder = Ktorfit.Builder().baseUrl("https://api.backend.example/")
                    // Paylaşılan istemcinin yapılandırması kopyalanır, iki ayarı değiştirilmiş yeni bir istemci kurulur.
                    val sharedClient = scope.get<HttpClient>(HttpClient::class, null, null)
                    // A copy of the shared client's configuration with two settings changed (HttpClient.config).
                    val config: io.ktor.client.HttpClientConfig<*>.() -> Unit = {
                        expectSuccess = true
                        followRedirects = false
                    }
                    // Only this branch builds a separate client. VisionApi therefore does not see
                    // the expectSuccess and followRedirects settings of the client that kinds 12 to 14 use.
                    val ktorfit = builder.httpClient(sharedClient.config(config)).build()
                    val baseUrl = ktorfit.baseUrl
                    // Because the Ktorfit was built on the client returned by config, this
                    // httpClient is the reconfigured one. Each run of kind 22 creates another such
                    // client.
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return VisionApi(baseUrl, httpClient, helper)
                }
            23 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val unmanagedPlayerSettings = scope.get<AppInfoProvider>(AppInfoProvider::class, null, null)
                    val adbService = scope.get<AdbService>(AdbService::class, null, null)
                    // The local names here refer to different types than the same-named aliases
                    // elsewhere: unmanagedReportSettings is a CookieStore and reportSettings is a
                    // SessionStore.
                    val unmanagedReportSettings = scope.get<app.provider.CookieStore>(app.provider.CookieStore::class, null, null)
                    val reportSettings = scope.get<app.provider.SessionStore>(app.provider.SessionStore::class, null, null)
                    val jsonParser = scope.get<JsonParser>(JsonParser::class, null, null)
                    return FormDataBuilder(unmanagedPlayerSettings, adbService, unmanagedReportSettings, reportSettings, jsonParser)
                }
            24 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val unmanagedPlayerSettings = scope.get<AppInfoProvider>(AppInfoProvider::class, null, null)
                    // MqttClientImpl depends only on AppInfoProvider.
                    return MqttClientImpl(unmanagedPlayerSettings)
                }
            25 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                    val mediaStore = scope.get<MediaStore>(MediaStore::class, null, null)
                    // Through the import aliases, UnmanagedFileManager is app.status.StatusSender,
                    // FileManager is app.status.RetryPolicy, BootManager is app.adb.AdbController,
                    // UnmanagedReportSettings is NetworkAddressProvider and ReportSettings is
                    // StorageInfoProvider. StatusSender and RetryPolicy are the types that kinds
                    // 26 and 27 construct.
                    val unmanagedFileManager = scope.get<UnmanagedFileManager>(UnmanagedFileManager::class, null, null)
                    val fileManager = scope.get<FileManager>(FileManager::class, null, null)
                    val unmanagedPlayerSettings = scope.get<AppInfoProvider>(AppInfoProvider::class, null, null)
                    val adbService = scope.get<AdbService>(AdbService::class, null, null)
                    val bootManager = scope.get<BootManager>(BootManager::class, null, null)
                    val unmanagedReportSettings = scope.get<UnmanagedReportSettings>(UnmanagedReportSettings::class, null, null)
                    val reportSettings = scope.get<ReportSettings>(ReportSettings::class, null, null)
                    val timeProvider = scope.get<TimeProvider>(TimeProvider::class, null, null)
                    return StatusBuilder(coroutineScope, mediaStore, unmanagedFileManager, fileManager, unmanagedPlayerSettings, adbService, bootManager, unmanagedReportSettings, reportSettings, timeProvider)
                }
            26 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val mediaStore = scope.get<MediaStore>(MediaStore::class, null, null)
                    val pathProvider = scope.get<ReportSettings>(ReportSettings::class, null, null)
                    // This constructs a StatusSender, through its alias, from the MQTT client and
                    // the StorageInfoProvider.
                    return UnmanagedFileManager(mediaStore, pathProvider)
                }
            27 ->
                {
                    val scope = p1 as Scope
                    val params = p2 as ParametersHolder
                    val mediaStore = scope.get<MediaStore>(MediaStore::class, null, null)
                    // This constructs a RetryPolicy, through its alias, from the MQTT client
                    // alone.
                    return FileManager(mediaStore)
                }
            28 ->
                {
                    val acc = p1
                    val element = p2 as kotlin.coroutines.CoroutineContext.Element
                    if (element is kotlinx.coroutines.ThreadContextElement<*>) {
                        // The accumulator counts ThreadContextElements, but holds the single
                        // element itself when there is exactly one. Folding from 0 over Job, T1
                        // and T2: Job leaves 0, T1 returns T1 itself because i3 is 0, and T2 finds
                        // a non-Int accumulator, so i3 becomes 1 and the result is 2. Zero, one
                        // element and a count of two or more are thus the possible results.
                        val i3 = (acc as? Int) ?: 1
                        return if (i3 == 0) {
                            element
                        } else {
                            i3 + 1
                        }
                    }
                    // Elements that are not ThreadContextElement pass the accumulator through unchanged,
                    // whatever its type.
                    return acc
                }
            else ->
                {
                    // This fold step keeps the first ThreadContextElement seen. A non-null p1 that
                    // is not a ThreadContextElement throws on this cast.
                    val orNull = p1 as kotlinx.coroutines.ThreadContextElement<*>?
                    val key = p2 as kotlin.coroutines.CoroutineContext.Element
                    val found: kotlinx.coroutines.ThreadContextElement<*>?
                    if (orNull != null) {
                        // Once an element has been found it is carried unchanged. Folding from
                        // null over Job, T1 and T2 gives null, then T1, then T1.
                        found = orNull
                    } else if (key is kotlinx.coroutines.ThreadContextElement<*>) {
                        // Nothing has been found yet, so the current element is taken only if it
                        // is a ThreadContextElement.
                        found = key
                    } else {
                        found = null
                    }
                    // The result is null when no ThreadContextElement has appeared yet.
                    return found
                }
        }
    }
}
