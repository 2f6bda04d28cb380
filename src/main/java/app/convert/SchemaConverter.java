/*
 * Converts a parsed legacy Schema into protobuf messages through two public entry points: toLayout
 * builds DeviceSettings and toSceneConfig builds SceneConfig. Each message starts as an empty
 * build from its builder through empty() and is then filled by the message classes' static setters
 * and adders. Private helpers convert the nested parts and are shared: toDay and toSlot serve both
 * video and audio layouts, and toInfos serves every alarm playlist. Schema lists arrive untyped
 * and are cast one element at a time, so an element of the wrong class fails with
 * ClassCastException. The two entry points share no state and can be called in any order.
 */
package app.convert;

import app.model.AdvancedPage;
import app.model.Content;
import app.model.ContentInfo2;
import app.model.ContentItem;
import app.model.ContentSlot;
import app.model.DaySchedule;
import app.model.ItemType;
import app.model.LevelConfig;
import app.model.MediaItem;
import app.model.Page;
import app.model.ScaleMode;
import app.model.ScaledContentItem;
import app.model.Scene;
import app.model.SceneConfig;
import app.model.Screen;
import app.model.Slide;
import app.model.Track;
import app.model.VideoRegion;
import app.model.Visualizer;
import app.model.WipeType;
import app.stream.model.Alarm;
import app.stream.model.AlarmLevelPlaylists;
import app.stream.model.AlarmPlaylistItem;
import app.stream.model.AudioContent;
import app.stream.model.AudioLayout;
import app.stream.model.ContentKind;
import app.stream.model.ImageContent;
import app.stream.model.ImageFit;
import app.stream.model.Playlist;
import app.stream.model.PlaylistItem;
import app.stream.model.Schema;
import app.stream.model.ScheduleItem;
import app.stream.model.SoundVisualizer;
import app.stream.model.StreamContent;
import app.stream.model.VideoContent;
import app.stream.model.VideoLayout;
import app.stream.model.VideoStreamContent;
import app.stream.model.WebpageContent;
import app.stream.model.YoutubeContent;
import app.telemetry.DeviceSettings;
import app.telemetry.InactivityMode;
import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the legacy schema.json model into the two protobuf stores: the device settings (layout store)
 * and the scene config. Only fields the protobuf messages still carry are written.
 */
public final class SchemaConverter {

    /**
     * Only static methods; no instance is ever created.
     */
    private SchemaConverter() {
    }

    /**
     * The result type is taken from the caller's assignment, so a mismatch between builder and
     * target surfaces as a ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T> T empty(GeneratedMessageLite.Builder builder) {
        return (T) builder.build();
    }

    /** Device and player settings of the schema. */
    public static DeviceSettings toLayout(Schema schema) {
        // Nullable strings below are set only when present, because protobuf string setters reject
        // null; when absent, the field keeps its empty default.
        DeviceSettings settings = empty(DeviceSettings.newBuilder());
        DeviceSettings.setClientId(settings, schema.clientId);
        DeviceSettings.setRotation(settings, schema.rotation);
        if (schema.lang != null) {
            DeviceSettings.setLang(settings, schema.lang);
        }
        if (schema.logo != null) {
            DeviceSettings.setLogo(settings, schema.logo);
        }
        DeviceSettings.setRebootOnSleep(settings, schema.rebootOnSleep);
        DeviceSettings.setRebootOnSleepDelay(settings, schema.rebootOnSleepDelay);
        if (schema.rebootAt != null) {
            DeviceSettings.setRebootDailyAt(settings, schema.rebootAt);
        }
        DeviceSettings.setRtc(settings, schema.rtc);
        DeviceSettings.setProofOfPlayPeriod(settings, schema.proofOfPlayPeriod);
        DeviceSettings.setAutoScreenshot(settings, schema.autoScreenshotPeriod);
        DeviceSettings.setAutoScreenshotSize(settings, schema.autoScreenshotSize);
        if (schema.defaultImageUrl != null) {
            DeviceSettings.setDefaultImageUrl(settings, schema.defaultImageUrl);
        }
        DeviceSettings.setDefaultImageSize(settings, schema.defaultImageSize);
        // The protobuf enum has no backlight value; backlight stays at none.
        if (schema.inactivity != null) {
            switch (schema.inactivity) {
                case SLEEP:
                    DeviceSettings.setInactivity(settings, InactivityMode.INACTIVITY_SLEEP);
                    break;
                case CEC:
                    DeviceSettings.setInactivity(settings, InactivityMode.INACTIVITY_CEC);
                    break;
                // Every StandbyMode value other than SLEEP and CEC ends here.
                default:
                    DeviceSettings.setInactivity(settings, InactivityMode.INACTIVITY_NONE);
                    break;
            }
        }
        DeviceSettings.setPlayOldDay(settings, schema.playOldDay);
        return settings;
    }

