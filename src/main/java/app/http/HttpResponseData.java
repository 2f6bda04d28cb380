/*
 * Immutable record of a received response: status, headers, protocol version, body and call
 * context, plus the request start time and a date taken when the record is built.
 */
package app.http;

import app.core.l_2;

import fg.k_2;

import nd.a0_2;
import nd.z_2;

public final class HttpResponseData {
    public final Object body;
    public final z_2 version;
    public final l_2 headers;
    public final wd.d_2 date;
    public final wd.d_2 requestTime;
    public final a0_2 status;
    public final tf.h callContext;

    public HttpResponseData(a0_2 status, wd.d_2 requestTime, l_2 headers, z_2 version, Object body, tf.h callContext) {
        // Only requestTime, version, body and callContext go through k_2.f; status and headers are
        // stored unchecked.
        k_2.f(requestTime, "requestTime");
        k_2.f(version, "version");
        k_2.f(body, "body");
        k_2.f(callContext, "callContext");
        this.status = status;
        this.requestTime = requestTime;
        this.headers = headers;
        this.version = version;
        this.body = body;
        this.callContext = callContext;
        // date comes from wd.a_2.a(null) at construction, independent of requestTime.
        this.date = wd.a_2.a(null);
    }

    @Override
    public final String toString() {
        return "HttpResponseData=(statusCode=" + this.status + ")";
    }
}
