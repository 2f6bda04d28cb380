package app.ui.controller;

/**
 * Activity that shows one overlay at a time; the menu switches it.
 */
public interface OverlayHost {
    void changeOverlay(ViewState state);
}
