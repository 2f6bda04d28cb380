package app.home;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;
import app.ui.controller.ControllerHost;
import databinding.OverlayBinding;

import ua.callalin.stream.R;

import z0.h0_2;

public final class OverlayFragment extends BindingFragment<OverlayBinding> {
    public final MenuBindingFactory bindingInflater = MenuBindingFactory.OVERLAY_MENU;

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        Fade enterTransition = new Fade();
        n().g = enterTransition;
        Fade exitTransition = new Fade();
        n().i = exitTransition;
    }

    @Override
    public final void H(View view) {
        ControllerHost host = (ControllerHost) K();
        getBinding().overlay
                .setTranslationX(view.getContext().getResources().getDimension(R.dimen.overlayWidth));
        getBinding().overlay.animate().translationX(0.0F).setDuration(300L).setInterpolator(new DecelerateInterpolator());
        h0_2 childManager = o();
        z0.a_2 transaction = new z0.a_2(childManager);
        transaction.i(R.id.menuContainer, new MenuFragment(), "menuScreen");
        transaction.e(false, true);
        K().a().a(u(), new BackPressCallback(this, host));
    }

    @Override
    public final BindingInflater getBindingInflater() {
        return bindingInflater;
    }
}
