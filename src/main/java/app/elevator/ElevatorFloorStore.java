package app.elevator;

import device.StorageInfoProvider;

import java.io.File;

/**
 * Keeps the current floor and persists it in a file named {@code elevator_floor} in the
 * directory supplied by the {@link StorageInfoProvider}.
 */
public final class ElevatorFloorStore {

    private static final String FILE_NAME = "elevator_floor";

    public final File floorFile;

    public final kotlinx.coroutines.sync.Mutex dispatcher = kotlinx.coroutines.sync.MutexKt.Mutex(false);

    /** The current floor. */
    public volatile int floor;

    /**
     * Loads the stored floor. A missing file is created holding 0; content that is not a
     * number leaves the floor at 0.
     */
    public ElevatorFloorStore(final StorageInfoProvider context) {
        this.floorFile = kotlin.io.FilesKt.resolve(context.getDirectory(), FILE_NAME);
        int stored = 0;
        // A first run writes "0" so the next load finds a readable file; the floor starts at 0
        // either way.
        if (!floorFile.exists()) {
            kotlin.io.FilesKt.writeText(floorFile, "0", kotlin.text.Charsets.UTF_8);
        } else {
            final String text = kotlin.text.StringsKt.trim(kotlin.io.FilesKt.readText(floorFile, kotlin.text.Charsets.UTF_8)).toString();
            // A null parse result keeps the stored floor at 0.
            final Integer parsed = kotlin.text.StringsKt.toIntOrNull(text);
            if (parsed != null) stored = parsed;
        }
        this.floor = stored;
    }
}
