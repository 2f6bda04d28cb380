/*
 * Converts a SceneConfig into the player's Schema. Each content entry becomes one typed item, the
 * optional screen layout becomes region playlists, and the optional audio block becomes
 * AudioSettings. Alarms and triggers become objects built from playlist references.
 * convertSchedule drives the whole pass: it calls convertLayout for audio and stream visualizers,
 * convertEvent for every region and audio slot, and convertPlaylistRef for every alarm, level and
 * trigger list. Lists keep their input order, and missing optional parts come out as null. The
 * only state is the injected clock, which is read only when a slot carries a date.
 */
package syviren;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import localtime.LocalTimeProvider;

import app.model.AdvancedPage;
import app.model.MediaItem;
import app.model.ClipItem;
import app.model.Content;
import app.model.ContentInfo2;
import app.model.ContentSlot;
import app.model.DaySchedule;
import app.model.FadeTiming;
import app.model.LevelConfig;
import app.model.Page;
import app.model.PlaylistStatus;
import app.model.ScaledContentItem;
import app.model.Scene;
import app.model.SceneConfig;
import app.model.Screen;
import app.playlist2.AudioSettings;
import app.model.Track;
import app.model.ContentItem;
import app.model.VideoRegion;
import app.model.Visualizer;
import kotlin.NoWhenBranchMatchedException;

import playlist.Alarm;
import playlist.ClipContent;
import app.playlist2.ContentScale;
import app.playlist2.BaseFragment;
import app.playlist2.ImageContent;
import app.playlist2.Playlist;
import app.playlist2.PlaylistEntry;
import app.playlist2.PlaylistItem;
import app.playlist2.PlaylistSource;
import app.playlist2.ItemType;
import app.playlist2.ScheduleItem;
import app.playlist2.Schema;
import app.model.Slide;
import app.playlist2.SoundVisualizer;
import app.playlist2.StreamContent;
import playlist.TimedContent;
import app.playlist2.TrackItem;
import app.playlist2.TriggerDefinition;
import app.playlist2.VideoContent;
import app.playlist2.VideoLayout;
import app.playlist2.VideoStreamContent;
import app.playlist2.VisualizerType;
import app.playlist2.WebpageContent;

import app.telemetry2.TimeFormat;

import app.time.TimeProvider;

/**
 * Apart from the clock it holds no state, so one instance can convert many configs.
 * convertPlaylistRef and convertLayout are static and need no instance.
 */
public final class ScheduleConverter {
    /**
     * Only convertEvent reads this field, and it casts it to LocalTimeProvider to get the time
     * zone. Any other TimeProvider fails with ClassCastException, but only when a slot with a date
     * is converted.
     */
    public final TimeProvider clock;

    public ScheduleConverter(TimeProvider clock) {
        this.clock = clock;
    }


    /**
     * Keeps only the content id and the duration of a reference. Every alarm, level and trigger
     * list in convertSchedule goes through this one mapping.
     */
    public static PlaylistEntry convertPlaylistRef(ContentInfo2 ref) {
        return new PlaylistEntry(ref.getContentId(), ref.getDurationMs());
    }

