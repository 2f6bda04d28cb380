/*
 * Protobuf-lite builder for ContentInfo2; ContentInfo2's dynamicMethod creates it and newBuilder
 * casts to it.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;

public final class ContentInfoBuilder extends Builder {
    public ContentInfoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
