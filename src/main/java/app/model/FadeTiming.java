package app.model;

import app.telemetry.GenericBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import support.Ordinals;

public final class FadeTiming extends GeneratedMessageLite {

    public static final int DURATION_IN_FIELD_NUMBER = 1;

    private long durationIn_;

    public final long getDurationIn() {
        return durationIn_;
    }

    public static final int DURATION_OUT_FIELD_NUMBER = 2;

    private long durationOut_;

    public final long getDurationOut() {
        return durationOut_;
    }

    private static final FadeTiming DEFAULT_INSTANCE = new FadeTiming();

    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(FadeTiming.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (Ordinals.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"durationIn_", "durationOut_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002", fields);
            case 3:
                return new FadeTiming();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FadeTiming.class) {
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

    public static FadeTiming getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
