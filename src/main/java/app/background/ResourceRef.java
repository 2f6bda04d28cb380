/*
 * Value object for one crawl entry. Equality needs the URL, the document flag and the depth all to
 * match, so the same URL seen at depth 1 and at depth 2 counts as two distinct entries.
 */
package app.background;

import playback.PlaybackUtil;

/**
 * Work item for the crawl: a URL, whether it is a document, and its depth.
 */
public final class ResourceRef {

    public final String url;
    public final boolean document;
    public final int depth;

    public ResourceRef(String url, boolean document, int depth) {
        this.url = url;
        this.document = document;
        this.depth = depth;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceRef)) return false;
        ResourceRef ref = (ResourceRef) other;
        if (!fg.k_2.b(this.url, ref.url)) return false;
        if (this.document != ref.document) return false;
        return this.depth == ref.depth;
    }

    public final int hashCode() {
        // Integer.hashCode returns depth unchanged, so a depth of 3 adds exactly 3 to the hash of
        // the URL and flag.
        return Integer.hashCode(this.depth)
                + PlaybackUtil.hashBoolean(this.url.hashCode() * 31, 31, this.document);
    }

    public final String toString() {
        return PlaybackUtil.appendIntAndString(
                new StringBuilder("Resource(url=").append(this.url).append(", document=").append(this.document).append(", depth="),
                this.depth, ")");
    }
}
