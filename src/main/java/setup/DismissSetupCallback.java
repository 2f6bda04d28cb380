package setup;

import androidx.activity.OnBackPressedCallback;

/** Back-press callback that consumes the event and does nothing. */
public final class DismissSetupCallback extends OnBackPressedCallback {
    /**
     * While enabled, back presses end here instead of reaching default handling.
     */
    @Override public final void handleOnBackPressed() {}

    public DismissSetupCallback(boolean enabled) {
        super(enabled);
    }
}
