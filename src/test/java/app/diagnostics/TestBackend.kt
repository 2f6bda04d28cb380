/*
 * Gives the diagnostics tests a backend: a ktor MockEngine client and Ktorfit-based upload and
 * config APIs bound to it. It also supplies an AppInfo with a fixed ANDROID_ID and a polling wait
 * for work the reporters do on their own threads.
 */
package app.diagnostics

import android.content.Context
import android.provider.Settings
import app.api.FormDataBuilder
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import device.AppInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json

/** The backend as a ktor MockEngine: keeps each POST body as text, or fails every call. */
class TestBackend(private val fail: Boolean = false) {
    val bodies = CopyOnWriteArrayList<String>()
    /**
     * Counts every request, including those that then fail.
     */
    var attempts = 0
    val client = HttpClient(MockEngine {
        attempts++
        if (fail) throw IOException("backend down")
        // Bodies are stored only when fail is false, since the throw comes first.
        bodies += String(it.body.toByteArray())
        respond("")
    })
    /**
     * The helper wraps a Ktorfit instance built on the same client, so both APIs reach the
     * MockEngine.
     */
    private val helper = KtorfitConverterHelper(Ktorfit.Builder().baseUrl(BASE).httpClient(client).build())

    fun uploadApi() = TelemetryUploadApi(BASE, client, helper)
    fun configApi() = TelemetryConfigApi(BASE, client, helper)

    companion object {
        const val BASE = "http://127.0.0.1/"

        fun appInfo(context: Context): AppInfo {
            // ANDROID_ID is written before AppInfo is constructed, so AppInfo sees the fixed
            // value.
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            return AppInfo(context)
        }

        fun forms(context: Context) = FormDataBuilder(appInfo(context), null, null, null, Json)

        /** Polls for up to 10 s: the reporter flushes on its own 2 s timer. */
        fun await(check: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            // Returns quietly on timeout; the caller's own asserts report the failure.
            while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
        }
    }
}
