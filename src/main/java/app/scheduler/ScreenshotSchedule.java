package app.scheduler;

import java.io.File;

/** The screenshot folder whose <id>.jpeg files TaskContinuation case 20 deletes. */
public final class ScreenshotSchedule {
    public final File directory;

    public ScreenshotSchedule(File directory) {
        this.directory = directory;
    }
}
