/*
 * Posts a multipart form to the base URL given at construction through the Ktorfit converter
 * helper, expecting no response body.
 */
package app.diagnostics

import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.util.reflect.typeInfo
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class TelemetryConfigApi(
    val _baseUrl: String,
    val _httpClient: HttpClient,
    val converterHelper: KtorfitConverterHelper,
) {
    /**
     * PlaybackTelemetry uses this to send interval batches and treats any exception as a deferred
     * upload.
     */
    suspend fun fetchConfig(data: MultiPartFormDataContent): Unit {
        return converterHelper.suspendRequest(
            TypeData.createTypeData(typeInfo = typeInfo<Unit>()),
            { method = HttpMethod.Post; url(_baseUrl); setBody(data) },
        )!!
    }
}
