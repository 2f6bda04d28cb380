package cache;

import java.io.File;

/** A cache entry file that TaskContinuation case 19 appends bytes to (up to 20 MiB). */
public final class CacheEntryImpl {
    public final File file;

    public CacheEntryImpl(File file) {
        this.file = file;
    }
}
