package app.model;

import com.google.protobuf.b_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.t_2;
import com.google.protobuf.u0_2;
import com.google.protobuf.u_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.y_2;

import solver.MethodSelector;

public final class Screen extends u_2 {
    public static final int HEIGHT_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    private static final Screen DEFAULT_INSTANCE;
    private static volatile r0_2 PARSER;
    public static final int PLAYLISTS_FIELD_NUMBER = 6;
    public static final int SCHEDULE_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 4;
    private int height_;
    private int id_;
    private y_2 playlists_ = u0_2.j;
    private y_2 schedule_ = u0_2.j;
    private int width_;

    static {
        Screen screen = new Screen();
        DEFAULT_INSTANCE = screen;
        u_2.o(Screen.class, screen);
    }

    public static void addPlaylists(Screen screen, VideoRegion videoRegion) {
        y_2 playlists = screen.playlists_;
        if (!((b_2) playlists).f) {
            screen.playlists_ = playlists.a(playlists.size() * 2);
        }
        screen.playlists_.add(videoRegion);
    }

    public static void addSchedule(Screen screen, DaySchedule daySchedule) {
        y_2 schedule = screen.schedule_;
        if (!((b_2) schedule).f) {
            screen.schedule_ = schedule.a(schedule.size() * 2);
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
        return (ScreenBuilder) DEFAULT_INSTANCE.e();
    }

    public final int getHeight() {
        return this.height_;
    }

    public final int getId() {
        return this.id_;
    }

    public final y_2 getPlaylists() {
        return this.playlists_;
    }

    public final y_2 getSchedule() {
        return this.schedule_;
    }

    public final int getWidth() {
        return this.width_;
    }

    // Answers the protobuf runtime's requests for message info, instances, builders and the parser.
    @Override
    public final Object f(int i) {
        int c = MethodSelector.ordinal(i);
        if (c == 0) {
            return (byte) 1;
        }
        if (c == 2) {
            return new v0_2(DEFAULT_INSTANCE, "", new Object[]{"", "schedule_", DaySchedule.class, "width_", "height_", "playlists_", VideoRegion.class});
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
                r0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (Screen.class) {
                        parser = PARSER;
                        if (parser == null) {
                            t_2 newParser = new t_2(DEFAULT_INSTANCE);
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
