/*
 * Wraps an action that takes an ADB connection so the wrapper can stand where a Unit-returning
 * function is expected, dropping whatever the action returns.
 */
package adb;

import adb2.AdbConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts an action so that it returns Unit. Every kind behaves identically, so kind only tells
 * instances apart.
 */
public final class ReturnUnitAdapter implements Function1 {
    public final int kind;
    public final Function1 action;

    public ReturnUnitAdapter(Function1 action) {
        this(action, 0);
    }

    public ReturnUnitAdapter(Function1 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the switch, so an argument that is not an AdbConnection throws
        // ClassCastException for any kind.
        AdbConnection connection = (AdbConnection) obj;
        switch (this.kind) {
            case 0:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return Unit.INSTANCE;
            case 1:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return Unit.INSTANCE;
            case 2:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return Unit.INSTANCE;
            case 3:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return Unit.INSTANCE;
            default:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return Unit.INSTANCE;
        }
    }
}
