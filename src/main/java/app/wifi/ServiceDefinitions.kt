package app.wifi

import android.content.Context
import app.adb.AdbService
import app.adb.BootManager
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
import app.wrapper.AppInfoProvider
import app.wrapper.ReportSettings
import app.wrapper.UnmanagedReportSettings
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import files.FileManager
import files.MediaStoreReader
import files.UnmanagedFileManager
import injection.KeyValueStore
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import reports.ReportHolder
import reports.ReportUploader
import status.MediaStore
import app.mqtt.MqttClientImpl
import app.mqtt.StatusBuilder

/**
 * Bağımlılık tanımlarını ve bağlam yardımcılarını `kind` değerine göre çalıştıran iki parametreli fonksiyon grubu.
 */
class ServiceDefinitions(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * kind picks one branch, and any value outside 0..28, negatives included, falls through to
     * else. Factory branches need p1 as ij.a_2 and p2 as ej.a_2. A null or wrongly typed argument
     * throws before anything is built, and the p2 cast runs in every one of these branches.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Branches 8, 9, 17, 28 and else take (accumulator, element) instead of (scope, params),
        // so their p1 is whatever the previous step returned.
        when (kind) {
            0 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val adbService = scope.e(null, AdbService::class, null) as AdbService
                    val unmanagedReportSettings = scope.e(null, UnmanagedReportSettings::class, null) as UnmanagedReportSettings
                    return WifiConnector(adbService, unmanagedReportSettings)
                }
            1 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val controller = scope.e(null, WifiConnectorApi::class, null) as WifiConnectorApi
                    return RecoveryContext(coroutineScope, controller)
                }
            2 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val adapter = scope.e(null, wifi.WifiAdapter::class, null) as wifi.WifiAdapter
                    val adbService = scope.e(null, AdbService::class, null) as AdbService
                    val sessionController = scope.e(null, ViewModelHolder::class, null) as ViewModelHolder
                    val controller = scope.e(null, WifiConnectorApi::class, null) as WifiConnectorApi
                    val timeProvider = scope.e(null, TimeProvider::class, null) as TimeProvider
                    val rebootLimiter = scope.e(null, RebootLimiter::class, null) as RebootLimiter
                    return WifiRecoveryController(coroutineScope, adapter, adbService, sessionController, controller, timeProvider, rebootLimiter)
                }
            3 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val kvStore = scope.e(null, KeyValueStore::class, null) as KeyValueStore
                    return RebootLimiter(kvStore)
                }
            4 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val adbService = scope.e(null, AdbService::class, null) as AdbService
                    return MemInfoReader(coroutineScope, adbService)
                }
            5 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val adapter = scope.e(null, wifi.WifiAdapter::class, null) as wifi.WifiAdapter
                    val adbService = scope.e(null, AdbService::class, null) as AdbService
                    val timeProvider = scope.e(null, TimeProvider::class, null) as TimeProvider
                    val rebootLimiter = scope.e(null, RebootLimiter::class, null) as RebootLimiter
                    return WifiController(coroutineScope, adapter, adbService, timeProvider, rebootLimiter)
                }
            6 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val context = scope.e(null, Context::class, null) as Context
                    val kvStore = scope.e(null, KeyValueStore::class, null) as KeyValueStore
                    val timeProvider = scope.e(null, TimeProvider::class, null) as TimeProvider
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    return HibernateManager(context, kvStore, timeProvider, coroutineScope)
                }
            7 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val context = scope.e(null, Context::class, null) as Context
                    val timeProvider = scope.e(null, TimeProvider::class, null) as TimeProvider
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    return DailyRebootScheduler(context, timeProvider, coroutineScope)
                }
            8 ->
                {
                    val str = p1 as String
                    val element = p2 as tf.f_2
                    // The separator is skipped only while the accumulator is empty: "" with e
                    // gives "e", then "e" with f gives "e, f". If an element prints as empty, the
                    // string stays empty and the next element also gets no separator.
                    return if (str.length == 0) {
                        element.toString()
                    } else {
                        "$str, $element"
                    }
                }
            9 ->
                {
                    val acc = p1 as tf.h
                    val element = p2 as tf.f_2
                    var result: tf.h = element
                    val minusKey = acc.X(element.key)
                    // This is an identity check against tf.i_2.f, so only that exact instance
                    // takes the short path, where result stays element with no tf.b_2 wrapping and
                    // J is never called.
                    if (minusKey !== tf.i_2.f) {
                        val key = tf.d_2.f
                        // A non-null value found for tf.d_2.f always becomes the first argument of
                        // the outermost tf.b_2 below, ahead of element. When it is null, element
                        // is combined with minusKey directly.
                        val orNull = minusKey.J(key) as tf.e_2?
                        if (orNull == null) {
                            result = tf.b_2(element, minusKey)
                        } else {
                            val minusKey2 = minusKey.X(key)
                            // If X on tf.d_2.f yields tf.i_2.f, the found value wraps result,
                            // which is still just element. Otherwise element is first combined
                            // with minusKey2 and the found value goes around both.
                            if (minusKey2 === tf.i_2.f) {
                                result = tf.b_2(orNull, result)
                            } else {
                                val h2 = tf.b_2(element, minusKey2)
                                result = tf.b_2(orNull, h2)
                            }
                        }
                    }
                    return result
                }
            10 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val settings = scope.e(null, ReportSettings::class, null) as ReportSettings
                    return ReportHolder(settings)
                }
            11 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val reportSource = scope.e(null, ReportSource::class, null) as ReportSource
                    val reportSettings = scope.e(null, ReportSettings::class, null) as ReportSettings
                    val dependency = LazyDependency(scope, 12)
                    // SYNCHRONIZED runs the initializer at most once, even when several threads
                    // read the value first. Only the lazy handle reaches ReportUploader, so
                    // LazyDependency is not invoked while this branch runs.
                    val lazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, dependency)
                    val client = scope.e(null, VisionApiFactory::class, null) as VisionApiFactory
                    return ReportUploader(reportSource, reportSettings, lazyDependency, client)
                }
            12 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    // Kinds 12, 13 and 14 each build their own Ktorfit around the client from
                    // scope, and kind 22 repeats the same base URL. Changing the address means
                    // editing all four.
                    val ktorfit = Ktorfit.Builder().baseUrl("https://api.backend.example/").httpClient(scope.e(null, xc.b_2::class, null) as xc.b_2).build()
                    // baseUrl and httpClient are read back from the built instance, so the API
                    // object and the helper share exactly what Ktorfit holds.
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return TelemetryQueryApi(baseUrl, httpClient, helper)
                }
            13 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val ktorfit = Ktorfit.Builder().baseUrl("https://api.backend.example/").httpClient(scope.e(null, xc.b_2::class, null) as xc.b_2).build()
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return TelemetryUploadApi(baseUrl, httpClient, helper)
                }
            14 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val ktorfit = Ktorfit.Builder().baseUrl("https://api.backend.example/").httpClient(scope.e(null, xc.b_2::class, null) as xc.b_2).build()
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return TelemetryConfigApi(baseUrl, httpClient, helper)
                }
            15 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val context = scope.e(null, Context::class, null) as Context
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val upload = scope.e(null, TelemetryUploadApi::class, null) as TelemetryUploadApi
                    val crashReporter = scope.e(null, VisionApiFactory::class, null) as VisionApiFactory
                    val appInfo = scope.e(null, AppInfoProvider::class, null) as AppInfoProvider
                    val jsonParser = scope.e(null, JsonParser::class, null) as JsonParser
                    return DiagnosticsReporter(context, coroutineScope, upload, crashReporter, appInfo, jsonParser)
                }
            16 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val context = scope.e(null, Context::class, null) as Context
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val configApi = scope.e(null, TelemetryConfigApi::class, null) as TelemetryConfigApi
                    val crashReporter = scope.e(null, VisionApiFactory::class, null) as VisionApiFactory
                    val appInfo = scope.e(null, AppInfoProvider::class, null) as AppInfoProvider
                    val jsonParser = scope.e(null, JsonParser::class, null) as JsonParser
                    return PlaybackTelemetry(context, coroutineScope, configApi, crashReporter, appInfo, jsonParser)
                }
            17 ->
                {
                    val acc = p1 as Int
                    val element = p2 as tf.f_2
                    // Every element adds exactly 1 whatever its content, e.g. 3 becomes 4, though
                    // the cast still requires tf.f_2.
                    return acc + 1
                }
            18 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val client = scope.e(null, MediaStore::class, null) as MediaStore
                    return MediaStoreReader(client)
                }
            19 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    return LoadingGate()
                }
            20 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    return v6.t1_2.b(SetupActions(23))
                }
            21 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val jsonParser = scope.e(null, JsonParser::class, null) as JsonParser
                    val plugin = HttpClientPlugin(jsonParser, 0)
                    return x3.q_2.a(xc.e_2.a, plugin)
                }
            22 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val builder = Ktorfit.Builder().baseUrl("https://api.backend.example/")
                    // Paylaşılan istemcinin yapılandırması kopyalanır, iki ayarı değiştirilmiş yeni bir istemci kurulur.
                    val sharedClient = scope.e(null, xc.b_2::class, null) as xc.b_2
                    // The engine and the h value are taken from the shared client unchanged, so
                    // only the config handed to the new xc.b_2 differs.
                    val engine = sharedClient.f
                    val config = xc.c_2()
                    config.b(sharedClient.g)
                    // These two writes come after config.b, so they override whatever b set for g
                    // and e. Moving them above it would let b undo them.
                    config.g = true
                    config.e = false
                    val manageEngine = sharedClient.h
                    // Only this branch builds a separate client. VisionApi therefore does not see
                    // the g and e settings of the client that kinds 12 to 14 use.
                    val ktorfit = builder.httpClient(xc.b_2(engine, config, manageEngine)).build()
                    val baseUrl = ktorfit.baseUrl
                    val httpClient = ktorfit.httpClient
                    val helper = KtorfitConverterHelper(ktorfit)
                    return VisionApi(baseUrl, httpClient, helper)
                }
            23 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val unmanagedPlayerSettings = scope.e(null, AppInfoProvider::class, null) as AppInfoProvider
                    val adbService = scope.e(null, AdbService::class, null) as AdbService
                    val unmanagedReportSettings = scope.e(null, UnmanagedReportSettings::class, null) as UnmanagedReportSettings
                    val reportSettings = scope.e(null, ReportSettings::class, null) as ReportSettings
                    val jsonParser = scope.e(null, JsonParser::class, null) as JsonParser
                    return FormDataBuilder(unmanagedPlayerSettings, adbService, unmanagedReportSettings, reportSettings, jsonParser)
                }
            24 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val unmanagedPlayerSettings = scope.e(null, AppInfoProvider::class, null) as AppInfoProvider
                    return MqttClientImpl(unmanagedPlayerSettings)
                }
            25 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val coroutineScope = scope.e(null, CoroutineScope::class, null) as CoroutineScope
                    val mediaStore = scope.e(null, MediaStore::class, null) as MediaStore
                    val unmanagedFileManager = scope.e(null, UnmanagedFileManager::class, null) as UnmanagedFileManager
                    val fileManager = scope.e(null, FileManager::class, null) as FileManager
                    val unmanagedPlayerSettings = scope.e(null, AppInfoProvider::class, null) as AppInfoProvider
                    val adbService = scope.e(null, AdbService::class, null) as AdbService
                    val bootManager = scope.e(null, BootManager::class, null) as BootManager
                    val unmanagedReportSettings = scope.e(null, UnmanagedReportSettings::class, null) as UnmanagedReportSettings
                    val reportSettings = scope.e(null, ReportSettings::class, null) as ReportSettings
                    val timeProvider = scope.e(null, TimeProvider::class, null) as TimeProvider
                    return StatusBuilder(coroutineScope, mediaStore, unmanagedFileManager, fileManager, unmanagedPlayerSettings, adbService, bootManager, unmanagedReportSettings, reportSettings, timeProvider)
                }
            26 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val mediaStore = scope.e(null, MediaStore::class, null) as MediaStore
                    val pathProvider = scope.e(null, ReportSettings::class, null) as ReportSettings
                    return UnmanagedFileManager(mediaStore, pathProvider)
                }
            27 ->
                {
                    val scope = p1 as ij.a_2
                    val params = p2 as ej.a_2
                    val mediaStore = scope.e(null, MediaStore::class, null) as MediaStore
                    return FileManager(mediaStore)
                }
            28 ->
                {
                    val acc = p1
                    val element = p2 as tf.f_2
                    if (element is vg.v_2) {
                        // A non-Int accumulator, including null or an element returned by an
                        // earlier step, counts as 1, so the next vg.v_2 yields 2.
                        val i3 = (acc as? Int) ?: 1
                        // Only an accumulator of exactly 0 returns the element itself: 0 gives
                        // that element, 2 gives 3, and null gives 2.
                        return if (i3 == 0) {
                            element
                        } else {
                            i3 + 1
                        }
                    }
                    // Elements that are not vg.v_2 pass the accumulator through unchanged,
                    // whatever its type.
                    return acc
                }
            else ->
                {
                    // The nullable cast lets p1 be null, but a non-null p1 of another type throws.
                    val orNull = p1 as vg.v_2?
                    val key = p2 as tf.f_2
                    val found: vg.v_2?
                    if (orNull != null) {
                        found = orNull
                    } else if (key is vg.v_2) {
                        found = key
                    } else {
                        found = null
                    }
                    return found
                }
        }
    }
}
