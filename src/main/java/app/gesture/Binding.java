package app.gesture;

/**
 * The elevator screen's floor state as the gesture session sees it; ElevatorController is bound to
 * it in Koin.
 */
public interface Binding {
}
