/*
 * Builds a SceneConfig tree of protobuf-lite messages, serialises it and parses the bytes back. It
 * checks equality and that set and unset fields keep their presence. Messages are made empty with
 * built() and then filled through static setters that take the message as their first argument,
 * child before parent. A trigger, which has no setter, is added by appending its encoded field to
 * the serialised config. A second test checks how an enum number outside the enum is read and that
 * UNRECOGNIZED cannot be set.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SceneConfigTest {

    @SuppressWarnings("unchecked")
    static <T> T built(GeneratedMessageLite.Builder builder) {
        return (T) builder.build();
    }

    @Test
    public void sceneConfigBuiltBySettersParsesBackFromItsBytes() throws Exception {
        ContentItem video = built(ContentItem.newBuilder());
        // The setters act on the instance built above rather than on a builder.
        ContentItem.setId(video, 1);
        ContentItem.setUrl(video, "http://127.0.0.1/a.mp4");
        ContentItem.setPicture(video, "a.png");
        ContentItem.setContentScale(video, ScaleMode.FIT);
        Content videoContent = built(Content.newBuilder());
        Content.setVideo(videoContent, video);
        Visualizer visualizer = built(Visualizer.newBuilder());
        Visualizer.setType(visualizer, WipeType.LINE_MIRRORED);
        Visualizer.setYr(visualizer, 0.5f);
        Track stream = built(Track.newBuilder());
        Track.addAllBackupUrls(stream, List.of("http://127.0.0.1/b"));
        Track.addAllBackupFiles(stream, List.of(3, 4));
        Track.setVisualizer(stream, visualizer);
        Content streamContent = built(Content.newBuilder());
        Content.setStream(streamContent, stream);

        // The same slot is put into both the video region and the audio slide.
        ContentSlot slot = built(ContentSlot.newBuilder());
        ContentSlot.setType(slot, ItemType.ITEM_ADS);
        ContentSlot.setContentId(slot, 1);
        ContentSlot.setDate(slot, 19000);
        VideoRegion region = built(VideoRegion.newBuilder());
        VideoRegion.setWidth(region, 1920);
        VideoRegion.addContent(region, slot);
        DaySchedule day = built(DaySchedule.newBuilder());
        DaySchedule.setWeekDay(day, 3);
        Screen screen = built(Screen.newBuilder());
        Screen.addSchedule(screen, day);
        Screen.addPlaylists(screen, region);
        Slide audio = built(Slide.newBuilder());
        Slide.addContent(audio, slot);

        ContentInfo2 item = built(ContentInfo2.newBuilder());
        ContentInfo2.setContentId(item, 1);
        ContentInfo2.setDurationMs(item, 5000);
        LevelConfig level = built(LevelConfig.newBuilder());
        LevelConfig.setLevel(level, "high");
        LevelConfig.addAllPlaylist(level, new ArrayList<>(List.of(item)));
        Scene alarm = built(Scene.newBuilder());
        Scene.addStartPlaylist(alarm, item);
        Scene.addLevels(alarm, level);

        SceneConfig config = built(SceneConfig.newBuilder());
        SceneConfig.addContent(config, videoContent);
        SceneConfig.addContent(config, streamContent);
        SceneConfig.setLayout(config, screen);
        SceneConfig.setAudio(config, audio);
        SceneConfig.addAlarms(config, alarm);

        SceneConfig parsed = (SceneConfig) SceneConfig.parser().parseFrom(config.toByteArray());
        // Equality compares every field, so anything lost or changed in the round trip fails here.
        assertEquals(config, parsed);
        Content first = (Content) parsed.getContent().get(0);
        assertTrue(first.getVideo().hasPicture());
        assertEquals(ScaleMode.FIT, first.getVideo().getContentScale());
        Track parsedStream = ((Content) parsed.getContent().get(1)).getStream();
        assertEquals(WipeType.LINE_MIRRORED, parsedStream.getVisualizer().getType());
        // Backup files were added as 3 and 4, so index 1 holds 4.
        assertEquals(4, parsedStream.getBackupFilesList().getInt(1));
        ContentSlot parsedSlot = (ContentSlot) ((VideoRegion) parsed.getLayout().getPlaylists().get(0)).getContent().get(0);
        // The date was set to 19000, so its presence must survive parsing.
        assertTrue(parsedSlot.hasDate());
        assertEquals(ItemType.ITEM_ADS, parsedSlot.getType());
        assertTrue(parsed.hasAudio());
        // Video fade was never set and must still read as absent.
        assertFalse(((VideoRegion) parsed.getLayout().getPlaylists().get(0)).hasVideoFade());
        LevelConfig parsedLevel = (LevelConfig) ((Scene) parsed.getAlarms().get(0)).getLevelsList().get(0);
        assertEquals(5000, ((ContentInfo2) parsedLevel.getPlaylist().get(0)).getDurationMs());

        // Triggers have no setters: field 5 is written by hand, a PlaylistStatus {id 2, active_playlist [item]}.
        ByteArrayOutputStream trigger = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(trigger);
        // Field 1 carries the id 2 and field 3 the item, matching the asserts at the end.
        out.writeInt32(1, 2);
        out.writeMessage(3, item);
        // CodedOutputStream buffers, so without flush the trigger bytes would be empty or short.
        out.flush();
        ByteArrayOutputStream withTrigger = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(withTrigger);
        out.writeRawBytes(config.toByteArray());
        // Parsing concatenated fields merges them, so the config's own bytes followed by a
        // length-delimited field 5 give the same config plus one trigger.
        out.writeByteArray(5, trigger.toByteArray());
        out.flush();
        PlaylistStatus status = (PlaylistStatus) ((SceneConfig) SceneConfig.parser().parseFrom(withTrigger.toByteArray())).getTriggers().get(0);
        assertEquals(2, status.getId());
        assertEquals(item, status.getActivePlaylist().get(0));
    }

    @Test
    public void unknownEnumNumberReadsAsUnrecognizedAndCannotBeWritten() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(ContentItem.CONTENT_SCALE_FIELD_NUMBER, 7);
        out.flush();
        ContentItem item = (ContentItem) ContentItem.getDefaultInstance().getParserForType().parseFrom(bytes.toByteArray());
        // The parsed value reads as UNRECOGNIZED, so 7 is outside ScaleMode.
        assertEquals(ScaleMode.UNRECOGNIZED, item.getContentScale());

        ContentSlot slot = built(ContentSlot.newBuilder());
        try {
            // UNRECOGNIZED has no wire number, so the setter throws IllegalArgumentException,
            // which the empty catch accepts.
            ContentSlot.setType(slot, ItemType.UNRECOGNIZED);
            // Reached only if no exception was thrown; AssertionError is not caught by the handler
            // below.
            throw new AssertionError("UNRECOGNIZED has no number");
        } catch (IllegalArgumentException expected) {
        }
    }
}
