package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import solver.MethodSelector;

public final class ContentSlot extends GeneratedMessageLite {
    public static final int CONTENT_ID_FIELD_NUMBER = 2;
    public static final int DATE_FIELD_NUMBER = 3;
    public static final int DURATION_MS_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int START_TIME_MS_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final ContentSlot DEFAULT_INSTANCE = new ContentSlot();
    private int bitField0_;
    private int contentId_;
    private long date_;
    private long durationMs_;
    private long startTimeMs_;
    private int type_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ContentSlot.class, DEFAULT_INSTANCE);
    }

    // Protobuf-lite dispatch: initialization flag, message info, new instance, builder, default instance, parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (MethodSelector.select(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return newMessageInfo(ContentSlot.DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0004\u0003\u1002\u0000\u0004\u0002\u0005\u0002", new Object[]{"bitField0_", "type_", "contentId_", "date_", "startTimeMs_", "durationMs_"});
            case 3:
                return new ContentSlot();
            case 4:
                return new ClipItemBuilder(ContentSlot.DEFAULT_INSTANCE);
            case 5:
                return ContentSlot.DEFAULT_INSTANCE;
            case 6:
                Parser parser = ContentSlot.PARSER;
                if (parser == null) {
                    synchronized (ContentSlot.class) {
                        parser = ContentSlot.PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(ContentSlot.DEFAULT_INSTANCE);
                            ContentSlot.PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final int getContentId() {
        return this.contentId_;
    }

    public final long getDate() {
        return this.date_;
    }

    public final long getDurationMs() {
        return this.durationMs_;
    }

    public final long getStartTimeMs() {
        return this.startTimeMs_;
    }

    public final ItemType getType() {
        int i = this.type_;
        ItemType itemType = null;
        if (i == 0) {
            itemType = ItemType.ITEM_CONTENT;
        } else if (i == 1) {
            itemType = ItemType.ITEM_ADS;
        }
        return itemType == null ? ItemType.UNRECOGNIZED : itemType;
    }

    public final boolean hasDate() {
        return (this.bitField0_ & 1) != 0;
    }

    public static void setType(ContentSlot slot, ItemType value) {
        slot.type_ = value.getNumber();
    }

    public static void setContentId(ContentSlot slot, int value) {
        slot.contentId_ = value;
    }

    public static void setDate(ContentSlot slot, long value) {
        slot.bitField0_ |= 1;
        slot.date_ = value;
    }

    public static void setStartTimeMs(ContentSlot slot, long value) {
        slot.startTimeMs_ = value;
    }

    public static void setDurationMs(ContentSlot slot, long value) {
        slot.durationMs_ = value;
    }

    public static ClipItemBuilder newBuilder() {
        return (ClipItemBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
