package mapping;

import java.util.HashMap;

/** The content id shown on each playlist slot of the video UI, kept by VideoListenerWrapper. */
public final class IdMapping {
    public final HashMap<Integer, Integer> contentIds = new HashMap<>();

    public final void reset() {
        contentIds.clear();
    }
}
