package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import support.Ordinals;

public final class ScaledContentItem extends GeneratedMessageLite {

    public static final int ID_FIELD_NUMBER = 1;

    private int id_;

    public final int getId() {
        return id_;
    }

    public static final int URL_FIELD_NUMBER = 2;

    private String url_;

    public final String getUrl() {
        return url_;
    }

    public static final int NAME_FIELD_NUMBER = 3;

    private String name_;

    public final String getName() {
        return name_;
    }

    public static final int MENU_FIELD_NUMBER = 4;

    private boolean menu_;

    public final boolean getMenu() {
        return menu_;
    }

    public static final int MENU_ORDER_FIELD_NUMBER = 5;

    private int menuOrder_;

    public final int getMenuOrder() {
        return menuOrder_;
    }

    public ScaledContentItem() {
        url_ = "";
        name_ = "";
        picture_ = "";
    }

    public static final int PICTURE_FIELD_NUMBER = 6;

    private String picture_;

    public final String getPicture() {
        return picture_;
    }

    private int bitField0_;

    public final boolean hasPicture() {
        return (bitField0_ & 1) != 0;
    }

    public static final int PREPARE_FIELD_NUMBER = 7;

    private boolean prepare_;

    public final boolean getPrepare() {
        return prepare_;
    }

    public static final int VOLUME_FIELD_NUMBER = 9;

    private int volume_;

    public final int getVolume() {
        return volume_;
    }

    public static final int SIZE_FIELD_NUMBER = 10;

    private long size_;

    public final long getSize() {
        return size_;
    }

    public static final int DURATION_MS_FIELD_NUMBER = 11;

    private long durationMs_;

    public final long getDurationMs() {
        return durationMs_;
    }

    public static final int CONTENT_SCALE_FIELD_NUMBER = 12;

    private int contentScale_;

    public final ScaleMode getContentScale() {
        ScaleMode result;
        int contentScale = this.contentScale_;
        switch (contentScale) {
            case 0:
                result = ScaleMode.CROP;
                break;
            case 1:
                result = ScaleMode.FIT;
                break;
            default:
                result = null;
        }
        return result == null ? ScaleMode.UNRECOGNIZED : result;
    }

    public static ContentItemBuilder2 newBuilder() {
        return (ContentItemBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static ScaledContentItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final ScaledContentItem DEFAULT_INSTANCE = new ScaledContentItem();

    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(ScaledContentItem.class, DEFAULT_INSTANCE);
    }

    public static void setContentScale(ScaledContentItem scaledContentItem, ScaleMode contentScale) {
        scaledContentItem.getClass();
        scaledContentItem.contentScale_ = contentScale.getNumber();
    }

    public static void setDurationMs(ScaledContentItem scaledContentItem, long durationMs) {
        scaledContentItem.durationMs_ = durationMs;
    }

    public static void setId(ScaledContentItem scaledContentItem, int id) {
        scaledContentItem.id_ = id;
    }

    public static void setMenu(ScaledContentItem scaledContentItem, boolean menu) {
        scaledContentItem.menu_ = menu;
    }

    public static void setMenuOrder(ScaledContentItem scaledContentItem, int menuOrder) {
        scaledContentItem.menuOrder_ = menuOrder;
    }

    public static void setName(ScaledContentItem scaledContentItem, String name) {
        scaledContentItem.getClass();
        name.getClass();
        scaledContentItem.name_ = name;
    }

    public static void setPicture(ScaledContentItem scaledContentItem, String picture) {
        scaledContentItem.getClass();
        picture.getClass();
        scaledContentItem.picture_ = picture;
        scaledContentItem.bitField0_ |= 1;
    }

    public static void setPrepare(ScaledContentItem scaledContentItem, boolean prepare) {
        scaledContentItem.prepare_ = prepare;
    }

    public static void setSize(ScaledContentItem scaledContentItem, long size) {
        scaledContentItem.size_ = size;
    }

    public static void setUrl(ScaledContentItem scaledContentItem, String url) {
        scaledContentItem.getClass();
        url.getClass();
        scaledContentItem.url_ = url;
    }

    public static void setVolume(ScaledContentItem scaledContentItem, int volume) {
        scaledContentItem.volume_ = volume;
    }

    // Generated-message operations, selected by ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (Ordinals.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{
                        "bitField0_",
                        "id_",
                        "url_",
                        "name_",
                        "menu_",
                        "menuOrder_",
                        "picture_",
                        "prepare_",
                        "volume_",
                        "size_",
                        "durationMs_",
                        "contentScale_"
                };
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0001\u0001\f\u000b\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u1208\u0000\u0007\u0007\t\u0004\n\u0002\u000b\u0002\f\f", fields);
            case 3:
                return new ScaledContentItem();
            case 4:
                return new ContentItemBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ScaledContentItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }
}
