package watchdog2

import android.content.Context
import android.provider.Settings
import app.diagnostics.TestBackend
import app.download2.BackendStandIn
import app.network.api.KtorfitApiClient
import app.network.api.WatchdogStatusResponse
import app.prefs.PrefsFactory
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The collector against the backend stand-in, which answers the form with <served>/watchdog.json. */
fun backendCollector(context: Context, backend: BackendStandIn): WatchdogStatusCollector {
    // The app's shared client: JSON content negotiation as app/api/HttpClientPlugin registers it.
    val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { register(ContentType.Application.Json, KotlinxSerializationConverter(Json { ignoreUnknownKeys = true })) }
    }
    val helper = KtorfitConverterHelper(Ktorfit.Builder().baseUrl(backend.url("")).httpClient(client).build())
    return WatchdogStatusCollector(KtorfitApiClient(backend.url("watchdog.json"), client, helper), PrefsFactory(context), TestBackend.forms(context), context)
}

@RunWith(RobolectricTestRunner::class)
class WatchdogStatusCollectorTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    private fun bootCount(n: Int) = Settings.Global.putInt(context.contentResolver, Settings.Global.BOOT_COUNT, n)

    @Test
    fun postsStoredActionTimesAndSettlesAPendingRebootOnceTheBootCountRises() = runBlocking {
        val served = tmp.newFolder("served")
        File(served, "watchdog.json").writeText("""{"service_interval":60,"service_reboot":"1000","service_restart":"0"}""")
        BackendStandIn(served).use { backend ->
            val collector = backendCollector(context, backend)
            bootCount(5)
            collector.recordBootState()
            collector.store.setLong("action_reboot", 1000L)

            // Same boot and well within 90 s: the reboot stays pending.
            assertEquals(WatchdogStatusResponse(60L, "1000", "0"), collector.collect())
            assertTrue(collector.store.getLong("pending_reboot_elapsed") != 0L)
            bootCount(6)
            collector.collect()
            assertEquals(0L, collector.store.getLong("pending_reboot_elapsed"))

            val body = File(served, "uploads").listFiles()!!.sorted().first().readText()
            assertTrue(body, Regex("name=name\\s+[^\\n]*\\s+vision_watchdog").containsMatchIn(body))
            assertTrue(body, Regex("name=action_reboot\\s+[^\\n]*\\s+1000").containsMatchIn(body))
        }
    }
}
