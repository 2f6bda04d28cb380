/*
 * Handles back presses for the overlay: while the overlay's child fragment manager has back-stack
 * entries it pops one, and otherwise it disables itself and tells the host activity's overlay
 * model to close.
 */
package app.home;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.controller.ControllerHost;

import ua.callalin.stream.ui.HomeActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final OverlayFragment overlay;
    public final ControllerHost host;

    public BackPressCallback(OverlayFragment overlay, ControllerHost host) {
        // Created enabled, so it intercepts back presses as soon as it is registered.
        super(true);
        this.overlay = overlay;
        this.host = host;
    }

    @Override
    public final void handleOnBackPressed() {
        Fragment overlay = this.overlay;
        FragmentManager childManager = overlay.getChildFragmentManager();
        // Pop the child back stack first; close the overlay once it is empty.
        if (childManager.getBackStackEntryCount() >= 1) {
            FragmentManager manager = overlay.getChildFragmentManager();
            manager.popBackStack();
            return;
        }
        // Disabling comes first, so a further back press while the overlay closes goes to the next
        // callback and does not close it again. The host must be a HomeActivity, or the cast below
        // throws ClassCastException.
        setEnabled(false);
        ((HomeActivity) host).getOverlayModel().close();
    }
}
