package app.diagnostics

import app.sync.BatchTask
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.util.reflect.typeInfo
import jd.g_2

class TelemetryQueryApi(
    val _baseUrl: String,
    val _httpClient: HttpClient,
    val converterHelper: KtorfitConverterHelper,
) {
    /**
     * Suspends until the request completes; a null result throws at the !! assertion.
     */
    suspend fun queryTelemetry(data: g_2): Unit {
        return converterHelper.suspendRequest(
            _httpClient,
            BatchTask(9, data, this),
            typeInfo<Unit>()
        )!!
    }
}
