/*
 * Decodes and encodes the API's update status and alarm state with Json.Default, checking which
 * fields are required, which take defaults and what encoding leaves out.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import java.util.List;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

public class ApiUpdateJsonTest {

    @Test
    public void decodesUpdateStatusWithBothFields() {
        ApiUpdateStatus status = (ApiUpdateStatus) Json.Default.decodeFromString(ApiUpdateStatus.Companion.serializer(),
                "{\"code\":12,\"url\":\"http://127.0.0.1/app.apk\"}");
        assertEquals(12, status.code);
        assertEquals("http://127.0.0.1/app.apk", status.url);
    }

    @Test(expected = MissingFieldException.class)
    public void updateStatusWithoutUrlIsRejected() {
        // url has no default, so a body with only code fails with MissingFieldException.
        Json.Default.decodeFromString(ApiUpdateStatus.Companion.serializer(), "{\"code\":12}");
    }

    @Test
    public void alarmStateTakesDefaultsForAbsentFields() {
        ApiAlarmState state = (ApiAlarmState) Json.Default.decodeFromString(ApiAlarmState.Companion.serializer(),
                "{\"protocol_version\":2,\"alarm_id\":5,\"active_levels\":[\"red\"],\"level\":\"red\",\"red_started_at_ms\":1700000000000}");
        assertEquals(2, state.protocolVersion);
        assertEquals(5, state.alarmId);
        assertEquals(List.of("red"), state.activeLevels);
        assertEquals(1700000000000L, state.redStartedAtMs);
        // revision and updatedAtMs are absent from the input, so both decode to 0.
        assertEquals(0L, state.revision);
        assertEquals(0L, state.updatedAtMs);
    }

    @Test
    public void alarmStateEncodingLeavesDefaultsOut() {
        ApiAlarmState state = (ApiAlarmState) Json.Default.decodeFromString(ApiAlarmState.Companion.serializer(),
                "{\"alarm_id\":3,\"revision\":9}");
        String text = Json.Default.encodeToString(ApiAlarmState.Companion.serializer(), state);
        // Json.Default does not encode values equal to their defaults, so only the two fields
        // given in the input come back.
        assertEquals("{\"alarm_id\":3,\"revision\":9}", text);
    }
}
