/*
 * Enumerates three swipe states in ordinal order: IDLE, UP and DOWN.
 */
package app.gesture;

public enum SwipeState {
   IDLE,
   UP,
   DOWN;

   SwipeState() {
   }
}
