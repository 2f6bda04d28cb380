package app.model;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;

import app.telemetry.GenericBuilder;
import solver.MethodSelector;

public final class PlaylistStatus extends GeneratedMessageLite {
    public static final int ACTIVE_PLAYLIST_FIELD_NUMBER = 3;
    public static final int END_PLAYLIST_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    private static final PlaylistStatus DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int START_PLAYLIST_FIELD_NUMBER = 2;
    private ProtobufList activePlaylist_;
    private ProtobufList endPlaylist_;
    private int id_;
    private ProtobufList startPlaylist_ = emptyProtobufList();

    static {
        PlaylistStatus defaultInstance = new PlaylistStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlaylistStatus.class, defaultInstance);
    }

    public PlaylistStatus() {
        ProtobufList emptyList = this.startPlaylist_;
        this.activePlaylist_ = emptyList;
        this.endPlaylist_ = emptyList;
    }

    public final ProtobufList getActivePlaylist() {
        return this.activePlaylist_;
    }

    public final ProtobufList getEndPlaylist() {
        return this.endPlaylist_;
    }

    public final int getId() {
        return this.id_;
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
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0003\u0000\u0001\u0004\u0002\u001b\u0003\u001b\u0004\u001b", new Object[]{"id_", "startPlaylist_", ContentInfo2.class, "activePlaylist_", ContentInfo2.class, "endPlaylist_", ContentInfo2.class});
        } else if (c == 3) {
            return new PlaylistStatus();
        } else {
            if (c == 4) {
                return new GenericBuilder(DEFAULT_INSTANCE);
            }
            if (c == 5) {
                return DEFAULT_INSTANCE;
            }
            if (c == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistStatus.class) {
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
