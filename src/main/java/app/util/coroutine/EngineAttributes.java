/*
 * Builds the EngineCapabilities attribute once, when the class loads, typed as a Map from
 * EngineCapability to Object. The type is assembled from the Map class and two argument
 * projections.
 */
package app.util.coroutine;

import dd.i1_2;

import fg.u_2;
import fg.v_2;
import fg.y_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class EngineAttributes {
    public static final ud.a_2 ENGINE_CAPABILITIES;

    static {
        fg.f_2 mapClass = u_2.a(Map.class);
        y_2 mapType = null;
        try {
            lg.h[] projections = {oi.g_2.A(u_2.d(EngineCapability.class, lg.h.c)), oi.g_2.A(u_2.c(Object.class))};
            fg.f_2 classifier = u_2.a(Map.class);
            List arguments = Arrays.asList(projections);
            y_2 baseType = v_2.b(classifier, arguments, false);
            // Copies the built type, keeping its first two fields and ORing 2 into the third.
            mapType = new y_2(baseType.a, baseType.b, baseType.c | 2);
        } catch (Throwable unused) {
        }
        ENGINE_CAPABILITIES = new ud.a_2("EngineCapabilities", new yd.a_2(mapClass, mapType));
        Collections.singleton(i1_2.a);
    }
}
