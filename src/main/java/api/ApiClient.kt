package api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request

/** The backend API the DataReceiver calls, on the app's shared client (JSON content negotiation). */
class ApiClient(val httpClient: HttpClient) {
    /** Sends the update request (app.api.RequestFactory) and decodes the answer. */
    suspend fun fetchUpdate(request: HttpRequestBuilder): UpdateInfo = httpClient.request(request).body()
}
