package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

public final class Page extends com.google.protobuf.GeneratedMessageLite {
    public Page() {
    }

    private int bitField0_;

    public static final int ID_FIELD_NUMBER = 1;
    private int id_;

    public final int getId() {
        return id_;
    }

    public static void setId(Page page, int value) {
        page.id_ = value;
    }

    public static final int URL_FIELD_NUMBER = 2;
    private String url_ = "";

    public final String getUrl() {
        return url_;
    }

    public static void setUrl(Page page, String value) {
        value.getClass();
        page.url_ = value;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_ = "";

    public final String getName() {
        return name_;
    }

    public static void setName(Page page, String value) {
        value.getClass();
        page.name_ = value;
    }

    public static final int MENU_FIELD_NUMBER = 4;
    private boolean menu_;

    public final boolean getMenu() {
        return menu_;
    }

    public static void setMenu(Page page, boolean value) {
        page.menu_ = value;
    }

    public static final int MENU_ORDER_FIELD_NUMBER = 5;
    private int menuOrder_;

    public final int getMenuOrder() {
        return menuOrder_;
    }

    public static void setMenuOrder(Page page, int value) {
        page.menuOrder_ = value;
    }

    public static final int PICTURE_FIELD_NUMBER = 6;
    private String picture_ = "";

    public final boolean hasPicture() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getPicture() {
        return picture_;
    }

    public static void setPicture(Page page, String value) {
        value.getClass();
        page.bitField0_ |= 1;
        page.picture_ = value;
    }

    public static final int PREPARE_FIELD_NUMBER = 7;
    private boolean prepare_;

    public final boolean getPrepare() {
        return prepare_;
    }

    public static void setPrepare(Page page, boolean value) {
        page.prepare_ = value;
    }

    public static final int VOLUME_FIELD_NUMBER = 9;
    private int volume_;

    public final int getVolume() {
        return volume_;
    }

    public static void setVolume(Page page, int value) {
        page.volume_ = value;
    }

    public static final int LOAD_WAIT_FIELD_NUMBER = 10;
    private long loadWait_;

    public final long getLoadWait() {
        return loadWait_;
    }

    public static void setLoadWait(Page page, long value) {
        page.loadWait_ = value;
    }

    public static Page getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScheduleItemBuilder newBuilder() {
        return (ScheduleItemBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the protobuf runtime's requests, selected by method ordinal.
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (MethodSelector.ordinalOf(i)) {
            case 3: {
                return new Page();
            }

            case 4: {
                return new ScheduleItemBuilder(DEFAULT_INSTANCE);
            }

            case 2: {
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0001\u0001\n\t\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u1208\u0000\u0007\u0007\t\u0004\n\u0002", new Object[]{"bitField0_", "id_", "url_", "name_", "menu_", "menuOrder_", "picture_", "prepare_", "volume_", "loadWait_"});
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Page.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }

            case 0: {
                return (byte) 1;
            }
        }

        throw null;
    }

    private static final Page DEFAULT_INSTANCE = new Page();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Page.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser PARSER;
}
