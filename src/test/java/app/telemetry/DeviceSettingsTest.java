/*
 * Checks that two generated protobuf messages survive a trip through their wire bytes. The first
 * test fills a DeviceSettings through static setters that change an instance already built,
 * serializes it, and compares the parsed copy for equality and for field presence. The second test
 * writes a TriggerCommand by hand with CodedOutputStream, using the generated field-number
 * constants. It parses that message and expects re-serializing it to give the same bytes, so the
 * hand-written field order has to match the order the message writes its fields.
 */
package app.telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class DeviceSettingsTest {

    @Test
    public void deviceSettingsBuiltBySettersParsesBackFromItsBytes() throws Exception {
        // The setters are static and change the message passed to them, so the builder only
        // provides an empty instance for them to fill.
        DeviceSettings settings = (DeviceSettings) DeviceSettings.newBuilder().build();
        DeviceSettings.setClientId(settings, 42);
        DeviceSettings.setLang(settings, "uk");
        DeviceSettings.setRebootDailyAt(settings, 3_600_000L);
        DeviceSettings.setNtpSyncType(settings, NtpSyncMode.NTP_SYNC_DYNAMIC);
        DeviceSettings.setInactivity(settings, InactivityMode.INACTIVITY_CEC);
        DeviceSettings.setDefaultImageSize(settings, 1234L);
        DeviceSettings.setAutoScreenshotSize(settings, 300);
        DeviceSettings.setActivityPeriod(settings, ActivityPeriod.getDefaultInstance());
        DeviceSettings.setRtc(settings, true);

        // Equality compares every field set above, so any field the setters failed to store would
        // break it.
        DeviceSettings parsed = (DeviceSettings) DeviceSettings.parser().parseFrom(settings.toByteArray());
        assertEquals(settings, parsed);
        assertEquals(InactivityMode.INACTIVITY_CEC, parsed.getInactivity());
        assertTrue(parsed.hasDefaultImageSize());
        // Presence is tracked separately from value: setting ActivityPeriod to its default
        // instance still marks it present, while logo was never set and reads as absent.
        assertTrue(parsed.hasActivityPeriod());
        assertFalse(parsed.hasLogo());
    }

    @Test
    public void triggerCommandParsesAndWritesTheSameBytes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(TriggerCommand.EVENT_ID_FIELD_NUMBER, "e-1");
        out.writeInt32(TriggerCommand.TRIGGER_ID_FIELD_NUMBER, 7);
        out.writeEnum(TriggerCommand.OPERATION_FIELD_NUMBER, 2);
        out.writeInt64(TriggerCommand.ACTIVE_UNTIL_MS_FIELD_NUMBER, 1_700_000_000_000L);
        out.writeEnum(TriggerCommand.CONFLICT_POLICY_FIELD_NUMBER, 1);
        // CodedOutputStream buffers internally, so without flush the byte stream could still be
        // empty or short when it is read below.
        out.flush();

        TriggerCommand command = (TriggerCommand) TriggerCommand.parser().parseFrom(bytes.toByteArray());
        assertTrue(command.hasTriggerId());
        assertEquals(TriggerAction.TRIGGER_DEACTIVATE, command.getOperation());
        assertEquals(TriggerPolicy.TRIGGER_IGNORE_IF_BUSY, command.getConflictPolicy());
        // Byte-for-byte equality needs the parsed message to keep all five fields and write them
        // back in the same order and encoding.
        assertArrayEquals(bytes.toByteArray(), command.toByteArray());
    }
}
