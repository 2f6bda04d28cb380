/*
 * Builds a LocaleConfig from a DeviceSettings message. Each field is read in turn, and an optional
 * field that is not set becomes null. Proto enums are mapped to local enums, the per-day activity
 * schedule becomes TimeWindows, and the Wi-Fi list becomes WifiEntry objects. All the work happens
 * in the static toConfig, which calls toTimeWindow once for each day that is present. No state is
 * kept between calls, so the result depends only on the argument.
 */
package syviren;

import config.ActivityWindows;
import config.ConfigSource;
import config.ConnectivityMode;
import config.LocaleConfig;
import config.RotateConfig;
import config.StandbyMode;
import config.TimeWindow;
import config.WifiEntry;
import app.wifi.WifiSecurity;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import app.telemetry.ActivityPeriod;
import app.telemetry.AutoRotateConfig;
import app.telemetry.DeviceSettings;
import app.telemetry.Schedule;
import app.telemetry.WifiConfig;

/** Converts the device settings proto into the local config model. */
public final class ConfigProtoMapper {
    /** Converts DeviceSettings proto into the internal LocaleConfig. */
    public static LocaleConfig toConfig(DeviceSettings proto) {
        // Stays null unless hasActivityPeriod() is true, so LocaleConfig then gets no activity windows at all
        // rather than seven empty days.
        ActivityWindows activityWindows = null;

        // Scalar fields like this one are read with no has-check, so they never become null here,
        // unlike the optional strings and rebootDailyAt.
        int clientId = proto.getClientId();
        int rotateScreen = proto.getRotation();
        // Optional strings become null when their paired check, here hasLang(), is false.
        String audioMode = proto.hasLang() ? proto.getLang() : null;
        String logoUrl = proto.hasLogo() ? proto.getLogo() : null;
        long rebootOnSleepMin = proto.getRebootOnSleep();
        long rebootOnSleepDelayMs = proto.getRebootOnSleepDelay();
        // The value is boxed into Long so that "not set" can be told apart from 0, and
        // LocaleConfig gets null when hasRebootDailyAt() is false.
        Long rebootOnSleepTime = proto.hasRebootDailyAt() ? Long.valueOf(proto.getRebootDailyAt()) : null;
        boolean remoteConfigUpdate = proto.getRtc();
        // Any sync type other than the three listed, including an unrecognised one, falls back to
        // REMOTE_ONLY, the same result as NTP_SYNC_REMOTE_ONLY.
        ConfigSource configSource = switch (proto.getNtpSyncType()) {
            case NTP_SYNC_LOCAL_ONLY -> ConfigSource.LOCAL_ONLY;
            case NTP_SYNC_REMOTE_ONLY -> ConfigSource.REMOTE_ONLY;
            case NTP_SYNC_DYNAMIC -> ConfigSource.DYNAMIC;
            default -> ConfigSource.REMOTE_ONLY;
        };
        String ntpServerUrl = proto.hasTimezone() ? proto.getTimezone() : null;
        String udpHost = proto.hasTimeSyncGroup() ? proto.getTimeSyncGroup() : null;
        String mqttUrl = proto.hasTimeSyncKey() ? proto.getTimeSyncKey() : null;
        int downloadUpdateInterval = proto.getProofOfPlayPeriod();
        int screenshotMinutes = proto.getAutoScreenshot();
        int screenshotWidth = proto.getAutoScreenshotSize();
        String defaultImageUrl = proto.hasDefaultImageUrl() ? proto.getDefaultImageUrl() : null;
        long defaultImageExpireInterval = proto.getDefaultImageSize();

        // Once the period is present, each day is handled on its own: a day without a schedule
        // stays null while the others are filled. For example, only Monday set gives one window
        // followed by six nulls.
        if (proto.hasActivityPeriod()) {
            ActivityPeriod ap = proto.getActivityPeriod();
            Schedule mondaySchedule = ap.hasMonday() ? ap.getMonday() : null;
            TimeWindow monday = mondaySchedule != null ? toTimeWindow(mondaySchedule) : null;
            Schedule tuesdaySchedule = ap.hasTuesday() ? ap.getTuesday() : null;
            TimeWindow tuesday = tuesdaySchedule != null ? toTimeWindow(tuesdaySchedule) : null;
            Schedule wednesdaySchedule = ap.hasWednesday() ? ap.getWednesday() : null;
            TimeWindow wednesday = wednesdaySchedule != null ? toTimeWindow(wednesdaySchedule) : null;
            Schedule thursdaySchedule = ap.hasThursday() ? ap.getThursday() : null;
            TimeWindow thursday = thursdaySchedule != null ? toTimeWindow(thursdaySchedule) : null;
            Schedule fridaySchedule = ap.hasFriday() ? ap.getFriday() : null;
            TimeWindow friday = fridaySchedule != null ? toTimeWindow(fridaySchedule) : null;
            Schedule saturdaySchedule = ap.hasSaturday() ? ap.getSaturday() : null;
            TimeWindow saturday = saturdaySchedule != null ? toTimeWindow(saturdaySchedule) : null;
            Schedule sundaySchedule = ap.hasSunday() ? ap.getSunday() : null;
            TimeWindow sunday = sundaySchedule != null ? toTimeWindow(sundaySchedule) : null;
            // Days are positional from Monday to Sunday, so swapping two arguments would shift
            // schedules to the wrong days without a compile error.
            activityWindows = new ActivityWindows(
                    monday, tuesday, wednesday, thursday, friday, saturday, sunday
            );
        }

        // Mapped by ordinal: 1 is sleep, 2 is CEC, anything else is none.
        StandbyMode standbyMode = switch (proto.getInactivity().ordinal()) {
            // The result depends on the declaration order of the inactivity enum, so reordering
            // its constants silently changes which standby mode is picked.
            case 1 -> StandbyMode.SLEEP;
            case 2 -> StandbyMode.CEC;
            default -> StandbyMode.NONE;
        };

        Iterable<WifiConfig> wifiList = proto.getWifiList();
        // collectionSizeOrDefault gives the size for a Collection and 10 otherwise, and it is used
        // only as starting capacity. An empty Wi-Fi list yields an empty, non-null list.
        ArrayList<WifiEntry> wifiConfig = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wifiList, 10));
        // Entries keep the order of getWifiList(), and duplicate SSIDs stay as separate entries.
        // The WPA2 test relies on the type enum's declaration order.
        for (WifiConfig wifi : wifiList) {
            String ssid = wifi.getSsid();
            // Ordinal 1 is WPA2; anything else is an open network.
            WifiSecurity security = wifi.getType().ordinal() == 1 ? WifiSecurity.WPA2 : WifiSecurity.OPEN;
            String password = wifi.getPassword();
            wifiConfig.add(new WifiEntry(ssid, security, password));
        }
        boolean playOldDay = proto.getPlayOldDay();
        // Only NO_NETWORK and NO_INTERNET select a connectivity mode; every other offline reboot
        // type maps to NONE.
        ConnectivityMode connectivityMode = switch (proto.getOfflineRebootType()) {
            case NO_NETWORK -> ConnectivityMode.NETWORK;
            case NO_INTERNET -> ConnectivityMode.INTERNET;
            default -> ConnectivityMode.NONE;
        };
        long shutdownOfflineMin = proto.getOfflineRebootDelay();
        AutoRotateConfig arConf = proto.hasElevatorMode() ? proto.getElevatorMode() : null;
        // Never null: when hasElevatorMode() is false it is RotateConfig(0L, false).
        RotateConfig autoRotateConfig = arConf == null
                ? new RotateConfig(0L, false)
                : new RotateConfig(arConf.getTimeout(), arConf.getEnabled());

        // LocaleConfig takes 24 positional arguments, and several neighbours share a type (three
        // Strings after configSource, three ints from downloadUpdateInterval), so a swapped pair
        // would still compile.
        return new LocaleConfig(
                clientId, rotateScreen, audioMode, logoUrl, rebootOnSleepMin,
                rebootOnSleepDelayMs, rebootOnSleepTime, remoteConfigUpdate, configSource,
                ntpServerUrl, udpHost, mqttUrl, downloadUpdateInterval,
                screenshotMinutes, screenshotWidth, defaultImageUrl,
                defaultImageExpireInterval, activityWindows, standbyMode,
                wifiConfig, playOldDay, connectivityMode, shutdownOfflineMin,
                autoRotateConfig
        );
    }

    /**
     * Passes start, end and enabled to TimeWindow in that order.
     */
    public static TimeWindow toTimeWindow(Schedule s) {
        // Needs a non-null Schedule; toConfig only calls it after the matching has-check
        // succeeded.
        return new TimeWindow(s.getStart(), s.getEnd(), s.getEnabled());
    }
}
