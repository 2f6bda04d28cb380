/*
 * Watches one path for files moved into it and passes each event's path string to every registered
 * Function1 listener.
 */
package app.store;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class FileChangeObserver extends FileObserver {

    /**
     * lock guards instances, the static map from path to observer that CleanupAction uses when it
     * removes listeners.
     */
    public static final Object lock = new Object();

    public static final LinkedHashMap instances = new LinkedHashMap<>();

    /**
     * A copy-on-write list lets onEvent iterate while listeners are added or removed on other
     * threads.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public FileChangeObserver(final String path) {
        super(path, FileObserver.MOVED_TO);
    }

    @Override
    public final void onEvent(final int event, final String path) {
        for (Object listener : listeners) {
            ((Function1) listener).invoke(path);
        }
    }
}
