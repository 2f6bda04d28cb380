/*
 * Builds a full SceneConfig through the model's builders and static setters plus hand-written
 * protobuf bytes, converts it with ScheduleConverter, and compares the whole resulting Schema with
 * one built by hand. The static helpers are also used by ConfigProtoMapperTest. bytes encodes the
 * fields a lambda writes, fade encodes a two-field pair, and built and list wrap raw generic
 * types. Clock is a time provider that returns zeros, and its time zone is the only thing the test
 * sets.
 */
package syviren;

import static org.junit.Assert.assertEquals;

import app.model.Content;
import app.model.ContentInfo2;
import app.model.ContentItem;
import app.model.ContentSlot;
import app.model.LevelConfig;
import app.model.ScaleMode;
import app.model.Scene;
import app.model.SceneConfig;
import app.model.Screen;
import app.model.VideoRegion;
import app.playlist2.BaseFragment;
import app.playlist2.ContentScale;
import app.playlist2.ItemType;
import app.playlist2.Playlist;
import app.playlist2.PlaylistEntry;
import app.playlist2.PlaylistItem;
import app.playlist2.PlaylistSource;
import app.playlist2.Schema;
import app.playlist2.TriggerDefinition;
import app.playlist2.VideoContent;
import app.playlist2.VideoLayout;
import app.time.TimeProvider;
import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.TimeZone;
import localtime.LocalTimeProvider;
import org.junit.Test;
import playlist.Alarm;

public class ScheduleConverterTest {
    /**
     * Lets a lambda write fields while still throwing the checked IOException that
     * CodedOutputStream's write methods declare.
     */
    interface Fields {
        void write(CodedOutputStream out) throws Exception;
    }

    static byte[] bytes(Fields fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // CodedOutputStream buffers internally; without flush, the last fields could be missing
        // from the returned array.
        out.flush();
        return bytes.toByteArray();
    }


    static final class Clock extends LocalTimeProvider implements TimeProvider {
        public kotlinx.coroutines.flow.StateFlow<app.time.TimeStatus> getState() { return null; }
        public long monotonicUtcMillis() { return 0L; }
        public long localTimeMillis() { return 0L; }
        public long currentUncertaintyMillis() { return 0L; }
    }

    @SuppressWarnings("unchecked")
    static <T> T built(GeneratedMessageLite.Builder builder) {
        return (T) builder.build();
    }

    static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    /**
     * Writes int64 fields 1 and 2; as fields 9 and 10 of the region, they decode into
     * BaseFragment(100, 200) and BaseFragment(300, 400) in the expected playlist.
     */
    static byte[] fade(long in, long out) throws Exception {
        return bytes(o -> { o.writeInt64(1, in); o.writeInt64(2, out); });
    }

    @Test
    public void sceneConfigConvertsToSchema() throws Exception {
        ContentItem video = built(ContentItem.newBuilder());
        ContentItem.setId(video, 1);
        ContentItem.setUrl(video, "http://127.0.0.1/a.mp4");
        ContentItem.setDurationMs(video, 5000);
        ContentItem.setContentScale(video, ScaleMode.CROP);
        Content content = built(Content.newBuilder());
        Content.setVideo(content, video);
        ContentSlot slot = built(ContentSlot.newBuilder());
        ContentSlot.setType(slot, app.model.ItemType.ITEM_ADS);
        ContentSlot.setContentId(slot, 1);
        // 10 days and 1 hour UTC, which is day 9 two hours west of UTC.
        ContentSlot.setDate(slot, 867_600_000L);
        ContentSlot.setDurationMs(slot, 5000);
        // The region is decoded from raw bytes: id 7 in field 1, the slot as field 8 and the two
        // fades as fields 9 and 10.
        VideoRegion region = (VideoRegion) VideoRegion.newBuilder().mergeFrom(bytes(o -> {
            o.writeInt32(1, 7);
            o.writeMessage(8, slot);
            o.writeByteArray(9, fade(100, 200));
            o.writeByteArray(10, fade(300, 400));
        })).build();
        Screen screen = built(Screen.newBuilder());
        Screen.setId(screen, 3);
        Screen.addPlaylists(screen, region);
        ContentInfo2 item = built(ContentInfo2.newBuilder());
        ContentInfo2.setContentId(item, 1);
        ContentInfo2.setDurationMs(item, 5000);
        LevelConfig level = built(LevelConfig.newBuilder());
        LevelConfig.setLevel(level, "RED");
        LevelConfig.addAllPlaylist(level, list(item));
        LevelConfig.setRepeatIntervalSeconds(level, -30);
        Scene alarm = built(Scene.newBuilder());
        Scene.setId(alarm, 4);
        Scene.addStartPlaylist(alarm, item);
        Scene.addLevels(alarm, level);
        SceneConfig config = built(SceneConfig.newBuilder());
        SceneConfig.addContent(config, content);
        SceneConfig.setLayout(config, screen);
        SceneConfig.addAlarms(config, alarm);
        // SceneConfig has no trigger setter: field 5 is appended as bytes.
        byte[] trigger = bytes(o -> o.writeByteArray(5, bytes(t -> {
            t.writeInt32(1, 5);
            t.writeMessage(3, item);
        })));
        // Protobuf parsing merges concatenated encodings, so appending field 5 after the
        // serialised config adds the trigger to that config.
        byte[] proto = bytes(o -> { o.writeRawBytes(config.toByteArray()); o.writeRawBytes(trigger); });
        Clock clock = new Clock();
        // With this zone, the slot date 867 600 000 ms is 241 h UTC; minus 2 h gives 239 h, and
        // 239 / 24 = 9.96 falls in day 9, the 9L of the expected PlaylistItem.
        clock.timeZone = TimeZone.getTimeZone("GMT-2");

        Schema schema = new ScheduleConverter(clock).convertSchedule((SceneConfig) SceneConfig.parser().parseFrom(proto));

        // Every playlist reference in the input is content 1 for 5000 ms, so the alarm's start
        // list, the RED level and the trigger all expect this same entry.
        PlaylistEntry entry = new PlaylistEntry(1, 5000);
        LinkedHashMap levels = new LinkedHashMap();
        levels.put("RED", new PlaylistSource(0, list(), list(entry), list()));
        Playlist playlist = new Playlist(7, 0, 0, 0, 0, false, 0, list(new PlaylistItem(ItemType.ADS, 1, 9L, 0, 5000)),
                new BaseFragment(100, 200), new BaseFragment(300, 400));
        assertEquals(new Schema(
                list(new VideoContent(1, "http://127.0.0.1/a.mp4", "", false, 0, null, false, 0, 0, 5000, ContentScale.CROP)),
                new VideoLayout(3, list(), 0, 0, list(playlist)),
                null,
                list(new Alarm(4, list(entry), list(), list(), levels)),
                list(new TriggerDefinition(5, list(), list(entry), list()))), schema);
    }
}
