/*
 * Maps each menu constant to the binding its fragment inflates, so a fragment picks its layout by
 * holding one constant.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.controller.BindingInflater;
import databinding.OverlayBinding;
import databinding.ProgressBinding;
import databinding.StatusBinding;

/**
 * Bindings of the overlay menu's fragments: the apps list, the main menu and the overlay panel.
 */
public enum MenuBindingFactory implements BindingInflater {
    APPS,
    MAIN_MENU,
    OVERLAY_MENU;

    @Override
    public final ViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        switch (this) {
            case APPS:
                // Each case passes false, so the returned root is not attached to viewGroup and
                // the caller attaches it.
                return ProgressBinding.inflate(layoutInflater, viewGroup, false);
            case MAIN_MENU:
                return StatusBinding.inflate(layoutInflater, viewGroup, false);
            // OVERLAY_MENU reaches this default branch.
            default:
                return OverlayBinding.inflate(layoutInflater, viewGroup, false);
        }
    }
}
