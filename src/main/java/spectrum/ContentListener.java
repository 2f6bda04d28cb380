package spectrum;

import fg.Intrinsics;
import render.Content;

public interface ContentListener {
    void onContentEnded();
    /**
     * The default body only passes both arguments to Intrinsics.f; implementers override it.
     */
    default void onContent(Content content, String uri) {
        Intrinsics.f(content, "content");
        Intrinsics.f(uri, "uri");
    }
}
