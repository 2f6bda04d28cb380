/*
 * Encodes a DeviceSettings message field by field with ScheduleConverterTest.bytes and checks the
 * LocaleConfig that ConfigProtoMapper.toConfig builds from it. Enums are written as plain numbers
 * and must come back as the named values asserted below. Nested messages become the weekly
 * schedule, the wifi list and the elevator settings.
 */
package syviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.telemetry.DeviceSettings;
import app.wifi.WifiSecurity;
import config.ConfigSource;
import config.ConnectivityMode;
import config.LocaleConfig;
import config.StandbyMode;
import org.junit.Test;

public class ConfigProtoMapperTest {


    @Test
    public void deviceSettingsMapToLocaleConfig() throws Exception {
        // Field 3 is read back as monday.end, and 72 000 000 ms is 20 h; field 2's 28 800 000 ms
        // is 8 h.
        byte[] monday = ScheduleConverterTest.bytes(out -> { out.writeBool(1, true); out.writeInt64(2, 28_800_000L); out.writeInt64(3, 72_000_000L); });
        byte[] proto = ScheduleConverterTest.bytes(out -> {
            out.writeInt32(1, 42);
            out.writeString(3, "uk");
            out.writeEnum(8, 1);
            // The single day entry at field 1 of field 15 becomes Monday; no other day is written,
            // so Tuesday comes out null.
            out.writeByteArray(15, ScheduleConverterTest.bytes(o -> o.writeByteArray(1, monday)));
            out.writeEnum(16, 3);
            out.writeByteArray(18, ScheduleConverterTest.bytes(o -> { o.writeString(1, "net"); o.writeEnum(2, 1); o.writeString(3, "secret"); }));
            out.writeEnum(19, 2);
            out.writeByteArray(21, ScheduleConverterTest.bytes(o -> { o.writeInt64(1, 10_000L); o.writeBool(2, true); }));
            out.writeString(22, "Europe/Kyiv");
        });

        LocaleConfig config = ConfigProtoMapper.toConfig((DeviceSettings) DeviceSettings.parser().parseFrom(proto));
        assertEquals(42, config.clientId);
        assertEquals("uk", config.lang);
        assertNull(config.logo);
        assertEquals(ConfigSource.LOCAL_ONLY, config.ntpSyncType);
        assertEquals("Europe/Kyiv", config.timezone);
        assertNull(config.timeSyncGroup);
        assertEquals(72_000_000L, config.activityPeriod.monday.end);
        assertNull(config.activityPeriod.tuesday);
        assertEquals(StandbyMode.CEC, config.inactivity);
        assertEquals(WifiSecurity.WPA2, config.wifi.get(0).security);
        assertEquals(ConnectivityMode.INTERNET, config.offlineRebootType);
        assertEquals(10_000L, config.elevatorMode.timeout);
        assertTrue(config.elevatorMode.enabled);
    }
}
