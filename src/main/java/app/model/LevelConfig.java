package app.model;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;

import java.util.ArrayList;

import solver.MethodSelector;

public final class LevelConfig extends GeneratedMessageLite {
    public static final int END_PLAYLIST_FIELD_NUMBER = 4;
    public static final int LEVEL_FIELD_NUMBER = 1;
    public static final int PLAYLIST_FIELD_NUMBER = 3;
    public static final int REPEAT_INTERVAL_SECONDS_FIELD_NUMBER = 5;
    public static final int START_PLAYLIST_FIELD_NUMBER = 2;
    private static final LevelConfig DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private ProtobufList endPlaylist_ = emptyProtobufList();
    private String level_ = "";
    private ProtobufList playlist_ = emptyProtobufList();
    private int repeatIntervalSeconds_;
    private ProtobufList startPlaylist_ = emptyProtobufList();

    static {
        LevelConfig defaultInstance = new LevelConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LevelConfig.class, defaultInstance);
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
        ProtobufList startPlaylist = levelConfig.startPlaylist_;
        if (!startPlaylist.isModifiable()) {
            levelConfig.startPlaylist_ = startPlaylist.mutableCopyWithCapacity(startPlaylist.size() * 2);
        }
        addAll(arrayList, levelConfig.startPlaylist_);
    }

    public static void addAllPlaylist(LevelConfig levelConfig, ArrayList arrayList) {
        ProtobufList playlist = levelConfig.playlist_;
        if (!playlist.isModifiable()) {
            levelConfig.playlist_ = playlist.mutableCopyWithCapacity(playlist.size() * 2);
        }
        addAll(arrayList, levelConfig.playlist_);
    }

    public static void addAllEndPlaylist(LevelConfig levelConfig, ArrayList arrayList) {
        ProtobufList endPlaylist = levelConfig.endPlaylist_;
        if (!endPlaylist.isModifiable()) {
            levelConfig.endPlaylist_ = endPlaylist.mutableCopyWithCapacity(endPlaylist.size() * 2);
        }
        addAll(arrayList, levelConfig.endPlaylist_);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ProtobufList getEndPlaylist() {
        return this.endPlaylist_;
    }

    public final String getLevel() {
        return this.level_;
    }

    public final ProtobufList getPlaylist() {
        return this.playlist_;
    }

    public final int getRepeatIntervalSeconds() {
        return this.repeatIntervalSeconds_;
    }

    public final ProtobufList getStartPlaylist() {
        return this.startPlaylist_;
    }

    // Answers the protobuf runtime's requests for message info, instances, builders and the parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int c = MethodSelector.ordinal(i);
        if (c == 0) {
            return (byte) 1;
        }
        if (c == 2) {
            LevelConfig levelConfig = DEFAULT_INSTANCE;
            return newMessageInfo(levelConfig, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0003\u0000\u0001\u0208\u0002\u001b\u0003\u001b\u0004\u001b\u0005\u0004", new Object[]{"level_", "startPlaylist_", ContentInfo2.class, "playlist_", ContentInfo2.class, "endPlaylist_", ContentInfo2.class, "repeatIntervalSeconds_"});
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
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LevelConfig.class) {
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
