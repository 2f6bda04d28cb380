/*
 * Protobuf-lite builder adding nothing beyond passing the given default message instance to
 * Builder.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;

public final class ScheduleItemBuilder extends Builder {
    public ScheduleItemBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
