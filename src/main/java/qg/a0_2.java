package qg;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * R8's holder of kotlinx.coroutines top-level calls, kept under its minified name because some forty
 * first-commit lines call it; each member calls the library in one line. In v, mask bit 1 leaves the
 * context at its default, as Kotlin's default arguments do.
 */
public final class a0_2 {
    public static Job v(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static CoroutineScope c(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }

    public static void f(CoroutineScope scope, java.util.concurrent.CancellationException cause) { CoroutineScopeKt.cancel(scope, cause); }
}
