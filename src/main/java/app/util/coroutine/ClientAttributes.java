/*
 * Holds two static keys: a named call-context key, and a client-config attribute whose type
 * information is built once when the class loads.
 */
package app.util.coroutine;

import fg.u_2;
import fg.y_2;

import qg.x_2;

public abstract class ClientAttributes {
    public static final x_2 CALL_CONTEXT_KEY = new x_2("call-context");
    public static final ud.a_2 CLIENT_CONFIG;

    static {
        fg.f_2 configClass = u_2.a(xc.c_2.class);
        y_2 configType = null;
        try {
            // If this step throws, configType stays null and the attribute is still created from
            // the class alone.
            configType = u_2.d(xc.c_2.class, lg.h.c);
        } catch (Throwable unused) {
        }
        CLIENT_CONFIG = new ud.a_2("client-config", new yd.a_2(configClass, configType));
    }
}
