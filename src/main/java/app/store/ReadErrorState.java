/*
 * A StoreState that carries the Throwable from a failed read together with the version it belongs
 * to.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class ReadErrorState extends StoreState {

    public final Throwable readException;

    public ReadErrorState(final Throwable readException, final int version) {
        super(version);
        Intrinsics.f(readException, "readException");
        this.readException = readException;
    }
}
