package app.model;

import com.google.protobuf.GeneratedMessageLite;

public final class ContentSlotBuilder extends com.google.protobuf.s_2 {
    public ContentSlotBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
