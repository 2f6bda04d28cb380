package debug;

/** The on-screen debug lines: each section (tag) holds numbered lines of text. */
public interface DebugManager {
    void log(String tag, int line, String text);
}
