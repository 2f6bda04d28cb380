package snapshot;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * An opened widget snapshot: its generation directory, the canonical root URL, and the entries
 * keyed by canonical URL (values are widget.cache.SnapshotEntry).
 */
public final class SnapshotInfo {
    public final File directory;
    public final String root;
    public final LinkedHashMap entries;

    public SnapshotInfo(File directory, String root, LinkedHashMap entries) {
        this.directory = directory;
        this.root = root;
        this.entries = entries;
    }
}
