package cachedebug;

import debuglog.FileDebugManager;

/** The debug lines with the web page section as well; one instance serves both kinds of zone. */
public class CacheDebugManager extends FileDebugManager {
    public final CacheDebugSection section = new CacheDebugSection(this);

    /** Drops the web page section. */
    public void clear() {
        sections.remove(CacheDebugSection.TAG);
    }
}
