/*
 * Fragment that shows the download overlay, inflated through the shared DownloadOverlayInflater
 * singleton, and starts a SuspendTask through ContextHelper.launch once its view is created.
 */
package overlay.download;

import app.di.SuspendTask;

import app.home.DependencyProvider;
import app.home.ServiceResolver;

import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;

import android.view.View;

import androidx.lifecycle.l0_2;

import databinding.FragmentOverlayDownloadBinding;

import fg.k_2;

import pf.DeviceConfigContinuation;

import qg.ContextHelper;

public final class DownloadOverlayFragment extends BindingFragment<FragmentOverlayDownloadBinding> {
    /**
     * Every instance shares the one inflater, and getInflater hands it back.
     */
    public final DownloadOverlayInflater adapter = DownloadOverlayInflater.instance;
    public final Object binding2 = pf.a_2.c(DeviceConfigContinuation.NONE, new ServiceResolver(this, new DependencyProvider(19, this), 11));

    @Override
    public final void onViewCreated(View view) {
        k_2.f(view, "view");
        // The task starts only here, so it never runs before a view exists.
        ContextHelper.launch(l0_2.e(this), null, new SuspendTask(this, null, 28), 3);
    }

    @Override
    public final BindingInflater getInflater() {
        return this.adapter;
    }
}
