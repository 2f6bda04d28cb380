package fg;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8's holder of the Kotlin null and equality checks, kept under its minified name because some hundred
 * first-commit lines call it; each member calls kotlin.jvm.internal.Intrinsics in one line.
 */
public final class k_2 {
    public static boolean b(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void c(Object value) { Intrinsics.checkNotNull(value); }

    public static void e(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void j(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
}
