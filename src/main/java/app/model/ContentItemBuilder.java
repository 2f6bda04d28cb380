/*
 * Protobuf-lite builder for ContentItem; ContentItem's dynamicMethod creates it and newBuilder
 * casts to it.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;

public final class ContentItemBuilder extends Builder {
    public ContentItemBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
