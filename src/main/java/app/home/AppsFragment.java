/*
 * Shows apps in the recyclerView of a ProgressBinding layout, with spacing between items and focus
 * placed on the list. The constructor stores a view-model wrapper built from a supplier chain that
 * points back at this fragment. H creates an AppAdapter whose clicks go to a SwitchLambda bound to
 * this fragment. It then passes two jobs to a0_2.v: a CollectJob that holds only the fragment, and
 * a SwitchJob that also holds the adapter.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import androidx.lifecycle.l0_2;

import app.lambdas.SwitchLambda;
import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;
import autoconnect.CollectJob;
import databinding.ProgressBinding;
import decoration.SpacingDecoration;
import handlers.SwitchJob;

import qg.a0_2;

import ua.callalin.stream.R;

public final class AppsFragment extends BindingFragment<ProgressBinding> {
    public final MenuBindingFactory bindingInflater = MenuBindingFactory.APPS;
    public final Object viewModel;

    public AppsFragment() {
        // Uses the same pattern as MenuFragment.viewModel: the field keeps the wrapper returned by
        // pf.a_2.c in NONE mode, not the view model itself.
        FragmentOwnerSupplier ownerSupplier = new FragmentOwnerSupplier(0, this);
        ViewModelLookup lookup = new ViewModelLookup(this, ownerSupplier, 0);
        viewModel = pf.a_2.c(pf.f_2.NONE, lookup);
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        // Each slot, n().g and n().i, gets its own Fade instance, so the two transitions never
        // share one object.
        Fade enterTransition = new Fade();
        n().g = enterTransition;
        Fade exitTransition = new Fade();
        n().i = exitTransition;
    }

    @Override
    public final void E() {
        K = true;
        // Focus moves to the list each time E runs, not only once when H builds the view.
        getBinding().recyclerView.requestFocus();
    }

    @Override
    public final void H(View view) {
        Context context = view.getContext();
        SwitchLambda onAppClick = new SwitchLambda(1, this);
        AppAdapter adapter = new AppAdapter(context, onAppClick);
        // Both sizes come from dimension resources in pixels; SpacingDecoration gets paddingNormal
        // first and paddingLarge for its other three arguments.
        int paddingLarge = r().getDimensionPixelSize(R.dimen.paddingLarge);
        int paddingNormal = r().getDimensionPixelSize(R.dimen.paddingNormal);
        getBinding().recyclerView.h(new SpacingDecoration(paddingNormal, paddingLarge, paddingLarge, paddingLarge));
        getBinding().recyclerView.setAdapter(adapter);
        // The adapter must exist before the second call, because SwitchJob captures it. Both calls
        // use the same l0_2.e(u()) expression as the first argument.
        a0_2.v(l0_2.e(u()), null, new CollectJob(this, null, 1), 3);
        a0_2.v(l0_2.e(u()), null, new SwitchJob(this, adapter, null, 3), 3);
    }

    @Override
    public final BindingInflater getBindingInflater() {
        return bindingInflater;
    }
}
