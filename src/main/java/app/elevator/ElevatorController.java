package app.elevator;

import app.gesture.FloorListener;
import app.gesture.SwipeState;

/** Holds the elevator's floor and swipe state as flows. */
public final class ElevatorController implements FloorListener {

    public final qg.y_2 settings;
    public final ElevatorFloorStore floorStore;

    /** Timeout in milliseconds. */
    public long timeoutMs;

    /** The current floor, seeded from the store. */
    public final tg.w0_2 floorFlow;

    /** The swipe state, starting at IDLE. */
    public final tg.w0_2 stateFlow;

    public qg.d0_2 pending;

    public ElevatorController(final qg.y_2 settings, final ElevatorFloorStore floorStore) {
        this.settings = settings;
        this.floorStore = floorStore;
        // The flow copies the store's floor once, at construction; this constructor adds no link
        // between them afterwards.
        this.floorFlow = tg.q0.a(floorStore.floor);
        this.stateFlow = tg.q0.a(SwipeState.IDLE);
        // Default timeout is ten seconds.
        this.timeoutMs = 10000L;
    }
}
