package debuglog;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import debug.DebugManager;

/** Keeps the debug lines of each section; the audio players write through their writer. */
public class FileDebugManager implements DebugManager {
    public final Map<String, Map<Integer, String>> sections = new ConcurrentHashMap<>();
    public final DebugWriter writer = new DebugWriter(this);

    @Override
    public void log(String tag, int line, String text) {
        Map<Integer, String> lines = sections.computeIfAbsent(tag, key -> new TreeMap<>());
        synchronized (lines) {
            lines.put(line, text);
        }
    }

    /** Drops the section of the audio writer. */
    public void release() {
        sections.remove(DebugWriter.TAG);
    }
}
