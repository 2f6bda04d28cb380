/*
 * Runs one of several suspend bodies inside a single callable class, chosen by the integer kind
 * passed at construction; the kind is fixed for the instance's lifetime. Each branch first casts
 * the invocation argument, data or captured to the types it needs, so building an instance with
 * the wrong kind or wrong objects fails with a ClassCastException only when it is invoked. Most
 * branches return Unit. Kinds 8, 10 and 13 and above return whatever their inner call produces,
 * and the IO work in kinds 3 and 11 is moved off the caller's dispatcher with withContext.
 */
package app.session

import android.os.Build
import android.os.LocaleList
import android.util.Log
import androidx.room.TransactionElement
import app.api.VisionApiFactory
import app.collect.CollectAction
import app.data.CacheImpl
import app.data.FileStoreImpl
import app.domain.FilePipeline
import app.ui.controller.HomeViewModel
import app.util.coroutine.LaunchContinuation
import logview.LogAdapter
import logview.LogViewModel
import app.main.InitialState
import app.main.ReadyState
import app.main.ScopedAction
import app.main.ScopedTask
import app.main.UiState
import app.di.ViewModelHolder
import app.main.ViewModelHolderImpl
import app.progress.ProgressCallback
import reports.ReportHolder
import reports.ReportUploader
import reports.ReportWriter
import app.screen.ContentAdapter
import app.screen.ContentScreen
import app.screen.ContentViewModel
import app.settings.LanguageConfig
import device.StorageInfoProvider
import app.diagnostics.TelemetryQueryApi
import app.telemetry2.LogUtil
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import tg.k0_2
import tg.q0
import ua.callalin.stream.ui.MainActivity
import ua.callalin.stream.ui.logs.LogsActivity

/**
 * Suspend block bundling several coroutine bodies; [kind] selects the one that runs.
 * Some kinds work on the invocation argument, the others on [data] and [captured].
 */
