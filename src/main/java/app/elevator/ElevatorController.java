package app.elevator;

import app.gesture.Binding;
import app.gesture.SwipeState;

/** Holds the elevator's floor and swipe state as flows. */
public final class ElevatorController implements Binding {

    public final kotlinx.coroutines.CoroutineScope settings;
    public final ElevatorFloorStore floorStore;

    /** Timeout in milliseconds. */
    public long timeoutMs;

    /** The current floor, seeded from the store. */
    public final kotlinx.coroutines.flow.MutableStateFlow floorFlow;

    /** The swipe state, starting at IDLE. */
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;

    public kotlinx.coroutines.Job pending;

    public ElevatorController(final kotlinx.coroutines.CoroutineScope settings, final ElevatorFloorStore floorStore) {
        this.settings = settings;
        this.floorStore = floorStore;
        // The flow copies the store's floor once, at construction; this constructor adds no link
        // between them afterwards.
        this.floorFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(floorStore.floor);
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(SwipeState.IDLE);
        // Default timeout is ten seconds.
        this.timeoutMs = 10000L;
    }
}
