/*
 * Immutable value that pairs a Content with a start offset, with field-wise equality, hashing and
 * a readable string form. VideoListenerWrapper keeps one per playlist id in its pendingContents
 * map when a resume arrives.
 */
package alarm.schedule;

import kotlin.jvm.internal.Intrinsics;
import render.Content;

public final class PendingContent {
    public final Content content;
    public final long startFrom;

    public PendingContent(Content content, long j) {
        // A null content is rejected here, which lets hashCode call content.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.startFrom = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PendingContent) {
            PendingContent pendingContent = (PendingContent) obj;
            return Intrinsics.areEqual(this.content, pendingContent.content) && this.startFrom == pendingContent.startFrom;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two fields with multiplier 31, so objects that are equal under equals always
        // hash alike.
        return (this.content.hashCode() * 31) + Long.hashCode(this.startFrom);
    }

    @Override
    public final String toString() {
        Content content = this.content;
        long j = this.startFrom;
        return "PendingContent(content=" + content + ", startFrom=" + j + ")";
    }
}
