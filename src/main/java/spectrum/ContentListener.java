package spectrum;

import kotlin.jvm.internal.Intrinsics;
import render.Content;

public interface ContentListener {
    /** The player is ready with play-when-ready set, so the content is starting to play. */
    void onPlaybackStarted();
    /**
     * The default body only checks both arguments for null; implementers override it.
     */
    default void onContent(Content content, String uri) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(uri, "uri");
    }
}
