/*
 * Protobuf-lite builder for Screen; Screen's dynamicMethod creates it and newBuilder casts to it.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;

public final class ScreenBuilder extends Builder {
    public ScreenBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
