/*
 * Creates, at class load, 64 unlocked coroutine mutexes and a kind 1 BoundedLruMap in access order
 * that keeps at most 512 String-to-Long entries.
 */
package media.integrity;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class BufferPools {
    public static final BoundedLruMap cache;
    public static final Mutex[] pool;

    static {
        Mutex[] entries = new Mutex[64];
        for (int i = 0; i < 64; i++) {
            entries[i] = MutexKt.Mutex(false);
        }
        pool = entries;
        cache = new BoundedLruMap(64, 0.75f, true, 1);
    }
}
