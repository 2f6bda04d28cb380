package app.network.api

import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

/** Backend API in the form Ktorfit generates (KSP does not run in this build). */
class KtorfitApiClient(
    val _baseUrl: String,
    val _httpClient: HttpClient,
    val converterHelper: KtorfitConverterHelper,
) {
    /** Posts the watchdog form and decodes the JSON answer. */
    suspend fun request(data: MultiPartFormDataContent): WatchdogStatusResponse {
        return converterHelper.suspendRequest(
            TypeData.createTypeData(typeInfo = typeInfo<WatchdogStatusResponse>()),
            { method = HttpMethod.Post; url(_baseUrl); setBody(data) },
        )!!
    }
}
