/*
 * Tracks the default display's frame timing through Choreographer frame callbacks. start registers
 * a display listener and posts a callback. doFrame records the latest frame time and reposts
 * itself 500 ms later. stop undoes both and resets the cached values. The refresh interval comes
 * from the display's refresh rate each time start runs or display 0 changes.
 */
package video.frame;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

import util.Logger;
import util.Util;

public final class DisplayFrameCallback extends DisplaySyncSource implements Choreographer.FrameCallback {

    @Override
    public final void start() {
        // Display events are delivered on a handler from Util.createHandler(null), so a later rate
        // change reaches onDisplayChanged.
        this.displayManager.registerDisplayListener(this, Util.createHandler(null));
        // Removing before posting keeps a second start from leaving two callbacks queued.
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        long refreshIntervalNs;
        if (display != null) {
            // Converts the rate to nanoseconds per refresh: at 60 Hz, 1e9 / 60 truncates to
            // 16666666 ns.
            refreshIntervalNs = (long) (1E09 / display.getRefreshRate());
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Long.MIN_VALUE + 1 marks the interval as unknown; stop writes the same value.
            refreshIntervalNs = -9223372036854775807L;
        }
        this.refreshIntervalNs = refreshIntervalNs;
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        this.lastFrameTimeNs = -9223372036854775807L;
        this.refreshIntervalNs = -9223372036854775807L;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNs = frameTimeNanos;
        this.choreographer.removeFrameCallback(this);
        // After the first vsync, the frame time is refreshed only every 500 ms rather than on
        // every frame.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Only the default display, id 0, affects the cached timing.
        if (displayId != 0) {
            return;
        }
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        long refreshIntervalNs;
        if (display != null) {
            refreshIntervalNs = (long) (1E09 / display.getRefreshRate());
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            refreshIntervalNs = -9223372036854775807L;
        }
        this.refreshIntervalNs = refreshIntervalNs;
    }

    public DisplayFrameCallback(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
