/*
 * Side overlay that slides in from one overlay width to the right over 300 ms and holds
 * MenuFragment in its menuContainer. While its view exists, back presses go to a
 * BackPressCallback. That callback pops the overlay's child back stack before it closes the
 * overlay through the host activity.
 */
package app.home;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentManager;

import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;
import app.ui.controller.ControllerHost;
import databinding.OverlayBinding;

import ua.callalin.stream.R;


public final class OverlayFragment extends BindingFragment<OverlayBinding> {
    public final MenuBindingFactory bindingInflater = MenuBindingFactory.OVERLAY_MENU;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fade enterTransition = new Fade();
        setEnterTransition(enterTransition);
        Fade exitTransition = new Fade();
        setExitTransition(exitTransition);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity must implement ControllerHost, and BackPressCallback further needs it to be
        // a HomeActivity.
        ControllerHost host = (ControllerHost) requireActivity();
        // Starting at overlayWidth and animating to 0 moves the panel into place, and the
        // decelerating curve slows it as it arrives.
        getBinding().overlay
                .setTranslationX(view.getContext().getResources().getDimension(R.dimen.overlayWidth));
        getBinding().overlay.animate().translationX(0.0F).setDuration(300L).setInterpolator(new DecelerateInterpolator());
        FragmentManager childManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = childManager.beginTransaction();
        // Using replace rather than add means a recreated view swaps out any MenuFragment already
        // in the container instead of stacking another. The transaction is not added to the back
        // stack, so the first back press on an empty child stack closes the overlay.
        transaction.replace(R.id.menuContainer, new MenuFragment(), "menuScreen");
        transaction.commit();
        // Because the callback is tied to the view's lifecycle owner, it is removed when the view
        // is destroyed, and each new view registers a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this, host));
    }

    @Override
    public final BindingInflater getBindingInflater() {
        return bindingInflater;
    }
}
