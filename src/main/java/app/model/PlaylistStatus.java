package app.model;

import com.google.protobuf.r0_2;
import com.google.protobuf.t_2;
import com.google.protobuf.u0_2;
import com.google.protobuf.u_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.y_2;

import app.telemetry.GenericBuilder;
import solver.MethodSelector;

public final class PlaylistStatus extends u_2 {
    public static final int ACTIVE_PLAYLIST_FIELD_NUMBER = 3;
    public static final int END_PLAYLIST_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    private static final PlaylistStatus DEFAULT_INSTANCE;
    private static volatile r0_2 PARSER;
    public static final int START_PLAYLIST_FIELD_NUMBER = 2;
    private y_2 activePlaylist_;
    private y_2 endPlaylist_;
    private int id_;
    private y_2 startPlaylist_ = u0_2.j;

    static {
        PlaylistStatus defaultInstance = new PlaylistStatus();
        DEFAULT_INSTANCE = defaultInstance;
        u_2.o(PlaylistStatus.class, defaultInstance);
    }

    public PlaylistStatus() {
        y_2 emptyList = this.startPlaylist_;
        this.activePlaylist_ = emptyList;
        this.endPlaylist_ = emptyList;
    }

    public final y_2 getActivePlaylist() {
        return this.activePlaylist_;
    }

    public final y_2 getEndPlaylist() {
        return this.endPlaylist_;
    }

    public final int getId() {
        return this.id_;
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
            return new v0_2(DEFAULT_INSTANCE, "", new Object[]{"", "startPlaylist_", ContentInfo2.class, "activePlaylist_", ContentInfo2.class, "endPlaylist_", ContentInfo2.class});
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
                r0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistStatus.class) {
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
