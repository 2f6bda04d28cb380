/*
 * Checks whether a URL answers a GET with a success status, with one Ktor client shared by every
 * call. checkUrl applies the same timeout to the connect, socket and whole-request limits, and
 * checkUrlsWithRetry repeats it with a pause between attempts.
 */
package app.urlcheck

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.delay

object UrlChecker {
    private val dispatcher = HttpClient()
    suspend fun checkUrl(url: String, timeout: Long): Boolean {
        try {
            val req = HttpRequestBuilder()
            req.url(url)
            // timeout capability of the request
            val timeoutConfig = HttpTimeoutConfig()
            timeoutConfig.connectTimeoutMillis = timeout
            timeoutConfig.socketTimeoutMillis = timeout
            timeoutConfig.requestTimeoutMillis = timeout
            req.setCapability(HttpTimeoutCapability, timeoutConfig)
            req.method = HttpMethod.Get
            val watchdogObj = HttpStatement(req, dispatcher)
            // Any 2xx status gives true; the response is read only inside the block.
            return watchdogObj.execute { it.status.isSuccess() }
        } catch(e: Exception) {
            // A timeout, malformed URL or network error ends here as false instead of propagating.
            return false
        }
    }

    suspend fun checkUrlsWithRetry(url: String, timeout: Long, retry: Int, retryInterval: Long, checkAll: Boolean): Boolean {
        val array = BooleanArray(retry)
        for(i in 0 until retry) {
            array[i] = checkUrl(url, timeout)
            if(array[i]) { if(!checkAll) return true }
            else if(!checkAll) return false
            if(i < retry - 1) delay(retryInterval)
        }
        // With checkAll and retry 3, three requests are made with two waits between them, and the
        // result is true only if all three succeed; retry 0 makes no request and yields true.
        return array.all { it }
    }
}
