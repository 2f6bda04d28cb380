/*
 * Builds the single attribute key "BodyTypeAttributeKey", carrying yd.a_2's class and its type; if
 * the type lookup throws, the type stays null.
 */
package app.http;

import fg.u_2;
import fg.y_2;

public abstract class BodyTypeKeys {
    public static final ud.a_2 bodyTypeKey;

    static {
        fg.f_2 kotlinClass = u_2.a(yd.a_2.class);
        y_2 type = null;
        try {
            type = u_2.c(yd.a_2.class);
        } catch (Throwable ignored) {
        }
        bodyTypeKey = new ud.a_2("BodyTypeAttributeKey", new yd.a_2(kotlinClass, type));
    }
}
