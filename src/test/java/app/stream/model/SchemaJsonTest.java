/*
 * Decodes and re-encodes the Schema model with a Json instance that ignores unknown keys. The
 * tests check field defaults, content chosen by its type key, time strings, omitted defaults, the
 * required client_id and the names that enums use.
 */
package app.stream.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import org.junit.Test;

public class SchemaJsonTest {
    // the migration reads schema.json with ignoreUnknownKeys
    private static final Json JSON = JsonKt.Json(Json.Default, b -> {
        b.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    /**
     * The sample has an unknown key, an image and a stream told apart by type, and one playlist
     * item whose start time is given as text.
     */
    private static final String TEXT = "{\"client_id\":7,\"extra\":1,"
            + "\"content\":[{\"type\":\"image\",\"id\":1,\"url\":\"http://127.0.0.1/a.png\",\"size\":10,\"duration_ms\":5000},"
            + "{\"type\":\"stream\",\"id\":2,\"url\":\"rtsp://127.0.0.1/s\",\"backup_urls\":[\"rtsp://127.0.0.1/b\"]}],"
            + "\"layouts\":[{\"id\":1,\"width\":1920,\"height\":1080,\"playlists\":[{\"id\":1,\"width\":1920,\"height\":1080,"
            + "\"top\":0,\"left\":0,\"content\":[{\"i\":1,\"t\":\"08:00\",\"s\":5000}]}]}]}";

    private static Schema decode(String text) {
        return (Schema) JSON.decodeFromString(Schema.Companion.serializer(), text);
    }

    @Test
    public void decodesDefaultsAndContentByType() {
        Schema schema = decode(TEXT);
        assertEquals(7, schema.clientId);
        // These values are absent from the sample, so they come from the model's defaults.
        assertEquals(60L, schema.rebootOnSleepDelay);
        assertEquals(300, schema.autoScreenshotSize);
        assertTrue(schema.playOldDay);
        assertEquals(PowerMode.NONE, schema.inactivity);
        assertTrue(schema.alarms.isEmpty());
        assertTrue(schema.content.get(0) instanceof ImageContent);
        StreamContent stream = (StreamContent) schema.content.get(1);
        // The timeout of 5000 and the volume of 100 are defaults as well; only backup_urls was
        // given.
        assertEquals(5000L, stream.timeout);
        assertEquals(100, stream.volume);
        assertEquals("rtsp://127.0.0.1/b", stream.backupUrls.get(0));
        PlaylistItem item = (PlaylistItem) ((Playlist) ((VideoLayout) schema.layouts.get(0)).playlists.get(0)).content.get(0);
        assertEquals(ContentKind.CONTENT, item.type);
        // The text "08:00" becomes 8 hours in milliseconds, which is 28 800 000.
        assertEquals(8 * 3_600_000L, item.startTime);
    }

    @Test
    public void encodesWithoutDefaultsAndDecodesEqual() {
        Schema schema = decode(TEXT);
        String text = JSON.encodeToString(Schema.Companion.serializer(), schema);
        // Encoding leaves out fields that still hold their defaults, such as volume and alarms,
        // while the type key stays.
        assertTrue(text, text.contains("\"type\":\"stream\""));
        assertFalse(text, text.contains("rotation"));
        assertFalse(text, text.contains("volume"));
        assertFalse(text, text.contains("alarms"));
        // Decoding the shorter text gives back an equal schema, so nothing is lost by leaving
        // defaults out.
        assertEquals(schema, decode(text));
    }

    @Test(expected = MissingFieldException.class)
    public void missingClientIdThrows() {
        // client_id has no default, so its absence throws.
        decode("{\"content\":[]}");
    }

    @Test
    public void enumCompanionsMapNames() {
        assertEquals(PowerMode.BACKLIGHT, JSON.decodeFromString(PowerMode.Companion.serializer(), "\"backlight\""));
        assertEquals("\"fit\"", JSON.encodeToString(ImageFit.Companion.serializer(), ImageFit.FIT));
        // PlaylistItem.serializers holds lazy child serializers, and its first one is used here
        // for ContentKind.
        assertEquals("\"ads\"", JSON.encodeToString((KSerializer) PlaylistItem.serializers[0].getValue(), ContentKind.ADS));
    }
}
