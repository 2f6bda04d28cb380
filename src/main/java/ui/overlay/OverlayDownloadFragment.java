/*
 * Fragment for the overlay download screen, built on FragmentOverlayDownloadBinding with the
 * shared factory as its inflater. controller$delegate is made from a ServiceResolver over this
 * fragment and a DependencyProvider of kind 2. H passes a CssContinuation bound to this fragment
 * to ContextHelper.v.
 */
package ui.overlay;

import android.view.View;

import androidx.lifecycle.l0_2;

import app.di.CssContinuation;
import app.home.DependencyProvider;
import app.home.ServiceResolver;
import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;

import databinding.FragmentOverlayDownloadBinding;

import fg.Intrinsics;

import pf.f_2;

import qg.ContextHelper;

public final class OverlayDownloadFragment extends BindingFragment<FragmentOverlayDownloadBinding> {
    public final OverlayDownloadBindingFactory bindingInflater = OverlayDownloadBindingFactory.INSTANCE;
    public final Object controller$delegate =
            pf.a_2.c(
                    f_2.NONE,
                    new ServiceResolver(this, new DependencyProvider(2, this), 3));

    @Override // app.ui.controller.BindingFragment
    public final BindingInflater getBindingInflater() {
        // Always returns the singleton factory, so every instance inflates the same binding.
        return this.bindingInflater;
    }

    @Override
    public final void H(View view) {
        // The view must be non-null.
        Intrinsics.f(view, "view");
        ContextHelper.v(l0_2.e(this), null, new CssContinuation(this, null, 6), 3);
    }
}
