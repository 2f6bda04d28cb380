package app.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import support.Ordinals;

public final class PlaylistItem extends GeneratedMessageLite {

    public static final int ID_FIELD_NUMBER = 1;

    private int id_;

    public final int getId() {
        return id_;
    }

    public static final int URL_FIELD_NUMBER = 2;

    private String url_ = "";

    public final String getUrl() {
        return url_;
    }

    public static final int NAME_FIELD_NUMBER = 3;

    private String name_ = "";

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

    public static final int PICTURE_FIELD_NUMBER = 6;

    private String picture_ = "";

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

    public static final int DURATION_MS_FIELD_NUMBER = 10;

    private long durationMs_;

    public final long getDurationMs() {
        return durationMs_;
    }

    public static ItemBuilder newBuilder() {
        return (ItemBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PlaylistItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final PlaylistItem DEFAULT_INSTANCE = new PlaylistItem();

    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(PlaylistItem.class, DEFAULT_INSTANCE);
    }

    public static void setDurationMs(PlaylistItem playlistItem, long durationMs) {
        playlistItem.durationMs_ = durationMs;
    }

    public static void setId(PlaylistItem playlistItem, int id) {
        playlistItem.id_ = id;
    }

    public static void setMenu(PlaylistItem playlistItem, boolean menu) {
        playlistItem.menu_ = menu;
    }

    public static void setMenuOrder(PlaylistItem playlistItem, int menuOrder) {
        playlistItem.menuOrder_ = menuOrder;
    }

    public static void setName(PlaylistItem playlistItem, String name) {
        playlistItem.getClass();
        name.getClass();
        playlistItem.name_ = name;
    }

    public static void setPicture(PlaylistItem playlistItem, String picture) {
        playlistItem.getClass();
        picture.getClass();
        playlistItem.picture_ = picture;
        playlistItem.bitField0_ |= 1;
    }

    public static void setPrepare(PlaylistItem playlistItem, boolean prepare) {
        playlistItem.prepare_ = prepare;
    }

    public static void setUrl(PlaylistItem playlistItem, String url) {
        playlistItem.getClass();
        url.getClass();
        playlistItem.url_ = url;
    }

    public static void setVolume(PlaylistItem playlistItem, int volume) {
        playlistItem.volume_ = volume;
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
                        "durationMs_"
                };
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0001\u0001\n\t\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u1208\u0000\u0007\u0007\t\u0004\n\u0002", fields);
            case 3:
                return new PlaylistItem();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistItem.class) {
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
