/*
 * States that the players store and report through getState.
 */
package app.render;

public enum PlayerState {
    NONE,
    PREPARED,
    PLAYING
}
