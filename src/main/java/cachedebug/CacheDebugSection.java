package cachedebug;

import debug.DebugManager;

/** The web page section of the debug lines: 0 online or not, 1 cache mode. */
public final class CacheDebugSection {
    public static final String TAG = "Webpage";
    public final DebugManager manager;

    public CacheDebugSection(DebugManager manager) {
        this.manager = manager;
    }
}
