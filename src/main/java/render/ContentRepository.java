package render;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Content waiting for the background audio player; a new audio schedule clears it. */
public final class ContentRepository {
    public final Collection<Content> queue = new ConcurrentLinkedQueue<>();
}
