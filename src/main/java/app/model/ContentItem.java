package app.model;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

import solver.MethodSelector;

public final class ContentItem extends GeneratedMessageLite {
    public static final int CONTENT_SCALE_FIELD_NUMBER = 12;
    public static final int DURATION_MS_FIELD_NUMBER = 11;
    public static final int ID_FIELD_NUMBER = 1;
    private static final ContentItem DEFAULT_INSTANCE;
    public static final int MENU_FIELD_NUMBER = 4;
    public static final int MENU_ORDER_FIELD_NUMBER = 5;
    public static final int NAME_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int PICTURE_FIELD_NUMBER = 6;
    public static final int PREPARE_FIELD_NUMBER = 7;
    public static final int SIZE_FIELD_NUMBER = 10;
    public static final int URL_FIELD_NUMBER = 2;
    public static final int VOLUME_FIELD_NUMBER = 9;
    private int bitField0_;
    private int contentScale_;
    private long durationMs_;
    private int id_;
    private boolean menu_;
    private int menuOrder_;
    private String name_ = "";
    private String picture_ = "";
    private boolean prepare_;
    private long size_;
    private String url_ = "";
    private int volume_;

    static {
        ContentItem contentItem = new ContentItem();
        DEFAULT_INSTANCE = contentItem;
        GeneratedMessageLite.registerDefaultInstance(ContentItem.class, contentItem);
    }

    public static void setVolume(ContentItem contentItem, int i) {
        contentItem.volume_ = i;
    }

    public static void setContentScale(ContentItem contentItem, ScaleMode scaleMode) {
        if (scaleMode != null) {
            contentItem.contentScale_ = scaleMode.getNumber();
            return;
        }
        throw null;
    }

    public static void setDurationMs(ContentItem contentItem, long j) {
        contentItem.durationMs_ = j;
    }

    public static void setId(ContentItem contentItem, int i) {
        contentItem.id_ = i;
    }

    public static void setMenu(ContentItem contentItem, boolean z) {
        contentItem.menu_ = z;
    }

    public static void setMenuOrder(ContentItem contentItem, int i) {
        contentItem.menuOrder_ = i;
    }

    public static void setName(ContentItem contentItem, String str) {
        if (str != null) {
            contentItem.name_ = str;
            return;
        }
        throw null;
    }

    public static void setPicture(ContentItem contentItem, String str) {
        if (str != null) {
            contentItem.bitField0_ |= 1;
            contentItem.picture_ = str;
            return;
        }
        throw null;
    }

    public static void setPrepare(ContentItem contentItem, boolean z) {
        contentItem.prepare_ = z;
    }

    public static void setSize(ContentItem contentItem, long j) {
        contentItem.size_ = j;
    }

    public static void setUrl(ContentItem contentItem, String str) {
        if (str != null) {
            contentItem.url_ = str;
            return;
        }
        throw null;
    }

    public static ContentItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContentItemBuilder newBuilder() {
        return (ContentItemBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ScaleMode getContentScale() {
        ScaleMode scaleMode;
        int i = this.contentScale_;
        if (i == 0) {
            scaleMode = ScaleMode.CROP;
        } else if (i != 1) {
            scaleMode = null;
        } else {
            scaleMode = ScaleMode.FIT;
        }
        return scaleMode == null ? ScaleMode.UNRECOGNIZED : scaleMode;
    }

    public final long getDurationMs() {
        return this.durationMs_;
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean getMenu() {
        return this.menu_;
    }

    public final int getMenuOrder() {
        return this.menuOrder_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getPicture() {
        return this.picture_;
    }

    public final boolean getPrepare() {
        return this.prepare_;
    }

    public final long getSize() {
        return this.size_;
    }

    public final String getUrl() {
        return this.url_;
    }

    public final int getVolume() {
        return this.volume_;
    }

    public final boolean hasPicture() {
        return (this.bitField0_ & 1) != 0;
    }

    // Answers the protobuf runtime's requests for message info, instances, builders and the parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int c = MethodSelector.ordinal(i);
        if (c == 0) {
            return (byte) 1;
        }
        if (c == 2) {
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0001\u0001\f\u000b\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u1208\u0000\u0007\u0007\t\u0004\n\u0002\u000b\u0002\f\f", new Object[]{"bitField0_", "id_", "url_", "name_", "menu_", "menuOrder_", "picture_", "prepare_", "volume_", "size_", "durationMs_", "contentScale_"});
        } else if (c == 3) {
            return new ContentItem();
        } else {
            if (c == 4) {
                return new ContentItemBuilder(DEFAULT_INSTANCE);
            }
            if (c == 5) {
                return DEFAULT_INSTANCE;
            }
            if (c == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ContentItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            }
            throw null;
        }
    }
}
