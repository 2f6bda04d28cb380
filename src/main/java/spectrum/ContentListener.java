package spectrum;

import kotlin.jvm.internal.Intrinsics;
import render.Content;

public interface ContentListener {
    void onContentEnded();
    /**
     * The default body only checks both arguments for null; implementers override it.
     */
    default void onContent(Content content, String uri) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(uri, "uri");
    }
}
