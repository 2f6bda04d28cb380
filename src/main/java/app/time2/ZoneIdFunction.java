/*
 * Function reference to ZoneId.of: invoke casts its argument to String and returns the matching
 * zone, so an unknown zone id throws DateTimeException and a non-String argument throws
 * ClassCastException.
 */
package app.time2;

import java.time.ZoneId;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ZoneIdFunction extends FunctionReferenceImpl implements Function1 {
    public static final int ID;

    static {
        ID = 0;
        new ZoneIdFunction(1, ZoneId.class, "of", "of(Ljava/lang/String;)Ljava/time/ZoneId;", 0);
    }

    public ZoneIdFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object zone) {
        return ZoneId.of((String) zone);
    }
}
