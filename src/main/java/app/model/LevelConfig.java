package app.model;

import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.t_2;
import com.google.protobuf.u0_2;
import com.google.protobuf.u_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.y_2;

import java.util.ArrayList;

import solver.MethodSelector;

public final class LevelConfig extends u_2 {
    public static final int END_PLAYLIST_FIELD_NUMBER = 4;
    public static final int LEVEL_FIELD_NUMBER = 1;
    public static final int PLAYLIST_FIELD_NUMBER = 3;
    public static final int REPEAT_INTERVAL_SECONDS_FIELD_NUMBER = 5;
    public static final int START_PLAYLIST_FIELD_NUMBER = 2;
    private static final LevelConfig DEFAULT_INSTANCE;
    private static volatile r0_2 PARSER;
    private y_2 endPlaylist_ = u0_2.j;
    private String level_ = "";
    private y_2 playlist_ = u0_2.j;
    private int repeatIntervalSeconds_;
    private y_2 startPlaylist_ = u0_2.j;

    static {
        LevelConfig defaultInstance = new LevelConfig();
        DEFAULT_INSTANCE = defaultInstance;
        u_2.o(LevelConfig.class, defaultInstance);
    }

    public LevelConfig() {
    }

    public static void setLevel(LevelConfig levelConfig, String str) {
        if (str != null) {
            levelConfig.level_ = str;
            return;
        }
        throw null;
    }

    public static void setRepeatIntervalSeconds(LevelConfig levelConfig, int i) {
        levelConfig.repeatIntervalSeconds_ = i;
    }

    public static void addAllStartPlaylist(LevelConfig levelConfig, ArrayList arrayList) {
        y_2 startPlaylist = levelConfig.startPlaylist_;
        if (!((b_2) startPlaylist).f) {
            levelConfig.startPlaylist_ = startPlaylist.a(startPlaylist.size() * 2);
        }
        a_2.a(levelConfig.startPlaylist_, arrayList);
    }

    public static void addAllPlaylist(LevelConfig levelConfig, ArrayList arrayList) {
        y_2 playlist = levelConfig.playlist_;
        if (!((b_2) playlist).f) {
            levelConfig.playlist_ = playlist.a(playlist.size() * 2);
        }
        a_2.a(levelConfig.playlist_, arrayList);
    }

    public static void addAllEndPlaylist(LevelConfig levelConfig, ArrayList arrayList) {
        y_2 endPlaylist = levelConfig.endPlaylist_;
        if (!((b_2) endPlaylist).f) {
            levelConfig.endPlaylist_ = endPlaylist.a(endPlaylist.size() * 2);
        }
        a_2.a(levelConfig.endPlaylist_, arrayList);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.e();
    }

    public final y_2 getEndPlaylist() {
        return this.endPlaylist_;
    }

    public final String getLevel() {
        return this.level_;
    }

    public final y_2 getPlaylist() {
        return this.playlist_;
    }

    public final int getRepeatIntervalSeconds() {
        return this.repeatIntervalSeconds_;
    }

    public final y_2 getStartPlaylist() {
        return this.startPlaylist_;
    }

    // Answers the protobuf runtime's requests for message info, instances, builders and the parser.
    @Override
    public final Object f(int i) {
        int c = MethodSelector.ordinal(i);
        if (c == 0) {
            return (byte) 1;
        }
        if (c == 2) {
            LevelConfig levelConfig = DEFAULT_INSTANCE;
            return new v0_2(levelConfig, "", new Object[]{"level_", "startPlaylist_", ContentInfo2.class, "playlist_", ContentInfo2.class, "endPlaylist_", ContentInfo2.class, "repeatIntervalSeconds_"});
        } else if (c == 3) {
            return new LevelConfig();
        } else {
            if (c == 4) {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            if (c == 5) {
                return DEFAULT_INSTANCE;
            }
            if (c == 6) {
                r0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (LevelConfig.class) {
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
