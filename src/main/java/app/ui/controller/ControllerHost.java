package app.ui.controller;

/**
 * Marks the activity that hosts the home screen and its overlays (HomeActivity).
 */
public interface ControllerHost {
}