    /**
     * Builds the Schema in five passes: content, layout, audio, alarms, triggers. None of them
     * reads another's output, so an invalid content entry throws before the layout is even looked
     * at.
     */
    public final Schema convertSchedule(SceneConfig proto) {
        VideoLayout videoLayout;
        AudioSettings slide;
        List contentList = proto.getContent();
        // Pre-sized to the content count. Items are appended in input order, so the n-th Content
        // becomes the n-th entry of the Schema's content list.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(contentList, 10));
        Iterator contentIterator = contentList.iterator();
        while (contentIterator.hasNext()) {
            Content content = (Content) contentIterator.next();
            Object item;
            // The kinds are checked in a fixed order: video, image, audio, stream, video stream,
            // youtube, webpage, elevator. The first one present wins, so a Content with several
            // kinds set keeps only the earliest. A Content with none set reaches the
            // IllegalArgumentException below.
            ContentItem video = content.hasVideo() ? content.getVideo() : null;
            if (video != null) {
                // FIT is the default, and only ordinal 0 replaces it with CROP. Ordinals 1 and 2
                // both keep FIT, so a source scale at ordinal 2 still plays as FIT. Any other
                // ordinal throws NoWhenBranchMatchedException.
                ContentScale videoScale = ContentScale.FIT;
                int videoScaleIndex = video.getContentScale().ordinal();
                if (videoScaleIndex == 0) {
                    videoScale = ContentScale.CROP;
                } else if (videoScaleIndex != 1 && videoScaleIndex != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                // An unset picture becomes null. The other fields, including size and duration,
                // pass through unchanged.
                item = new VideoContent(
                    video.getId(),
                    video.getUrl(),
                    video.getName(),
                    video.getMenu(),
                    video.getMenuOrder(),
                    video.hasPicture() ? video.getPicture() : null,
                    video.getPrepare(),
                    video.getVolume(),
                    video.getSize(),
                    video.getDurationMs(),
                    videoScale
                );
            } else {
                // Images use the same scale mapping as video: ordinal 0 gives CROP, ordinals 1 and
                // 2 give FIT, and anything else throws.
                ScaledContentItem image = content.hasImage() ? content.getImage() : null;
                if (image != null) {
                    ContentScale imageScale = ContentScale.FIT;
                    int imageScaleIndex = image.getContentScale().ordinal();
                    if (imageScaleIndex == 0) {
                        imageScale = ContentScale.CROP;
                    } else if (imageScaleIndex != 1 && imageScaleIndex != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    item = new ImageContent(
                        image.getId(),
                        image.getUrl(),
                        image.getName(),
                        image.getMenu(),
                        image.getMenuOrder(),
                        image.hasPicture() ? image.getPicture() : null,
                        image.getPrepare(),
                        image.getVolume(),
                        image.getSize(),
                        image.getDurationMs(),
                        imageScale
                    );
                } else {
                    MediaItem audio = content.hasAudio() ? content.getAudio() : null;
                    if (audio != null) {
                        // The visualizer goes through convertLayout only when it is set; otherwise
                        // the TrackItem gets null. Streams below follow the same rule.
                        Visualizer audioVisualizer = audio.hasVisualizer() ? audio.getVisualizer() : null;
                        item = new TrackItem(
                            audio.getId(),
                            audio.getUrl(),
                            audio.getName(),
                            audio.getMenu(),
                            audio.getMenuOrder(),
                            audio.hasPicture() ? audio.getPicture() : null,
                            audio.getPrepare(),
                            audio.getVolume(),
                            audio.getSize(),
                            audio.getDurationMs(),
                            audioVisualizer != null ? convertLayout(audioVisualizer) : null
                        );
                    } else {
                        Track stream = content.hasStream() ? content.getStream() : null;
                        if (stream != null) {
                            // Streams carry backup URL and backup file lists plus a load wait, in
                            // place of the size and duration that file items carry.
                            Visualizer streamVisualizer = stream.hasVisualizer() ? stream.getVisualizer() : null;
                            item = new StreamContent(
                                stream.getId(),
                                stream.getUrl(),
                                stream.getName(),
                                stream.getMenu(),
                                stream.getMenuOrder(),
                                stream.hasPicture() ? stream.getPicture() : null,
                                stream.getPrepare(),
                                stream.getVolume(),
                                stream.getBackupUrlsList(),
                                stream.getBackupFilesList(),
                                stream.getLoadWait(),
                                streamVisualizer != null ? convertLayout(streamVisualizer) : null
                            );
                        } else {
                            // Video streams carry a load wait but no size, duration or visualizer.
                            Page videoStream = content.hasVideoStream() ? content.getVideoStream() : null;
                            if (videoStream != null) {
                                item = new VideoStreamContent(
                                    videoStream.getId(),
                                    videoStream.getUrl(),
                                    videoStream.getName(),
                                    videoStream.getMenu(),
                                    videoStream.getMenuOrder(),
                                    videoStream.hasPicture() ? videoStream.getPicture() : null,
                                    videoStream.getPrepare(),
                                    videoStream.getVolume(),
                                    videoStream.getLoadWait()
                                );
                            } else {
                                // Fully qualified because the simple name PlaylistItem already
                                // refers to the imported app.playlist2 type that convertEvent
                                // returns. This source type maps to TimedContent, which keeps a
                                // duration.
                                app.model.PlaylistItem youtube = content.hasYoutube() ? content.getYoutube() : null;
                                if (youtube != null) {
                                    item = new TimedContent(
                                        youtube.getId(),
                                        youtube.getUrl(),
                                        youtube.getName(),
                                        youtube.getMenu(),
                                        youtube.getMenuOrder(),
                                        youtube.hasPicture() ? youtube.getPicture() : null,
                                        youtube.getPrepare(),
                                        youtube.getVolume(),
                                        youtube.getDurationMs()
                                    );
                                } else {
                                    AdvancedPage webpage = content.hasWebpage() ? content.getWebpage() : null;
                                    if (webpage != null) {
                                        // Besides the common fields, webpages add caching, offline
                                        // display, refresh interval, load wait, backup lists and
                                        // scale.
                                        item = new WebpageContent(
                                            webpage.getId(),
                                            webpage.getUrl(),
                                            webpage.getName(),
                                            webpage.getMenu(),
                                            webpage.getMenuOrder(),
                                            webpage.hasPicture() ? webpage.getPicture() : null,
                                            webpage.getPrepare(),
                                            webpage.getVolume(),
                                            webpage.getNoCache(),
                                            webpage.getDisplayOffline(),
                                            webpage.getRefreshInterval(),
                                            webpage.getLoadWait(),
                                            webpage.getBackupUrlsList(),
                                            webpage.getBackupFilesList(),
                                            webpage.getScale()
                                        );
                                    } else {
                                        // Elevator is the last kind checked, so null here means
                                        // none of the eight kinds was set.
                                        ClipItem elevator = content.hasElevator() ? content.getElevator() : null;
                                        if (elevator == null) {
                                            throw new IllegalArgumentException("Invalid content type");
                                        }
                                        // Only the common fields are carried, with no duration or
                                        // scale.
                                        item = new ClipContent(
                                            elevator.getId(),
                                            elevator.getUrl(),
                                            elevator.getName(),
                                            elevator.getMenu(),
                                            elevator.getMenuOrder(),
                                            elevator.hasPicture() ? elevator.getPicture() : null,
                                            elevator.getPrepare(),
                                            elevator.getVolume()
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            result.add(item);
        }
        // A config without a layout gives a null VideoLayout, not an empty one.
        Screen layout = proto.hasLayout() ? proto.getLayout() : null;
        if (layout != null) {
            int layoutId = layout.getId();
            List layoutScheduleList = layout.getSchedule();
            ArrayList layoutSchedule = new ArrayList(CollectionsKt.collectionSizeOrDefault(layoutScheduleList, 10));
            Iterator layoutScheduleIterator = layoutScheduleList.iterator();
            while (layoutScheduleIterator.hasNext()) {
                DaySchedule daySchedule = (DaySchedule) layoutScheduleIterator.next();
                // Day entries are copied as week day, start and end, in order, without any check
                // or conversion.
                layoutSchedule.add(new ScheduleItem(daySchedule.getWeekDay(), daySchedule.getStart(), daySchedule.getEnd()));
            }
            int width = layout.getWidth();
            int height = layout.getHeight();
            List playlistsList = layout.getPlaylists();
            ArrayList playlists = new ArrayList(CollectionsKt.collectionSizeOrDefault(playlistsList, 10));
            Iterator playlistIterator = playlistsList.iterator();
            while (playlistIterator.hasNext()) {
                // Each region keeps its size, position, mute flag and video buffer as given. Its
                // slots go through convertEvent, so a dated slot here needs the clock to be a
                // LocalTimeProvider.
                VideoRegion videoRegion = (VideoRegion) playlistIterator.next();
                int regionId = videoRegion.getId();
                int regionWidth = videoRegion.getWidth();
                int regionHeight = videoRegion.getHeight();
                int top = videoRegion.getTop();
                int left = videoRegion.getLeft();
                boolean mute = videoRegion.getMute();
                long videoBuffer = videoRegion.getVideoBuffer();
                List regionContentList = videoRegion.getContent();
                ArrayList regionEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(regionContentList, 10));
                Iterator regionContentIterator = regionContentList.iterator();
                while (regionContentIterator.hasNext()) {
                    regionEvents.add(convertEvent((ContentSlot) regionContentIterator.next()));
                }
                FadeTiming audioFade = videoRegion.hasAudioFade() ? videoRegion.getAudioFade() : null;
                // A missing fade becomes null, not a zero-length fade. A present fade keeps its in
                // and out durations.
                BaseFragment audioFadeTiming = audioFade != null ? new BaseFragment(audioFade.getDurationIn(), audioFade.getDurationOut()) : null;
                FadeTiming videoFade = videoRegion.hasVideoFade() ? videoRegion.getVideoFade() : null;
                // Playlist takes the video fade before the audio fade, which is the reverse of the
                // order they are read above.
                playlists.add(new Playlist(regionId, regionWidth, regionHeight, top, left, mute, videoBuffer, regionEvents, videoFade != null ? new BaseFragment(videoFade.getDurationIn(), videoFade.getDurationOut()) : null, audioFadeTiming));
            }
            videoLayout = new VideoLayout(layoutId, layoutSchedule, width, height, playlists);
        } else {
            videoLayout = null;
        }
        // The audio block is optional like the layout. When it is set, it becomes AudioSettings
        // holding its id, day schedule and converted slots.
        Slide audio = proto.hasAudio() ? proto.getAudio() : null;
        if (audio != null) {
            int slideId = audio.getId();
            List slideScheduleList = audio.getScheduleList();
            ArrayList slideSchedule = new ArrayList(CollectionsKt.collectionSizeOrDefault(slideScheduleList, 10));
            Iterator slideScheduleIterator = slideScheduleList.iterator();
            while (slideScheduleIterator.hasNext()) {
                DaySchedule daySchedule = (DaySchedule) slideScheduleIterator.next();
                slideSchedule.add(new ScheduleItem(daySchedule.getWeekDay(), daySchedule.getStart(), daySchedule.getEnd()));
            }
            List slideContentList = audio.getContentList();
            ArrayList slideEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(slideContentList, 10));
            Iterator slideContentIterator = slideContentList.iterator();
            while (slideContentIterator.hasNext()) {
                slideEvents.add(convertEvent((ContentSlot) slideContentIterator.next()));
            }
            slide = new AudioSettings(slideId, slideSchedule, slideEvents);
        } else {
            slide = null;
        }
        // Each alarm keeps three reference lists (start, main and end) plus a map from level name
        // to a PlaylistSource with its own repeat interval and lists.
        List alarmsList = proto.getAlarms();
        ArrayList alarms = new ArrayList(CollectionsKt.collectionSizeOrDefault(alarmsList, 10));
        Iterator alarmIterator = alarmsList.iterator();
        while (alarmIterator.hasNext()) {
            Scene scene = (Scene) alarmIterator.next();
            int alarmId = scene.getId();
            List alarmStartList = scene.getStartPlaylistList();
            ArrayList alarmStart = new ArrayList(CollectionsKt.collectionSizeOrDefault(alarmStartList, 10));
            Iterator alarmStartIterator = alarmStartList.iterator();
            while (alarmStartIterator.hasNext()) {
                alarmStart.add(convertPlaylistRef((ContentInfo2) alarmStartIterator.next()));
            }
            List alarmPlaylistList = scene.getPlaylistList();
            ArrayList alarmPlaylist = new ArrayList(CollectionsKt.collectionSizeOrDefault(alarmPlaylistList, 10));
            Iterator alarmPlaylistIterator = alarmPlaylistList.iterator();
            while (alarmPlaylistIterator.hasNext()) {
                alarmPlaylist.add(convertPlaylistRef((ContentInfo2) alarmPlaylistIterator.next()));
            }
            List alarmEndList = scene.getEndPlaylistList();
            ArrayList alarmEnd = new ArrayList(CollectionsKt.collectionSizeOrDefault(alarmEndList, 10));
            Iterator alarmEndIterator = alarmEndList.iterator();
            while (alarmEndIterator.hasNext()) {
                alarmEnd.add(convertPlaylistRef((ContentInfo2) alarmEndIterator.next()));
            }
            List levelsList = scene.getLevelsList();
            // The capacity comes from the level count through Kotlin's mapCapacity and is never
            // below 16, so short level lists still get a default-sized table.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(levelsList, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            // Keyed by the level string, in insertion order. If two entries share a level, the
            // later value replaces the earlier one, but the key keeps the position where it first
            // appeared.
            LinkedHashMap levels = new LinkedHashMap(capacity);
            Iterator levelIterator = levelsList.iterator();
            while (levelIterator.hasNext()) {
                LevelConfig levelConfig = (LevelConfig) levelIterator.next();
                String level = levelConfig.getLevel();
                List levelStartList = levelConfig.getStartPlaylist();
                ArrayList levelStart = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelStartList, 10));
                Iterator levelStartIterator = levelStartList.iterator();
                while (levelStartIterator.hasNext()) {
                    levelStart.add(convertPlaylistRef((ContentInfo2) levelStartIterator.next()));
                }
                List levelPlaylistList = levelConfig.getPlaylist();
                ArrayList levelPlaylist = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelPlaylistList, 10));
                Iterator levelPlaylistIterator = levelPlaylistList.iterator();
                while (levelPlaylistIterator.hasNext()) {
                    levelPlaylist.add(convertPlaylistRef((ContentInfo2) levelPlaylistIterator.next()));
                }
                List levelEndList = levelConfig.getEndPlaylist();
                ArrayList levelEnd = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelEndList, 10));
                Iterator levelEndIterator = levelEndList.iterator();
                while (levelEndIterator.hasNext()) {
                    levelEnd.add(convertPlaylistRef((ContentInfo2) levelEndIterator.next()));
                }
                // Negative repeat intervals are clamped to 0: for example, -5 becomes 0 while 30
                // stays 30.
                int repeatInterval = levelConfig.getRepeatIntervalSeconds();
                if (repeatInterval < 0) {
                    repeatInterval = 0;
                }
                levels.put(level, new PlaylistSource(repeatInterval, levelStart, levelPlaylist, levelEnd));
            }
            alarms.add(new Alarm(alarmId, alarmStart, alarmPlaylist, alarmEnd, levels));
        }
        // Triggers are built like alarms but without levels: start, active and end reference lists
        // under the trigger id.
        List triggersList = proto.getTriggers();
        ArrayList triggers = new ArrayList(CollectionsKt.collectionSizeOrDefault(triggersList, 10));
        Iterator triggerIterator = triggersList.iterator();
        while (triggerIterator.hasNext()) {
            PlaylistStatus playlistStatus = (PlaylistStatus) triggerIterator.next();
            int triggerId = playlistStatus.getId();
            List triggerStartList = playlistStatus.getStartPlaylist();
            ArrayList triggerStart = new ArrayList(CollectionsKt.collectionSizeOrDefault(triggerStartList, 10));
            Iterator triggerStartIterator = triggerStartList.iterator();
            while (triggerStartIterator.hasNext()) {
                triggerStart.add(convertPlaylistRef((ContentInfo2) triggerStartIterator.next()));
            }
            List activePlaylistList = playlistStatus.getActivePlaylist();
            ArrayList active = new ArrayList(CollectionsKt.collectionSizeOrDefault(activePlaylistList, 10));
            Iterator activeIterator = activePlaylistList.iterator();
            while (activeIterator.hasNext()) {
                active.add(convertPlaylistRef((ContentInfo2) activeIterator.next()));
            }
            List triggerEndList = playlistStatus.getEndPlaylist();
            ArrayList triggerEnd = new ArrayList(CollectionsKt.collectionSizeOrDefault(triggerEndList, 10));
            Iterator triggerEndIterator = triggerEndList.iterator();
            while (triggerEndIterator.hasNext()) {
                triggerEnd.add(convertPlaylistRef((ContentInfo2) triggerEndIterator.next()));
            }
            triggers.add(new TriggerDefinition(triggerId, triggerStart, active, triggerEnd));
        }
        // Content, alarms and triggers are always lists, possibly empty; the layout and the audio
        // settings may be null.
        return new Schema(result, videoLayout, slide, alarms, triggers);
    }

    /**
     * Maps the visualizer type by ordinal and copies width, colour, lines, line width, power, beat
     * and yr unchanged.
     */
    public static SoundVisualizer convertLayout(Visualizer visualizer) {
        VisualizerType visualizerType;
        int ordinal = visualizer.getType().ordinal();
        if (ordinal == 0) {
            visualizerType = VisualizerType.CIRCLE;
        } else if (ordinal == 1 || ordinal == 3) {
            visualizerType = VisualizerType.LINE;
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            visualizerType = VisualizerType.LINE_MIRRORED;
        }
        return new SoundVisualizer(visualizerType, visualizer.getWidth(), visualizer.getColor(), visualizer.getLines(), visualizer.getLineWidth(), visualizer.getPower(), visualizer.getBeat(), visualizer.getYr());
    }

    /**
     * Turns one source slot into a PlaylistItem holding its type, content id, optional local day
     * number, start time and duration.
     */
    public final PlaylistItem convertEvent(ContentSlot slot) {
        ItemType resourceType;
        int ordinal = slot.getType().ordinal();
        // Ordinals 0 and 2 both become CONTENT and ordinal 1 becomes ADS; any other ordinal throws
        // NoWhenBranchMatchedException.
        if (ordinal == 0 || ordinal == 2) {
            resourceType = ItemType.CONTENT;
        } else {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            resourceType = ItemType.ADS;
        }
        int contentId = slot.getContentId();
        Long localDay;
        if (slot.hasDate()) {
            long date = slot.getDate();
            // The date is shifted by the offset the time zone gives for that instant before the
            // division, so the day changes at local midnight. For example, 169,200,000 ms is 23:00
            // UTC on day 1; with a +7,200,000 ms offset it becomes 176,400,000, and dividing by
            // 86,400,000 gives day 2.
            long localDate = date + ((LocalTimeProvider) this.clock).timeZone.getOffset(date);
            // reading the shared format initialises TimeFormat
            SimpleDateFormat dateFormat = TimeFormat.dateFormat;
            // whole days since the epoch in local time
            localDay = localDate / 86400000L;
        } else {
            // A slot without a date gets a null day number, and the clock is not touched.
            localDay = null;
        }
        // Start time and duration pass through unchanged; only the date is converted to local
        // time.
        return new PlaylistItem(resourceType, contentId, localDay, slot.getStartTimeMs(), slot.getDurationMs());
    }
}