    /** Content catalogue, first video layout, first audio layout and alarms of the schema. */
    public static SceneConfig toSceneConfig(Schema schema) {
        SceneConfig config = empty(SceneConfig.newBuilder());
        // toContent returns null for an item of an unrecognised class, so such items are skipped
        // and the rest keep their order.
        for (Object item : schema.content) {
            Content content = toContent(item);
            if (content != null) {
                SceneConfig.addContent(config, content);
            }
        }
        // Only the first layout is converted; the cast fails if that element is not a VideoLayout.
        if (!schema.layouts.isEmpty()) {
            SceneConfig.setLayout(config, toScreen((VideoLayout) schema.layouts.get(0)));
        }
        // As with layouts, only the first audio layout is kept.
        if (!schema.audio.isEmpty()) {
            SceneConfig.setAudio(config, toSlide((AudioLayout) schema.audio.get(0)));
        }
        // Unlike layouts, every alarm is converted, in schema order.
        for (Object alarm : schema.alarms) {
            SceneConfig.addAlarms(config, toScene((Alarm) alarm));
        }
        return config;
    }

    private static Content toContent(Object item) {
        // Created before the type is known; for an unrecognised item it is discarded and null is
        // returned.
        Content content = empty(Content.newBuilder());
        if (item instanceof VideoContent) {
            VideoContent v = (VideoContent) item;
            ContentItem video = empty(ContentItem.newBuilder());
            ContentItem.setId(video, v.id);
            ContentItem.setUrl(video, v.url);
            ContentItem.setName(video, v.name);
            ContentItem.setMenu(video, v.menu);
            ContentItem.setMenuOrder(video, v.menuOrder);
            if (v.picture != null) {
                ContentItem.setPicture(video, v.picture);
            }
            ContentItem.setPrepare(video, v.prepare);
            ContentItem.setVolume(video, v.volume);
            ContentItem.setSize(video, v.size);
            // VideoContent keeps its length in duration, while the other types read durationMs.
            ContentItem.setDurationMs(video, v.duration);
            // FIT maps to FIT, and every other fit value, null included, maps to CROP.
            ContentItem.setContentScale(video, v.contentScale == ImageFit.FIT ? ScaleMode.FIT : ScaleMode.CROP);
            Content.setVideo(content, video);
        } else if (item instanceof ImageContent) {
            ImageContent v = (ImageContent) item;
            ScaledContentItem image = empty(ScaledContentItem.newBuilder());
            ScaledContentItem.setId(image, v.id);
            ScaledContentItem.setUrl(image, v.url);
            ScaledContentItem.setName(image, v.name);
            ScaledContentItem.setMenu(image, v.menu);
            ScaledContentItem.setMenuOrder(image, v.menuOrder);
            if (v.picture != null) {
                ScaledContentItem.setPicture(image, v.picture);
            }
            ScaledContentItem.setPrepare(image, v.prepare);
            ScaledContentItem.setVolume(image, v.volume);
            ScaledContentItem.setSize(image, v.size);
            ScaledContentItem.setDurationMs(image, v.durationMs);
            ScaledContentItem.setContentScale(image, v.contentScale == ImageFit.FIT ? ScaleMode.FIT : ScaleMode.CROP);
            Content.setImage(content, image);
        } else if (item instanceof AudioContent) {
            AudioContent v = (AudioContent) item;
            MediaItem audio = empty(MediaItem.newBuilder());
            MediaItem.setId(audio, v.id);
            MediaItem.setUrl(audio, v.url);
            MediaItem.setName(audio, v.name);
            MediaItem.setMenu(audio, v.menu);
            MediaItem.setMenuOrder(audio, v.menuOrder);
            if (v.picture != null) {
                MediaItem.setPicture(audio, v.picture);
            }
            MediaItem.setPrepare(audio, v.prepare);
            MediaItem.setVolume(audio, v.volume);
            MediaItem.setSize(audio, v.size);
            MediaItem.setDurationMs(audio, v.durationMs);
            if (v.visualizer != null) {
                MediaItem.setVisualizer(audio, toVisualizer(v.visualizer));
            }
            Content.setAudio(content, audio);
        } else if (item instanceof StreamContent) {
            StreamContent v = (StreamContent) item;
            Track stream = empty(Track.newBuilder());
            Track.setId(stream, v.id);
            Track.setUrl(stream, v.url);
            Track.setName(stream, v.name);
            Track.setMenu(stream, v.menu);
            Track.setMenuOrder(stream, v.menuOrder);
            if (v.picture != null) {
                Track.setPicture(stream, v.picture);
            }
            Track.setPrepare(stream, v.prepare);
            Track.setVolume(stream, v.volume);
            // Backup URLs and files are appended in list order.
            Track.addAllBackupUrls(stream, v.backupUrls);
            Track.addAllBackupFiles(stream, v.backupFiles);
            // The stream's timeout is stored as its loadWait.
            Track.setLoadWait(stream, v.timeout);
            if (v.visualizer != null) {
                Track.setVisualizer(stream, toVisualizer(v.visualizer));
            }
            Content.setStream(content, stream);
        } else if (item instanceof VideoStreamContent) {
            VideoStreamContent v = (VideoStreamContent) item;
            Page page = empty(Page.newBuilder());
            // The video stream's id comes from its contentId field, not from an id field as in the
            // other types.
            Page.setId(page, v.contentId);
            Page.setUrl(page, v.url);
            Page.setName(page, v.name);
            Page.setMenu(page, v.menu);
            Page.setMenuOrder(page, v.menuOrder);
            if (v.picture != null) {
                Page.setPicture(page, v.picture);
            }
            Page.setPrepare(page, v.prepare);
            Page.setVolume(page, v.volume);
            Page.setLoadWait(page, v.timeout);
            Content.setVideoStream(content, page);
        } else if (item instanceof WebpageContent) {
            WebpageContent v = (WebpageContent) item;
            AdvancedPage webpage = empty(AdvancedPage.newBuilder());
            AdvancedPage.setId(webpage, v.id);
            AdvancedPage.setUrl(webpage, v.url);
            AdvancedPage.setName(webpage, v.name);
            AdvancedPage.setMenu(webpage, v.menu);
            AdvancedPage.setMenuOrder(webpage, v.menuOrder);
            if (v.picture != null) {
                AdvancedPage.setPicture(webpage, v.picture);
            }
            AdvancedPage.setPrepare(webpage, v.prepare);
            AdvancedPage.setVolume(webpage, v.volume);
            // Web pages carry caching, offline display, refresh, backup and scale settings that
            // the other content types do not.
            AdvancedPage.setNoCache(webpage, v.noCache);
            AdvancedPage.setDisplayOffline(webpage, v.displayOffline);
            AdvancedPage.setRefreshInterval(webpage, v.refreshInterval);
            AdvancedPage.setLoadWait(webpage, v.timeout);
            AdvancedPage.addAllBackupUrls(webpage, v.backupUrls);
            AdvancedPage.addAllBackupFiles(webpage, v.backupFiles);
            AdvancedPage.setScale(webpage, v.scale);
            Content.setWebpage(content, webpage);
        } else if (item instanceof YoutubeContent) {
            YoutubeContent v = (YoutubeContent) item;
            // Written fully qualified because the name PlaylistItem is already imported from the
            // stream model.
            app.model.PlaylistItem youtube = empty(app.model.PlaylistItem.newBuilder());
            app.model.PlaylistItem.setId(youtube, v.id);
            app.model.PlaylistItem.setUrl(youtube, v.url);
            app.model.PlaylistItem.setName(youtube, v.name);
            app.model.PlaylistItem.setMenu(youtube, v.menu);
            app.model.PlaylistItem.setMenuOrder(youtube, v.menuOrder);
            if (v.picture != null) {
                app.model.PlaylistItem.setPicture(youtube, v.picture);
            }
            app.model.PlaylistItem.setPrepare(youtube, v.prepare);
            app.model.PlaylistItem.setVolume(youtube, v.volume);
            app.model.PlaylistItem.setDurationMs(youtube, v.duration);
            Content.setYoutube(content, youtube);
        } else {
            return null;
        }
        return content;
    }

