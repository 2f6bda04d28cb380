package syviren;

import config.ActivityWindows;
import config.ConfigSource;
import config.ConnectivityMode;
import config.LocaleConfig;
import config.RotateConfig;
import config.StandbyMode;
import config.TimeWindow;
import config.WifiEntry;
import config.WifiSecurity;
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
        // Stays null unless i0() is true, so LocaleConfig then gets no activity windows at all
        // rather than seven empty days.
        ActivityWindows activityWindows = null;

        int clientId = proto.N();
        int rotateScreen = proto.c0();
        // Optional strings become null when their paired check, here l0(), is false.
        String audioMode = proto.l0() ? proto.S() : null;
        String logoUrl = proto.m0() ? proto.T() : null;
        long rebootOnSleepMin = proto.a0();
        long rebootOnSleepDelayMs = proto.b0();
        // Boxed so that an unset value reaches LocaleConfig as null instead of 0.
        Long rebootOnSleepTime = proto.n0() ? Long.valueOf(proto.Z()) : null;
        boolean remoteConfigUpdate = proto.d0();
        // An unrecognised or unset mode falls back to REMOTE_ONLY, the same as an explicit remote
        // mode.
        ConfigSource configSource = switch (proto.U()) {
            case NTP_SYNC_MODE_LOCAL -> ConfigSource.LOCAL_ONLY;
            case NTP_SYNC_MODE_REMOTE -> ConfigSource.REMOTE_ONLY;
            case NTP_SYNC_MODE_DYNAMIC -> ConfigSource.DYNAMIC;
            default -> ConfigSource.REMOTE_ONLY;
        };
        String ntpServerUrl = proto.q0() ? proto.g0() : null;
        String udpHost = proto.o0() ? proto.e0() : null;
        String mqttUrl = proto.p0() ? proto.f0() : null;
        int downloadUpdateInterval = proto.Y();
        int screenshotMinutes = proto.L();
        int screenshotWidth = proto.M();
        String defaultImageUrl = proto.j0() ? proto.P() : null;
        long defaultImageExpireInterval = proto.O();

        if (proto.i0()) {
            ActivityPeriod ap = proto.K();
            // Each day left unset maps to a null TimeWindow, and the other days are still mapped.
            Schedule mondaySchedule = ap.G() ? ap.z() : null;
            TimeWindow monday = mondaySchedule != null ? toTimeWindow(mondaySchedule) : null;
            Schedule tuesdaySchedule = ap.K() ? ap.D() : null;
            TimeWindow tuesday = tuesdaySchedule != null ? toTimeWindow(tuesdaySchedule) : null;
            Schedule wednesdaySchedule = ap.L() ? ap.E() : null;
            TimeWindow wednesday = wednesdaySchedule != null ? toTimeWindow(wednesdaySchedule) : null;
            Schedule thursdaySchedule = ap.J() ? ap.C() : null;
            TimeWindow thursday = thursdaySchedule != null ? toTimeWindow(thursdaySchedule) : null;
            Schedule fridaySchedule = ap.F() ? ap.y() : null;
            TimeWindow friday = fridaySchedule != null ? toTimeWindow(fridaySchedule) : null;
            Schedule saturdaySchedule = ap.H() ? ap.A() : null;
            TimeWindow saturday = saturdaySchedule != null ? toTimeWindow(saturdaySchedule) : null;
            Schedule sundaySchedule = ap.I() ? ap.B() : null;
            TimeWindow sunday = sundaySchedule != null ? toTimeWindow(sundaySchedule) : null;
            activityWindows = new ActivityWindows(
                    monday, tuesday, wednesday, thursday, friday, saturday, sunday
            );
        }

        // Mapped by ordinal: 1 is sleep, 2 is CEC, anything else is none.
        StandbyMode standbyMode = switch (proto.R().ordinal()) {
            case 1 -> StandbyMode.SLEEP;
            case 2 -> StandbyMode.CEC;
            default -> StandbyMode.NONE;
        };

        Iterable<WifiConfig> wifiList = proto.h0();
        // The capacity hint is the list size when wifiList is a Collection, otherwise 10. An empty
        // list yields an empty wifiConfig, never null.
        ArrayList<WifiEntry> wifiConfig = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wifiList, 10));
        for (WifiConfig wifi : wifiList) {
            String ssid = wifi.u();
            // Ordinal 1 is WPA2; anything else is an open network.
            WifiSecurity security = wifi.v().ordinal() == 1 ? WifiSecurity.WPA2 : WifiSecurity.OPEN;
            String password = wifi.t();
            wifiConfig.add(new WifiEntry(ssid, security, password));
        }
        boolean playOldDay = proto.X();
        // Any other connectivity value maps to NONE.
        ConnectivityMode connectivityMode = switch (proto.W()) {
            case NETWORK -> ConnectivityMode.NETWORK;
            case INTERNET -> ConnectivityMode.INTERNET;
            default -> ConnectivityMode.NONE;
        };
        long shutdownOfflineMin = proto.V();
        AutoRotateConfig arConf = proto.k0() ? proto.Q() : null;
        // Never null: when k0() is false it is RotateConfig(0L, false).
        RotateConfig autoRotateConfig = arConf == null
                ? new RotateConfig(0L, false)
                : new RotateConfig(arConf.r(), arConf.s());

        // Arguments must follow the LocaleConfig constructor order exactly. Neighbours share int,
        // long and String types, so a swap still compiles.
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
     * Passes w(), v() and u() to TimeWindow in that order.
     */
    public static TimeWindow toTimeWindow(Schedule s) {
        return new TimeWindow(s.w(), s.v(), s.u());
    }
}
