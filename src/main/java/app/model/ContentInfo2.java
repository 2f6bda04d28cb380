package app.model;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

import solver.MethodSelector;

public final class ContentInfo2 extends GeneratedMessageLite {
    public static final int CONTENT_ID_FIELD_NUMBER = 1;
    private static final ContentInfo2 DEFAULT_INSTANCE;
    public static final int DURATION_MS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private int contentId_;
    private long durationMs_;

    static {
        ContentInfo2 contentInfo2 = new ContentInfo2();
        DEFAULT_INSTANCE = contentInfo2;
        GeneratedMessageLite.registerDefaultInstance(ContentInfo2.class, contentInfo2);
    }

    public static void setContentId(ContentInfo2 contentInfo2, int i) {
        contentInfo2.contentId_ = i;
    }

    public static void setDurationMs(ContentInfo2 contentInfo2, long j) {
        contentInfo2.durationMs_ = j;
    }

    public static ContentInfoBuilder newBuilder() {
        return (ContentInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the protobuf runtime's requests for message info, instances, builders and the parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int c = MethodSelector.ordinal(i);
        if (c == 0) {
            return (byte) 1;
        }
        if (c == 2) {
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0002", new Object[]{"contentId_", "durationMs_"});
        } else if (c == 3) {
            return new ContentInfo2();
        } else {
            if (c == 4) {
                return new ContentInfoBuilder(DEFAULT_INSTANCE);
            }
            if (c == 5) {
                return DEFAULT_INSTANCE;
            }
            if (c == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ContentInfo2.class) {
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

    public final int getContentId() {
        return this.contentId_;
    }

    public final long getDurationMs() {
        return this.durationMs_;
    }
}
