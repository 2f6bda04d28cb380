package app.telemetry;

import solver.MethodSelector;

/** Sub-message of DeviceSettings: one Wi-Fi network. */
public final class WifiConfig extends com.google.protobuf.GeneratedMessageLite {
    private static final WifiConfig DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private String ssid_ = "";
    private int type_;
    private String password_ = "";

    static {
        WifiConfig wifiConfig = new WifiConfig();
        DEFAULT_INSTANCE = wifiConfig;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(WifiConfig.class, wifiConfig);
    }

    public final String getSsid() { return ssid_; }
    public final WifiType getType() { return type_ == 0 ? WifiType.WIFI_OPEN : type_ == 1 ? WifiType.WIFI_WPA2 : WifiType.UNRECOGNIZED; }
    public final String getPassword() { return password_; }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0208", new Object[]{"ssid_", "type_", "password_"});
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
