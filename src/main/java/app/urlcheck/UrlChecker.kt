package app.urlcheck

import app.util.coroutine.j_2
import app.di.SuspendTask
import dd.i1_2
import dd.j1_2
import app.http.c_2
import kd.k_2
import kotlinx.coroutines.delay
import nd.i0_2
import nd.x_2
import xc.e_2

object UrlChecker {
    private val dispatcher = e_2.a()
    suspend fun checkUrl(url: String, timeout: Long): Boolean {
        try {
            val req = c_2()
            i0_2.b(req.a, url)
            // timeout capability of the request
            val timeoutConfig = j1_2()
            j1_2.a(timeout)
            timeoutConfig.b = timeout
            (req.f.a(j_2.a) { mutableMapOf<Any?, Any?>() } as MutableMap<Any?, Any?>)[i1_2.a] = timeoutConfig
            req.c(x_2.b)
            val watchdogObj = k_2(req, dispatcher)
            return watchdogObj.j(SuspendTask(2, null)) as Boolean
        } catch(e: Exception) {
            return false
        }
    }

    /**
     * With checkAll false the first attempt decides the result; with it true every one of retry
     * attempts must pass. A retry of zero makes no check and returns true.
     */
    suspend fun checkUrlsWithRetry(url: String, timeout: Long, retry: Int, retryInterval: Long, checkAll: Boolean): Boolean {
        val array = BooleanArray(retry)
        for(i in 0 until retry) {
            array[i] = checkUrl(url, timeout)
            if(array[i]) { if(!checkAll) return true }
            else if(!checkAll) return false
            // No wait follows the last attempt, so retry 3 costs at most two intervals.
            if(i < retry - 1) delay(retryInterval)
        }
        return array.all { it }
    }
}
