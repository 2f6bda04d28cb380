package app.model;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;

import solver.MethodSelector;

public final class Screen extends GeneratedMessageLite {
    public static final int HEIGHT_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    private static final Screen DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int PLAYLISTS_FIELD_NUMBER = 6;
    public static final int SCHEDULE_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 4;
    private int height_;
    private int id_;
    private ProtobufList playlists_ = emptyProtobufList();
    private ProtobufList schedule_ = emptyProtobufList();
    private int width_;

    static {
        Screen screen = new Screen();
        DEFAULT_INSTANCE = screen;
        GeneratedMessageLite.registerDefaultInstance(Screen.class, screen);
    }

    public static void addPlaylists(Screen screen, VideoRegion videoRegion) {
        ProtobufList playlists = screen.playlists_;
        if (!playlists.isModifiable()) {
            screen.playlists_ = playlists.mutableCopyWithCapacity(playlists.size() * 2);
        }
        screen.playlists_.add(videoRegion);
    }

    public static void addSchedule(Screen screen, DaySchedule daySchedule) {
        ProtobufList schedule = screen.schedule_;
        if (!schedule.isModifiable()) {
            screen.schedule_ = schedule.mutableCopyWithCapacity(schedule.size() * 2);
        }
        screen.schedule_.add(daySchedule);
    }

    public static void setHeight(Screen screen, int i) {
        screen.height_ = i;
    }

    public static void setId(Screen screen, int i) {
        screen.id_ = i;
    }

    public static void setWidth(Screen screen, int i) {
        screen.width_ = i;
    }

    public static Screen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScreenBuilder newBuilder() {
        return (ScreenBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getHeight() {
        return this.height_;
    }

    public final int getId() {
        return this.id_;
    }

    public final ProtobufList getPlaylists() {
        return this.playlists_;
    }

    public final ProtobufList getSchedule() {
        return this.schedule_;
    }

    public final int getWidth() {
        return this.width_;
    }

    // Answers the protobuf runtime's requests for message info, instances, builders and the parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int c = MethodSelector.ordinal(i);
        if (c == 0) {
            return (byte) 1;
        }
        if (c == 2) {
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0006\u0005\u0000\u0002\u0000\u0001\u0004\u0003\u001b\u0004\u0004\u0005\u0004\u0006\u001b", new Object[]{"id_", "schedule_", DaySchedule.class, "width_", "height_", "playlists_", VideoRegion.class});
        } else if (c == 3) {
            return new Screen();
        } else {
            if (c == 4) {
                return new ScreenBuilder(DEFAULT_INSTANCE);
            }
            if (c == 5) {
                return DEFAULT_INSTANCE;
            }
            if (c == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Screen.class) {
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
