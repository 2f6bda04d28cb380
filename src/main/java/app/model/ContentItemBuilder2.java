/*
 * Builder for ScaledContentItem, made in its dynamicMethod from the default instance and returned,
 * cast, by ScaledContentItem.newBuilder().
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite;

public final class ContentItemBuilder2 extends GeneratedMessageLite.Builder {

    public ContentItemBuilder2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
