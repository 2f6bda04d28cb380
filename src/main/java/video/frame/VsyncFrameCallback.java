/*
 * Tracks frame timing of the default display through Choreographer vsync callbacks. onVsync stores
 * the frame time and a refresh interval measured from the first two frame timelines, then
 * schedules a TaskRunner on its own handler 500 ms later. start registers a display listener and
 * posts a vsync callback. onDisplayChanged for display 0 clears pending handler work and reposts.
 * stop undoes all of this and resets both values to the unset marker.
 */
package video.frame;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

import app.dispatch.TaskRunner;
import util.Util;

public final class VsyncFrameCallback extends DisplaySyncSource implements Choreographer.VsyncCallback {
    /**
     * Handler for the delayed TaskRunner; clearing all of its messages cancels any pending one.
     */
    public final Handler handler = Util.createHandler(null);

    public VsyncFrameCallback(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public final void start() {
        Handler listenerHandler = Util.createHandler(null);
        this.displayManager.registerDisplayListener(this, listenerHandler);
        // Removing before posting keeps a repeated start from queuing two callbacks.
        this.choreographer.removeVsyncCallback(this);
        this.choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        // Cancels any delayed TaskRunner so none runs after stop.
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        this.lastFrameTimeNs = -9223372036854775807L;
        this.refreshIntervalNs = -9223372036854775807L;
    }

    @Override
    public final void onDisplayChanged(int i) {
        if (i != 0) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        this.choreographer.postVsyncCallback(this);
    }

    public final void onVsync(Choreographer.FrameData data) {
        this.lastFrameTimeNs = data.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelines = data.getFrameTimelines();
        long unset = -9223372036854775807L;
        // With fewer than two timelines there is nothing to measure. Example: expected times of
        // 1000000 and 17666666 ns give 16666666 ns.
        if (frameTimelines.length >= 2) {
            // The gap between two consecutive expected presentation times is the refresh interval.
            long interval = frameTimelines[1].getExpectedPresentationTimeNanos()
                    - frameTimelines[0].getExpectedPresentationTimeNanos();
            // A zero gap is stored as unknown rather than as an interval of 0.
            this.refreshIntervalNs = interval != 0L ? interval : unset;
        } else {
            this.refreshIntervalNs = -9223372036854775807L;
        }
        // Only one delayed task is pending at a time, because the previous one is removed before a
        // new one is posted.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new TaskRunner(14, this), 500L);
    }
}
