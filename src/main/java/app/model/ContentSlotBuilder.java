/*
 * Protobuf-lite builder; DaySchedule returns one wrapped around its own default instance.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite;

public final class ContentSlotBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public ContentSlotBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
