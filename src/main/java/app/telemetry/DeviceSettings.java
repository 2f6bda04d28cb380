package app.telemetry;

import solver.MethodSelector;

public final class DeviceSettings extends com.google.protobuf.GeneratedMessageLite {
    public static final int ACTIVITY_PERIOD_FIELD_NUMBER = 15;
    public static final int AUTO_SCREENSHOT_FIELD_NUMBER = 11;
    public static final int AUTO_SCREENSHOT_SIZE_FIELD_NUMBER = 12;
    public static final int CLIENT_ID_FIELD_NUMBER = 1;
    public static final int DEFAULT_IMAGE_SIZE_FIELD_NUMBER = 14;
    public static final int DEFAULT_IMAGE_URL_FIELD_NUMBER = 13;
    public static final int ELEVATOR_MODE_FIELD_NUMBER = 21;
    public static final int INACTIVITY_FIELD_NUMBER = 16;
    public static final int LANG_FIELD_NUMBER = 3;
    public static final int LOGO_FIELD_NUMBER = 4;
    public static final int NTP_SYNC_TYPE_FIELD_NUMBER = 8;
    public static final int OFFLINE_REBOOT_DELAY_FIELD_NUMBER = 20;
    public static final int OFFLINE_REBOOT_TYPE_FIELD_NUMBER = 19;
    private static final DeviceSettings DEFAULT_INSTANCE;
    public static final int PLAY_OLD_DAY_FIELD_NUMBER = 17;
    public static final int PROOF_OF_PLAY_PERIOD_FIELD_NUMBER = 10;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int REBOOT_DAILY_AT_FIELD_NUMBER = 7;
    public static final int REBOOT_ON_SLEEP_DELAY_FIELD_NUMBER = 6;
    public static final int REBOOT_ON_SLEEP_FIELD_NUMBER = 5;
    public static final int ROTATION_FIELD_NUMBER = 2;
    public static final int RTC_FIELD_NUMBER = 9;
    public static final int TIMEZONE_FIELD_NUMBER = 22;
    public static final int TIME_SYNC_GROUP_FIELD_NUMBER = 23;
    public static final int TIME_SYNC_KEY_FIELD_NUMBER = 24;
    public static final int WIFI_FIELD_NUMBER = 18;
    private ActivityPeriod activityPeriod_;
    private int autoScreenshotSize_;
    private int autoScreenshot_;
    private int bitField0_;
    private int clientId_;
    private long defaultImageSize_;
    private AutoRotateConfig elevatorMode_;
    private int inactivity_;
    private int ntpSyncType_;
    private long offlineRebootDelay_;
    private int offlineRebootType_;
    private boolean playOldDay_;
    private int proofOfPlayPeriod_;
    private long rebootDailyAt_;
    private long rebootOnSleepDelay_;
    private long rebootOnSleep_;
    private int rotation_;
    private boolean rtc_;
    private String lang_ = "";
    private String logo_ = "";
    private String defaultImageUrl_ = "";
    private com.google.protobuf.Internal.ProtobufList wifi_ = emptyProtobufList();
    private String timezone_ = "";
    private String timeSyncGroup_ = "";
    private String timeSyncKey_ = "";

