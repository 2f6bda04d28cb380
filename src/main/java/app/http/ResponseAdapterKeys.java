/*
 * Builds the single attribute key "ResponseAdapterAttributeKey" for h's class and type; a throwing
 * type lookup leaves the type null.
 */
package app.http;

import fg.u_2;
import fg.y_2;

import app.http.h;

public abstract class ResponseAdapterKeys {
    public static final ud.a_2 responseAdapterKey;

    static {
        fg.f_2 kotlinClass = u_2.a(h.class);
        y_2 type = null;
        try {
            type = u_2.c(h.class);
        } catch (Throwable ignored) {
        }
        responseAdapterKey = new ud.a_2("ResponseAdapterAttributeKey", new yd.a_2(kotlinClass, type));
    }
}
