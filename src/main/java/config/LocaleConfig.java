/*
 * Holds the device settings as one immutable record: each final field takes its constructor
 * argument unchanged, with no checks, defaults or conversion, so any validation has to happen in
 * whatever builds it.
 */
package config;

import java.util.List;

/** Device settings as ConfigProtoMapper builds them from the DeviceSettings proto. */
public final class LocaleConfig {
    public final int clientId;
    public final int rotation;
    public final String lang;
    public final String logo;
    public final long rebootOnSleep;
    public final long rebootOnSleepDelay;
    /**
     * Boxed, so unlike the primitive reboot fields this one can hold null.
     */
    public final Long rebootDailyAt;
    public final boolean rtc;
    /**
     * LOCAL_ONLY, REMOTE_ONLY or DYNAMIC, the choice of where the time comes from.
     */
    public final ConfigSource ntpSyncType;
    public final String timezone;
    public final String timeSyncGroup;
    public final String timeSyncKey;
    public final int proofOfPlayPeriod;
    public final int autoScreenshot;
    public final int autoScreenshotSize;
    public final String defaultImageUrl;
    public final long defaultImageSize;
    /**
     * Per-day windows, where a null day has no window; inactivity below says what happens outside
     * them.
     */
    public final ActivityWindows activityPeriod;
    public final StandbyMode inactivity;
    /**
     * Stored by reference, not copied, so a later change to the passed list shows through here.
     */
    public final List<WifiEntry> wifi;
    public final boolean playOldDay;
    /**
     * NONE, NETWORK or INTERNET picks which loss of connectivity leads to the reboot that
     * offlineRebootDelay goes with.
     */
    public final ConnectivityMode offlineRebootType;
    public final long offlineRebootDelay;
    public final RotateConfig elevatorMode;

    /**
     * Purely positional, with runs of the same type (rebootOnSleep and rebootOnSleepDelay as
     * longs, then timezone, timeSyncGroup and timeSyncKey as Strings, then three ints from
     * proofOfPlayPeriod on), so a swap among them compiles unnoticed.
     */
    public LocaleConfig(int clientId, int rotation, String lang, String logo, long rebootOnSleep,
            long rebootOnSleepDelay, Long rebootDailyAt, boolean rtc, ConfigSource ntpSyncType,
            String timezone, String timeSyncGroup, String timeSyncKey, int proofOfPlayPeriod,
            int autoScreenshot, int autoScreenshotSize, String defaultImageUrl,
            long defaultImageSize, ActivityWindows activityPeriod, StandbyMode inactivity,
            List<WifiEntry> wifi, boolean playOldDay, ConnectivityMode offlineRebootType,
            long offlineRebootDelay, RotateConfig elevatorMode) {
        this.clientId = clientId;
        this.rotation = rotation;
        this.lang = lang;
        this.logo = logo;
        this.rebootOnSleep = rebootOnSleep;
        this.rebootOnSleepDelay = rebootOnSleepDelay;
        this.rebootDailyAt = rebootDailyAt;
        this.rtc = rtc;
        this.ntpSyncType = ntpSyncType;
        this.timezone = timezone;
        this.timeSyncGroup = timeSyncGroup;
        this.timeSyncKey = timeSyncKey;
        this.proofOfPlayPeriod = proofOfPlayPeriod;
        this.autoScreenshot = autoScreenshot;
        this.autoScreenshotSize = autoScreenshotSize;
        this.defaultImageUrl = defaultImageUrl;
        this.defaultImageSize = defaultImageSize;
        this.activityPeriod = activityPeriod;
        this.inactivity = inactivity;
        this.wifi = wifi;
        this.playOldDay = playOldDay;
        this.offlineRebootType = offlineRebootType;
        this.offlineRebootDelay = offlineRebootDelay;
        this.elevatorMode = elevatorMode;
    }
}
