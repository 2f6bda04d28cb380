package app.state2;

/**
 * The helper AppState makes with the state; AppState calls only its constructor.
 */
public final class StateHelper {
}
