package app.telemetry;

import solver.MethodSelector;

/** Sub-message of DeviceSettings (elevator_mode): a timeout and an enabled flag. */
public final class AutoRotateConfig extends com.google.protobuf.GeneratedMessageLite {
    private static final AutoRotateConfig DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private long timeout_;
    private boolean enabled_;

    static {
        AutoRotateConfig autoRotateConfig = new AutoRotateConfig();
        DEFAULT_INSTANCE = autoRotateConfig;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AutoRotateConfig.class, autoRotateConfig);
    }

    public static AutoRotateConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final long getTimeout() { return timeout_; }
    public final boolean getEnabled() { return enabled_; }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0007", new Object[]{"timeout_", "enabled_"});
            case 3:
                return new AutoRotateConfig();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AutoRotateConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
