package androidx.datastore.preferences.protobuf;

/**
 * R8 outline helpers that R8 placed in this package; they have no protobuf meaning. Used by the
 * hashCode and toString chains of the data classes.
 */
public final class d_2 {
    public static int b(int acc, int mult, String value) {
        return (value.hashCode() + acc) * mult;
    }

    public static int c(int acc, int mult, Object value) {
        return (value.hashCode() + acc) * mult;
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder n(String a, int i, String b, String c, String d) {
        return new StringBuilder(a).append(i).append(b).append(c).append(d);
    }

    public static String i(String a, int b, String c, int d, String e) { return a + b + c + d + e; }

    public static String g(int i, String s) {
        return s + i;
    }

    public static void u(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    /** Koin: binds the definition to bind as well, then gives the next type to register. */
    public static kotlin.reflect.KClass e(Class<?> bind, org.koin.core.definition.KoinDefinition def, Class<?> next) {
        org.koin.dsl.DefinitionBindingKt.bind(def, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(bind));
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(next);
    }
}