    private static Visualizer toVisualizer(SoundVisualizer v) {
        Visualizer visualizer = empty(Visualizer.newBuilder());
        // The match is by constant name, so each SoundVisualizer type needs a WipeType constant of
        // the same name; otherwise valueOf throws IllegalArgumentException, and a null type throws
        // NullPointerException.
        Visualizer.setType(visualizer, WipeType.valueOf(v.type.name()));
        Visualizer.setWidth(visualizer, v.width);
        Visualizer.setColor(visualizer, v.color);
        Visualizer.setLines(visualizer, v.lines);
        Visualizer.setLineWidth(visualizer, v.lineWidth);
        Visualizer.setPower(visualizer, v.power);
        Visualizer.setBeat(visualizer, v.beat);
        Visualizer.setYr(visualizer, v.yr);
        return visualizer;
    }

    private static DaySchedule toDay(ScheduleItem item) {
        DaySchedule day = empty(DaySchedule.newBuilder());
        // Copies the weekday and the start and end values unchanged, with no range checks.
        DaySchedule.setWeekDay(day, item.weekDay);
        DaySchedule.setStart(day, item.start);
        DaySchedule.setEnd(day, item.end);
        return day;
    }

    private static ContentSlot toSlot(PlaylistItem item) {
        ContentSlot slot = empty(ContentSlot.newBuilder());
        // ADS becomes ITEM_ADS, and every other kind becomes ITEM_CONTENT.
        ContentSlot.setType(slot, item.type == ContentKind.ADS ? ItemType.ITEM_ADS : ItemType.ITEM_CONTENT);
        ContentSlot.setContentId(slot, item.contentId);
        // The date is optional; without one, the slot keeps the protobuf default.
        if (item.date != null) {
            ContentSlot.setDate(slot, item.date);
        }
        ContentSlot.setStartTimeMs(slot, item.startTime);
        ContentSlot.setDurationMs(slot, item.duration);
        return slot;
    }