    static {
        DeviceSettings deviceSettings = new DeviceSettings();
        DEFAULT_INSTANCE = deviceSettings;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DeviceSettings.class, deviceSettings);
    }

    public static void setNtpSyncType(DeviceSettings deviceSettings, NtpSyncMode ntpSyncMode) {
        deviceSettings.getClass();
        deviceSettings.ntpSyncType_ = ntpSyncMode.getNumber();
    }

    public static void clearOfflineRebootDelay(DeviceSettings deviceSettings) {
        deviceSettings.offlineRebootDelay_ = 0L;
    }

    public static void clearOfflineRebootType(DeviceSettings deviceSettings) {
        deviceSettings.getClass();
        deviceSettings.bitField0_ &= -65;
        deviceSettings.offlineRebootType_ = 0;
    }

    public static void setPlayOldDay(DeviceSettings deviceSettings, boolean playOldDay) {
        deviceSettings.playOldDay_ = playOldDay;
    }

    public static void setProofOfPlayPeriod(DeviceSettings deviceSettings, int proofOfPlayPeriod) {
        deviceSettings.proofOfPlayPeriod_ = proofOfPlayPeriod;
    }

    public static void setRebootDailyAt(DeviceSettings deviceSettings, long rebootDailyAt) {
        deviceSettings.bitField0_ |= 4;
        deviceSettings.rebootDailyAt_ = rebootDailyAt;
    }

    public static void setRebootOnSleep(DeviceSettings deviceSettings, long rebootOnSleep) {
        deviceSettings.rebootOnSleep_ = rebootOnSleep;
    }

    public static void setRebootOnSleepDelay(DeviceSettings deviceSettings, long rebootOnSleepDelay) {
        deviceSettings.rebootOnSleepDelay_ = rebootOnSleepDelay;
    }

    public static void setRotation(DeviceSettings deviceSettings, int rotation) {
        deviceSettings.rotation_ = rotation;
    }

    public static void setRtc(DeviceSettings deviceSettings, boolean rtc) {
        deviceSettings.rtc_ = rtc;
    }

    public static void addWifi(DeviceSettings deviceSettings, WifiConfig wifiConfig) {
        deviceSettings.getClass();
        com.google.protobuf.Internal.ProtobufList wifi = deviceSettings.wifi_;
        // Copy the list into a mutable one with room to grow before adding.
        if (!wifi.isModifiable()) {
            deviceSettings.wifi_ = wifi.mutableCopyWithCapacity(wifi.size() * 2);
        }
        deviceSettings.wifi_.add(wifiConfig);
    }

    public static void setActivityPeriod(DeviceSettings deviceSettings, ActivityPeriod activityPeriod) {
        deviceSettings.getClass();
        deviceSettings.activityPeriod_ = activityPeriod;
        deviceSettings.bitField0_ |= 16;
    }

    public static PlainBuilder newBuilder() {
        return (PlainBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAutoScreenshot(DeviceSettings deviceSettings, int autoScreenshot) {
        deviceSettings.autoScreenshot_ = autoScreenshot;
    }

    public static com.google.protobuf.Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setAutoScreenshotSize(DeviceSettings deviceSettings, int autoScreenshotSize) {
        deviceSettings.bitField0_ |= 256;
        deviceSettings.autoScreenshotSize_ = autoScreenshotSize;
    }

    public static void setClientId(DeviceSettings deviceSettings, int clientId) {
        deviceSettings.clientId_ = clientId;
    }

    public static void setDefaultImageSize(DeviceSettings deviceSettings, long defaultImageSize) {
        deviceSettings.bitField0_ |= 128;
        deviceSettings.defaultImageSize_ = defaultImageSize;
    }

    public static void setDefaultImageUrl(DeviceSettings deviceSettings, String defaultImageUrl) {
        deviceSettings.getClass();
        defaultImageUrl.getClass();
        deviceSettings.bitField0_ |= 8;
        deviceSettings.defaultImageUrl_ = defaultImageUrl;
    }

    public static void setInactivity(DeviceSettings deviceSettings, InactivityMode inactivityMode) {
        deviceSettings.getClass();
        deviceSettings.inactivity_ = inactivityMode.getNumber();
    }

    public static void setLang(DeviceSettings deviceSettings, String lang) {
        deviceSettings.getClass();
        lang.getClass();
        deviceSettings.bitField0_ |= 1;
        deviceSettings.lang_ = lang;
    }

    public static void setLogo(DeviceSettings deviceSettings, String logo) {
        deviceSettings.getClass();
        logo.getClass();
        deviceSettings.bitField0_ |= 2;
        deviceSettings.logo_ = logo;
    }

    public final ActivityPeriod getActivityPeriod() {
        ActivityPeriod activityPeriod = this.activityPeriod_;
        return activityPeriod == null ? ActivityPeriod.getDefaultInstance() : activityPeriod;
    }

    public final int getAutoScreenshot() {
        return this.autoScreenshot_;
    }

    public final int getAutoScreenshotSize() {
        return this.autoScreenshotSize_;
    }

    public final int getClientId() {
        return this.clientId_;
    }

    public final long getDefaultImageSize() {
        return this.defaultImageSize_;
    }

    public final String getDefaultImageUrl() {
        return this.defaultImageUrl_;
    }

    public final AutoRotateConfig getElevatorMode() {
        AutoRotateConfig autoRotateConfig = this.elevatorMode_;
        return autoRotateConfig == null ? AutoRotateConfig.getDefaultInstance() : autoRotateConfig;
    }

    public final InactivityMode getInactivity() {
        InactivityMode inactivityMode;
        int value = this.inactivity_;
        if (value != 0) {
            inactivityMode = value != 1 ? value != 3 ? null : InactivityMode.INACTIVITY_CEC : InactivityMode.INACTIVITY_SLEEP;
        } else {
            inactivityMode = InactivityMode.INACTIVITY_NONE;
        }
        return inactivityMode == null ? InactivityMode.UNRECOGNIZED : inactivityMode;
    }

    public final String getLang() {
        return this.lang_;
    }

    public final String getLogo() {
        return this.logo_;
    }

    public final NtpSyncMode getNtpSyncType() {
        NtpSyncMode ntpSyncMode;
        int value = this.ntpSyncType_;
        if (value != 0) {
            if (value == 1) {
                ntpSyncMode = NtpSyncMode.NTP_SYNC_LOCAL_ONLY;
            } else if (value != 2) {
                ntpSyncMode = null;
            } else {
                ntpSyncMode = NtpSyncMode.NTP_SYNC_DYNAMIC;
            }
        } else {
            ntpSyncMode = NtpSyncMode.NTP_SYNC_REMOTE_ONLY;
        }
        if (ntpSyncMode == null) {
            return NtpSyncMode.UNRECOGNIZED;
        }
        return ntpSyncMode;
    }

    public final long getOfflineRebootDelay() {
        return this.offlineRebootDelay_;
    }

    public final ConnectivityState getOfflineRebootType() {
        ConnectivityState connectivityState;
        int value = this.offlineRebootType_;
        if (value != 0) {
            if (value == 1) {
                connectivityState = ConnectivityState.NO_NETWORK;
            } else if (value != 2) {
                connectivityState = null;
            } else {
                connectivityState = ConnectivityState.NO_INTERNET;
            }
        } else {
            connectivityState = ConnectivityState.NONE;
        }
        if (connectivityState == null) {
            return ConnectivityState.UNRECOGNIZED;
        }
        return connectivityState;
    }

    public final boolean getPlayOldDay() {
        return this.playOldDay_;
    }

    public final int getProofOfPlayPeriod() {
        return this.proofOfPlayPeriod_;
    }

    public final long getRebootDailyAt() {
        return this.rebootDailyAt_;
    }

    public final long getRebootOnSleep() {
        return this.rebootOnSleep_;
    }

    public final long getRebootOnSleepDelay() {
        return this.rebootOnSleepDelay_;
    }

    public final int getRotation() {
        return this.rotation_;
    }

    public final boolean getRtc() {
        return this.rtc_;
    }

    public final String getTimeSyncGroup() {
        return this.timeSyncGroup_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (MethodSelector.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "clientId_", "rotation_", "lang_", "logo_", "rebootOnSleep_", "rebootOnSleepDelay_", "rebootDailyAt_", "ntpSyncType_", "rtc_", "proofOfPlayPeriod_", "autoScreenshot_", "autoScreenshotSize_", "defaultImageUrl_", "defaultImageSize_", "activityPeriod_", "inactivity_", "playOldDay_", "wifi_", WifiConfig.class, "offlineRebootType_", "offlineRebootDelay_", "elevatorMode_", "timezone_", "timeSyncGroup_", "timeSyncKey_"};
                DeviceSettings deviceSettings = DEFAULT_INSTANCE;
                return newMessageInfo(deviceSettings, "\u0000\u0018\u0000\u0001\u0001\u0018\u0018\u0000\u0001\u0000\u0001\u0004\u0002\u0004\u0003\u1208\u0000\u0004\u1208\u0001\u0005\u0002\u0006\u0002\u0007\u1002\u0002\b\f\t\u0007\n\u0004\u000b\u0004\f\u1004\b\r\u1208\u0003\u000e\u1002\u0007\u000f\u1009\u0004\u0010\f\u0011\u0007\u0012\u001b\u0013\u100c\u0006\u0014\u0002\u0015\u1009\u0005\u0016\u1208\t\u0017\u1208\n\u0018\u1208\u000b", objects);
            case 3:
                return new DeviceSettings();
            case 4:
                return new PlainBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceSettings.class) {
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

    public final String getTimeSyncKey() {
        return this.timeSyncKey_;
    }

    public final String getTimezone() {
        return this.timezone_;
    }

    public final com.google.protobuf.Internal.ProtobufList getWifiList() {
        return this.wifi_;
    }

    public final boolean hasActivityPeriod() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasDefaultImageUrl() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasElevatorMode() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasLang() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasLogo() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasRebootDailyAt() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasDefaultImageSize() {
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasAutoScreenshotSize() {
        return (this.bitField0_ & 256) != 0;
    }

    public final boolean hasOfflineRebootType() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasTimezone() {
        return (this.bitField0_ & 512) != 0;
    }

    public final boolean hasTimeSyncGroup() {
        return (this.bitField0_ & 1024) != 0;
    }

    public final boolean hasTimeSyncKey() {
        return (this.bitField0_ & 2048) != 0;
    }
}
