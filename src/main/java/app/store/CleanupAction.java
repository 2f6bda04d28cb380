/*
 * Undoes a registration when disposed, with kind choosing which kind. Kind 0 detaches a
 * file-change listener from the shared per-path FileChangeObserver, and any other kind removes a
 * posted Runnable from a dispatcher's handler.
 */
package app.store;

import java.util.LinkedHashMap;

import kotlinx.coroutines.DisposableHandle;

public final class CleanupAction implements DisposableHandle {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CleanupAction(final int kind, final Object target, final Object argument) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 -> {
                String string = (String) target;
                UpdateDataHandler handler =
                        (UpdateDataHandler) argument;
                // The shared lock guards the whole lookup, remove and cleanup, so no other thread
                // can add a listener to an observer that is being dropped.
                synchronized (FileChangeObserver.lock) {
                    LinkedHashMap linkedHashMap = FileChangeObserver.instances;
                    FileChangeObserver observer =
                            (FileChangeObserver) linkedHashMap.get(string);
                    if (observer != null) {
                        observer.listeners.remove(handler);
                        // When the last listener leaves, the map entry for the path is removed and
                        // watching stops. A later registration for that path then has to create a
                        // new observer.
                        if (observer.listeners.isEmpty()) {
                            linkedHashMap.remove(string);
                            observer.stopWatching();
                        }
                    }
                }
            }

            default -> {
                rg.c_2 dispatcher;
                dispatcher = (rg.c_2) target;
                // For other kinds, target is the dispatcher and argument the callback, and that
                // callback is removed from the dispatcher's h handler.
                dispatcher.h.removeCallbacks(((Runnable) argument));
            }
        }
    }
}
