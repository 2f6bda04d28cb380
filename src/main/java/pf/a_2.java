package pf;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

/**
 * R8's holder of kotlin.ResultKt and kotlin.LazyKt calls, kept under its minified name because some
 * ninety first-commit lines call it; each member calls the library in one line.
 */
public final class a_2 {
    public static Object b(Throwable exception) { return ResultKt.createFailure(exception); }

    public static kotlin.Lazy c(LazyThreadSafetyMode mode, Function0 initializer) { return LazyKt.lazy(mode, initializer); }

    public static void e(Object result) { ResultKt.throwOnFailure(result); }
}
