/*
 * Relays load events from one child media source to the host after translating them into playlist
 * coordinates. Each callback first resolves the window index and period id through the
 * MediaSourceHolder. Events for periods the holder no longer lists are dropped. The rest are
 * wrapped in a task and posted to the host's handler instead of being delivered on the calling
 * thread. The handler is cast to RetryScheduler, so the host must carry one.
 */
package playback;

import android.util.Pair;

import java.io.IOException;

import drm.DrmEventListener;

import layout.EventHost;

import source.LoadData;
import source.LoadEvent;
import source.PeriodId;
import source.SourceEventListener;

import util.RetryScheduler;

public final class MediaSourceEventDispatcher implements SourceEventListener, DrmEventListener {
    public final EventHost host;
    public final MediaSourceHolder mediaPeriodQueue;

    public MediaSourceEventDispatcher(EventHost host, MediaSourceHolder mediaSourceHolder) {
        this.host = host;
        this.mediaPeriodQueue = mediaSourceHolder;
    }

    /**
     * Returns the window index shifted by the holder's windowOffset, paired with the period id
     * rebuilt around a playlist uid. It returns null when periodId is non-null but not found.
     * Example: windowIndex 2 with windowOffset 3 yields 5, and a null periodId yields (5, null).
     */
    public final Pair resolveWindowAndPeriod(int windowIndex, PeriodId periodId) {
        MediaSourceHolder queue = this.mediaPeriodQueue;
        PeriodId mediaPeriodId = null;
        if (periodId != null) {
            int i = 0;
            while (true) {
                if (i < queue.mediaPeriods.size()) {
                    // Periods are matched by sequence number only, not by uid.
                    if (((PeriodId) queue.mediaPeriods.get(i)).sequenceNumber != periodId.sequenceNumber) {
                        i++;
                        continue;
                    }
                    Object periodUid = periodId.periodUid;
                    Object uid = queue.uid;
                    int counter = PlaylistTimeline.counter;
                    // The playlist-level uid is the pair of the holder's uid and the child's
                    // period uid, which keeps periods from different children distinct.
                    mediaPeriodId = periodId.withPeriodUid(Pair.create(uid, periodUid));
                } else {
                    mediaPeriodId = null;
                }
                if (mediaPeriodId == null) {
                    return null;
                }
                break;
            }
        }
        return Pair.create(Integer.valueOf(windowIndex + queue.windowOffset), mediaPeriodId);
    }

    @Override // source.SourceEventListener
    public final void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEvent loadEvent, LoadData loadData) {
        Pair resolveWindowAndPeriod = resolveWindowAndPeriod(windowIndex, periodId);
        // A null result means the period is no longer listed, so the event is skipped without
        // notice.
        if (resolveWindowAndPeriod != null) {
            ((RetryScheduler) this.host.handler).post(new LoadEventTask(this, resolveWindowAndPeriod, loadEvent, loadData, 1));
        }
    }

    @Override // source.SourceEventListener
    public final void onLoadStarted(int windowIndex, PeriodId periodId, LoadEvent loadEvent, LoadData loadData, int count) {
        Pair resolveWindowAndPeriod = resolveWindowAndPeriod(windowIndex, periodId);
        if (resolveWindowAndPeriod != null) {
            ((RetryScheduler) this.host.handler).post(new LoadStartedTask(this, resolveWindowAndPeriod, loadEvent, loadData, count));
        }
    }

    @Override // source.SourceEventListener
    public final void onLoadError(int windowIndex, PeriodId periodId, LoadEvent loadEvent, LoadData loadData, IOException iOException, boolean canceled) {
        Pair resolveWindowAndPeriod = resolveWindowAndPeriod(windowIndex, periodId);
        if (resolveWindowAndPeriod != null) {
            ((RetryScheduler) this.host.handler).post(new LoadErrorTask(this, resolveWindowAndPeriod, loadEvent, loadData, iOException, canceled));
        }
    }

    @Override // source.SourceEventListener
    public final void onUpstreamDiscarded(int windowIndex, PeriodId periodId, LoadData loadData) {
        Pair resolveWindowAndPeriod = resolveWindowAndPeriod(windowIndex, periodId);
        // Upstream discards pass 0 and downstream format changes pass 1 to the shared
        // MediaDataTask.
        if (resolveWindowAndPeriod != null) {
            ((RetryScheduler) this.host.handler).post(new MediaDataTask(this, resolveWindowAndPeriod, loadData, 0));
        }
    }

    @Override // source.SourceEventListener
    public final void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
        Pair resolveWindowAndPeriod = resolveWindowAndPeriod(windowIndex, periodId);
        if (resolveWindowAndPeriod != null) {
            ((RetryScheduler) this.host.handler).post(new MediaDataTask(this, resolveWindowAndPeriod, loadData, 1));
        }
    }

    @Override // source.SourceEventListener
    public final void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEvent loadEvent, LoadData loadData) {
        Pair resolveWindowAndPeriod = resolveWindowAndPeriod(windowIndex, periodId);
        // Uses the same task class as onLoadCompleted, passing 0 here where completion passes 1.
        if (resolveWindowAndPeriod != null) {
            ((RetryScheduler) this.host.handler).post(new LoadEventTask(this, resolveWindowAndPeriod, loadEvent, loadData, 0));
        }
    }
}
