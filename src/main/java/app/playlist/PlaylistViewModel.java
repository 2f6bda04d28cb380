/*
 * View model that exposes two of a VideoScheduler's state flows: clockEventFlow as primaryFlow and
 * pendingIndexFlow as secondaryFlow. The fields hold the scheduler's own flow objects, so both
 * sides observe the same values.
 */
package app.playlist;

import alarm.schedule.VideoScheduler;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaylistViewModel extends ViewModel {
    public final VideoScheduler source;
    public final MutableStateFlow primaryFlow;
    public final MutableStateFlow secondaryFlow;

    public PlaylistViewModel(VideoScheduler source) {
        this.source = source;

        VideoScheduler videoScheduler = (VideoScheduler) source;
        this.primaryFlow = videoScheduler.clockEventFlow;
        this.secondaryFlow = videoScheduler.pendingIndexFlow;
    }
}
