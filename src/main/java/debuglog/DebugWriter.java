package debuglog;

import debug.DebugManager;

/** The audio section of the debug lines: 0 online or not, 1 URL, 2 the local source id. */
public final class DebugWriter {
    public static final String TAG = "Audio";
    public final DebugManager manager;

    public DebugWriter(DebugManager manager) {
        this.manager = manager;
    }

    public final void setSource(Integer id) {
        manager.log(TAG, 2, "Source: " + (id == null ? "" : id.toString()));
    }
}
