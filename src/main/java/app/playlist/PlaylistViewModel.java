package app.playlist;

import alarm.schedule.VideoScheduler;
import androidx.lifecycle.q0;
import app.alarm.ContentSource;
import tg.w0_2;

public final class PlaylistViewModel extends q0 {
    public final ContentSource source;
    public final w0_2 primaryFlow;
    public final w0_2 secondaryFlow;

    /**
     * The source must be a VideoScheduler. Any other ContentSource fails the cast here.
     */
    public PlaylistViewModel(ContentSource source) {
        this.source = source;

        VideoScheduler videoScheduler = (VideoScheduler) source;
        this.primaryFlow = videoScheduler.clockEventFlow;
        this.secondaryFlow = videoScheduler.pendingIndexFlow;
    }
}
