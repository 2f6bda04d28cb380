/*
 * Runnable that acts on the display sync of a WatchdogState's frame controller. Mode 0 stops it
 * and every other mode resets it. VideoFrameScheduler posts mode 1 after it drops a buffer and
 * mode 0 when the first frame is released.
 */
package video.frame;

import state.WatchdogState;

public final class ControllerAction implements Runnable {

    public final int mode;
    public final WatchdogState owner;

    public ControllerAction(WatchdogState watchdogState, int i) {
        this.mode = i;
        this.owner = watchdogState;
    }

    @Override
    public final void run() {
        int i = this.mode;
        WatchdogState watchdog = this.owner;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if frameController holds some other type.
                FrameController frameController = (FrameController) watchdog.frameController;
                frameController.displaySync.stop();
                return;
            default:
                FrameController frameController2 = (FrameController) watchdog.frameController;
                frameController2.displaySync.reset();
                return;
        }
    }
}
