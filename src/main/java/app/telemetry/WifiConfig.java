package app.telemetry;

import solver.MethodSelector;

/** Sub-message of DeviceSettings; its own fields are not known here and parse as unknown fields. */
public final class WifiConfig extends com.google.protobuf.GeneratedMessageLite {
    private static final WifiConfig DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;

    static {
        WifiConfig wifiConfig = new WifiConfig();
        DEFAULT_INSTANCE = wifiConfig;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(WifiConfig.class, wifiConfig);
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new WifiConfig();
            case 4:
                return new GenericBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WifiConfig.class) {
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
