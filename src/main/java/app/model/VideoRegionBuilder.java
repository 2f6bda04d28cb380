/*
 * Builder for VideoRegion, made in its dynamicMethod from the default instance and returned, cast,
 * by VideoRegion.newBuilder().
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoRegionBuilder extends GeneratedMessageLite.Builder {

    public VideoRegionBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