    private static Screen toScreen(VideoLayout layout) {
        Screen screen = empty(Screen.newBuilder());
        Screen.setId(screen, layout.id);
        Screen.setWidth(screen, layout.width);
        Screen.setHeight(screen, layout.height);
        // Schedule entries are converted in order, one DaySchedule for each ScheduleItem.
        for (Object item : layout.schedule) {
            Screen.addSchedule(screen, toDay((ScheduleItem) item));
        }
        for (Object item : layout.playlists) {
            Playlist playlist = (Playlist) item;
            // Each playlist becomes one region with its geometry, mute and buffer flags, and its
            // slots in their original order.
            VideoRegion region = empty(VideoRegion.newBuilder());
            VideoRegion.setId(region, playlist.id);
            VideoRegion.setWidth(region, playlist.width);
            VideoRegion.setHeight(region, playlist.height);
            VideoRegion.setTop(region, playlist.top);
            VideoRegion.setLeft(region, playlist.left);
            VideoRegion.setMute(region, playlist.mute);
            VideoRegion.setVideoBuffer(region, playlist.videoBuffer);
            for (Object slot : playlist.content) {
                VideoRegion.addContent(region, toSlot((PlaylistItem) slot));
            }
            Screen.addPlaylists(screen, region);
        }
        return screen;
    }

    private static Slide toSlide(AudioLayout layout) {
        Slide slide = empty(Slide.newBuilder());
        Slide.setId(slide, layout.id);
        // An audio layout has no geometry, only schedule days and content slots.
        for (Object item : layout.schedule) {
            Slide.addSchedule(slide, toDay((ScheduleItem) item));
        }
        for (Object item : layout.content) {
            Slide.addContent(slide, toSlot((PlaylistItem) item));
        }
        return slide;
    }

    /**
     * Returns a raw list of ContentInfo2, so callers either cast each element back or pass the
     * whole list to an addAll adder.
     */
    private static ArrayList toInfos(List items) {
        ArrayList infos = new ArrayList();
        for (Object item : items) {
            ContentInfo2 info = empty(ContentInfo2.newBuilder());
            ContentInfo2.setContentId(info, ((AlarmPlaylistItem) item).contentId);
            ContentInfo2.setDurationMs(info, ((AlarmPlaylistItem) item).duration);
            infos.add(info);
        }
        return infos;
    }

    private static Scene toScene(Alarm alarm) {
        Scene scene = empty(Scene.newBuilder());
        Scene.setId(scene, alarm.id);
        // The start, main and end playlists are converted separately, so the three keep their own
        // order.
        for (Object info : toInfos(alarm.startPlaylist)) {
            Scene.addStartPlaylist(scene, (ContentInfo2) info);
        }
        for (Object info : toInfos(alarm.playlist)) {
            Scene.addPlaylist(scene, (ContentInfo2) info);
        }
        for (Object info : toInfos(alarm.endPlaylist)) {
            Scene.addEndPlaylist(scene, (ContentInfo2) info);
        }
        // Each alarm level gets its own three playlists and its repeat interval, copied as given.
        for (Object item : alarm.levels) {
            AlarmLevelPlaylists levels = (AlarmLevelPlaylists) item;
            LevelConfig level = empty(LevelConfig.newBuilder());
            LevelConfig.setLevel(level, levels.level);
            LevelConfig.addAllStartPlaylist(level, toInfos(levels.startPlaylist));
            LevelConfig.addAllPlaylist(level, toInfos(levels.playlist));
            LevelConfig.addAllEndPlaylist(level, toInfos(levels.endPlaylist));
            LevelConfig.setRepeatIntervalSeconds(level, levels.repeatIntervalSeconds);
            Scene.addLevels(scene, level);
        }
        return scene;
    }
}
