/*
 * Resolves a name string for a KClass once and keeps it in a shared concurrent map, so later calls
 * for the same KClass return the stored string without recomputing it.
 */
package classcache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassNames {
    public static final ConcurrentHashMap nameCache = new ConcurrentHashMap();

    public static final String getJavaName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        ConcurrentHashMap concurrentHashMap = nameCache;
        String str = (String) concurrentHashMap.get(kClass);
        if (str == null) {
            str = aj.c_2.B(kClass).getName();
            concurrentHashMap.put(kClass, str);
        }
        return str;
    }
}