class CoroutineTask(private val kind: Int, private val data: Any? = null, private val captured: Any? = null) : suspend (Any?) -> Any? {
    /**
     * Dispatches on kind. Any value not matched by 0 through 14 falls into the last branch, so an
     * unknown kind is handled as a block applied to a captured value rather than rejected.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> { val config = captured as ug.f_2; config.b(argument as sg.u_2); Unit }
            1 -> { val source = captured as ug.g_2; source.f(argument as FlowCollector<Any?>); Unit }
            // Forwards the invocation argument unchanged into the captured collector. The emit
            // suspends until the downstream collector has handled it.
            2 -> { val collector = captured as FlowCollector<Any?>; collector.emit(argument); Unit }
            3 -> {
                // Prepares a temporary logs file, uploads it and deletes it afterwards
                val uploader = captured as ReportUploader
                // The temp file always sits in the storage provider's directory under the same
                // name, so a later run reuses and overwrites it.
                val file = uploader.storage.let { (it as StorageInfoProvider).directory() }
                    .resolve("logs_tmp.txt")
                // Each of the three steps below deletes the temp file before rethrowing, and the
                // success path deletes it at the end, so no path leaves it behind. The upload runs
                // only after the IO step has finished.
                try {
                    // Reads the log file through the holder's lazy-style value and runs a
                    // ScopedTask with it and the temp file on the IO dispatcher.
                    val value = (uploader.logSource as ReportHolder).logFile.value as File
                    withContext(Dispatchers.IO, ScopedTask(value, file, null, 16))
                } catch (throwable: Throwable) {
                    file.delete()
                    throw throwable
                }
                try {
                    val request =
                        VisionApiFactory.create(uploader.destination, ReportWriter(file, 0), 3)
                    val api = (uploader.api as kotlin.Lazy<*>).value as TelemetryQueryApi
                    api.upload(request)
                } catch (throwable: Throwable) {
                    file.delete()
                    throw throwable
                }
                try { LogUtil.e("LogRepository", "Logs file sent") }
                catch (throwable: Throwable) {
                    file.delete(); throw throwable
                }
                file.delete()
                Unit
            }
            4 -> {
                val holder = data as ViewModelHolder
                val home = captured as HomeViewModel
                val states = (holder as ViewModelHolderImpl).uiState
                val action = ProgressCallback(home, null, 5)
                // Both halves of the starting pair are InitialState. It is handed to k0_2 with the
                // uiState flow and a second ProgressCallback, and q0.f launches the result with a
                // continuation that reports to the home view model.
                val initial = Pair(InitialState, InitialState)
                val operation = ProgressCallback(3, null, 4)
                q0.f(k0_2(initial, states, operation), LaunchContinuation(action, null, 28))
                Unit
            }
            5 -> {
                val activity = captured as MainActivity
                val state = argument as UiState
                // Every state other than ReadyState ends the invocation without navigating.
                if (state !is ReadyState) return Unit
                val value = (activity.viewModel.value as ViewModelHolderImpl).settings.value as LanguageConfig?
                val language: String? = value?.languageTag
                // A languageId of 0, a missing config or a null tag means no language change is
                // needed.
                if ((value?.languageId ?: 0) == 0 || language == null) {
                    activity.openHome()
                    return Unit
                }
                // Locales currently applied to the application
                val locales: e0.d_2 = if (Build.VERSION.SDK_INT >= 33) {
                    val localeManager = g.o_2.b()
                    if (localeManager != null) {
                        val list: LocaleList = g.m_2.a(localeManager)
                        e0.d_2(e0.e_2(list))
                    } else e0.d_2.b
                } else {
                    g.o_2.h ?: e0.d_2.b
                }
                val tags = locales.a.a.toLanguageTags()
                // The match is exact per comma-separated tag. For example, with tags "en-US,uk"
                // and language "uk" the screen opens directly, while language "en" does not match
                // "en-US".
                if (tags.split(",").contains(language)) {
                    activity.openHome()
                    return Unit
                }
                LogUtil.e("MainActivity", "Change language to ".plus(language))
                g.o_2.k(e0.d_2.a(language))
                // Waits up to 2000 ms for the new locale. If it has not taken effect by then, the
                // activity is recreated instead of continuing to the home screen.
                val applied = activity.awaitLocale(language, 2000L)
                if (applied) activity.openHome()
                else {
                    LogUtil.e("MainActivity", "Language is not applied after 2 sec. Restart splash activity")
                    activity.recreate()
                }
                Unit
            }
            6 -> {
                val remote = captured as w7.c_2
                val settings = argument as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $settings")
                var cacheDuration: Int? = null
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeout: Int? = null
                // The keys are read in a fixed order. If a JSONException interrupts parsing, the
                // fields already assigned keep their values and the rest stay null.
                if (settings.has("app_quality")) {
                    val appQuality = settings.get("app_quality") as JSONObject
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean else null
                        samplingRate = if (appQuality.has("sampling_rate")) appQuality.get("sampling_rate") as Double else null
                        sessionTimeout = if (appQuality.has("session_timeout_seconds"))
                            appQuality.get("session_timeout_seconds") as Int else null
                        if (appQuality.has("cache_duration")) { cacheDuration = appQuality.get("cache_duration") as Int }
                    } catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                val store = remote.e
                // A missing cache_duration falls back to the default held in w7.c_2.g. The
                // snapshot is stamped with the time obtained from remote.a.
                val duration = cacheDuration ?: w7.c_2.g
                val timestamp = remote.a.a().c
                val snapshot = w7.g_2(sessionsEnabled, samplingRate, sessionTimeout, duration, timestamp)
                store.c(snapshot)
                Unit
            }
            7 -> {
                val activity = data as LogsActivity
                val state = (activity.viewModel.value as LogViewModel).uiState
                val action = CollectAction(captured as LogAdapter, activity, null, 5)
                q0.f(state, action)
                Unit
            }
            8 -> {
                val scope = argument as CoroutineScope
                // The block runs only when a TransactionElement is present in the scope's context;
                // otherwise an IllegalStateException is thrown. Its result is returned as the
                // invocation result.
                if (scope.coroutineContext[TransactionElement] == null)
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                val block = captured as suspend () -> Any?
                block()
            }
            9 -> {
                val onDone = captured as () -> Unit
                // onDone runs exactly once, whether the tracker call succeeds or throws, and any
                // exception is rethrown after it.
                try { val tracker = data as x3.e0_2; x3.e0_2.b(tracker) }
                catch (throwable: Throwable) { onDone(); throw throwable }
                onDone()
            }
            10 -> {
                val fetcher = captured as x4.o_2
                val response = argument as x4.r_2
                // A response without a body throws instead of producing a result. The result is
                // built from the body source and the resolved MIME type, and is tagged with
                // q4.h.NETWORK.
                val body = response.e ?: throw IllegalStateException("body == null")
                val source = x4.o_2.b(fetcher, body) as q4.q_2
                val mimeType = x4.o_2.f(fetcher.a, response.d.a())
                s4.i_2(source, mimeType, q4.h.NETWORK)
            }
            11 -> {
                val pipeline = captured as FilePipeline
                val file = argument as File
                (pipeline.fileStore as FileStoreImpl).save(file)
                val cache = pipeline.cache as CacheImpl
                withContext(Dispatchers.IO, ScopedAction(cache, null, 13))
                Unit
            }
            12 -> {
                val screen = data as ContentScreen
                val events = (screen.viewModel.value as ContentViewModel).events
                // Collects the view model's events with an adapter-backed action tied to the
                // screen, in the same way kind 7 collects the log UI state.
                val action = CollectAction(captured as ContentAdapter, screen, null, 6)
                q0.f(events, action)
                Unit
            }
            13 -> { val block = data as suspend (Any?) -> Any?; val value = captured as z3.z_2; block(value) }
            // The element is read from the ObjectRef at invocation time, so the block receives
            // whatever value the reference holds at that moment rather than at construction.
            14 -> { val block = data as suspend (Any?) -> Any?; val value = (captured as Ref.ObjectRef<*>).element; block(value) }
            else -> { val block = data as suspend (Any?) -> Any?; val value = captured as z3.n_2; block(value) }
        }
    }
}
