package adb;

import adb2.AdbConnection;

import eg.l_2;

import pf.w_2;

/**
 * Adapts an action so that it returns w_2.a. Every kind behaves identically, so kind only tells
 * instances apart.
 */
public final class ReturnUnitAdapter implements l_2 {
    public final int kind;
    public final l_2 action;

    public ReturnUnitAdapter(l_2 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a wrong argument type fails the same way for
        // every kind.
        AdbConnection connection = (AdbConnection) obj;
        switch (this.kind) {
            case 0:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return w_2.a;
            case 1:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return w_2.a;
            case 2:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return w_2.a;
            case 3:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return w_2.a;
            default:
                fg.k_2.f(connection, "it");
                this.action.invoke(connection);
                return w_2.a;
        }
    }
}
