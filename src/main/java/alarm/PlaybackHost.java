package alarm;

import kotlinx.coroutines.Job;
import render.Content;

/** The video side the alarm and trigger playlists play through (VideoScheduler). */
public interface PlaybackHost {
    Job interrupt(Content content, long durationMs, boolean stopOnEnd, boolean requireMainLayout, boolean blocking);

    void release();
}
