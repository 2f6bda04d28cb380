/*
 * A one-argument callback whose kind chooses between two jobs. Kind 0 handles the end of a
 * ConfigStore. Any other kind wraps a File into a FileStorage.
 */
package app.store;

import java.io.File;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreCloseHandler extends Lambda implements Function1 {

    public final int kind;
    public final Object owner;

    public StoreCloseHandler(final int kind, final Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (this.kind) {
            case 0 -> {
                Throwable throwable = (Throwable) value;
                ConfigStore configStore = (ConfigStore) owner;
                Lazy connection = configStore.connection;
                // A non-null throwable puts a FinalState into the cache.
                // InvalidationState.updateState never replaces a FinalState, so later updates
                // leave it in place.
                if (throwable != null) {
                    {
                        FinalState repetition = new FinalState(throwable);
                        configStore.cache.updateState(repetition);
                    }
                }
                // The connection is closed only if it was already created, so closing the store
                // does not build a connection just to close it.
                if (connection.isInitialized()) {
                    {
                        Object connectionValue = connection.getValue();
                        ((UrlBuilder) connectionValue).close();
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }

            default -> {
                File file = (File) value;
                Intrinsics.f(file, "it");
                // The owner's g value is passed to each new FileStorage along with the file.
                return new FileStorage(((od.a_2) owner).g, file);
            }
        }

    }
}
