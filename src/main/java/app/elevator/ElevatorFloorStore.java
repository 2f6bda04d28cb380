package app.elevator;

import app.core.AppEnvironment;
import device.StorageInfoProvider;

import java.io.File;

/**
 * Keeps the current floor and persists it in a file named {@code elevator_floor} in the
 * directory supplied by the {@link StorageInfoProvider}.
 */
public final class ElevatorFloorStore {

    private static final String FILE_NAME = "elevator_floor";

    public final File floorFile;

    public final zg.c_2 dispatcher = zg.d_2.a();

    /** The current floor. */
    public volatile int floor;

    /**
     * Loads the stored floor. A missing file is created holding 0; content that is not a
     * number leaves the floor at 0.
     */
    public ElevatorFloorStore(final AppEnvironment context) {
        this.floorFile = ag.k_2.Y(((StorageInfoProvider) context).getDirectory(), FILE_NAME);
        int stored = 0;
        // A first run writes "0" so the next load finds a readable file; the floor starts at 0
        // either way.
        if (!floorFile.exists()) {
            ag.k_2.a0(floorFile, "0");
        } else {
            final String text = ng.o_2.F0(ag.k_2.X(floorFile, ng.a_2.a)).toString();
            // A null parse result keeps the stored floor at 0.
            final Integer parsed = ng.v_2.W(text);
            if (parsed != null) stored = parsed;
        }
        this.floor = stored;
    }
}
