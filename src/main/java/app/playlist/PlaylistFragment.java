/*
 * Bottom overlay fragment that shows the playlist as a list of image cards. When the view is
 * created, it slides the container into place and sets the title with a count of 0. It then builds
 * a PlaylistAdapter with the play-circle drawable as the selection marker and starts two
 * coroutines that share that adapter. When PlaylistSuspendTask kind 0 runs for this fragment, it
 * rewrites the title with the real item count. A back press dismisses the overlay through
 * BackPressCallback.
 */
package app.playlist;

import app.dispatch.l_2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.l0_2;

import app.databinding.OverlayBottomBinding;
import app.decor.SpacingDecoration;
import app.home.DependencyProvider;
import app.home.ServiceResolver;
import app.lambdas.SwitchLambda;
import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;
import app.ui.controller.HostActivity;
import app.util.coroutine.LaunchContinuation;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import fg.k_2;
import qg.a0_2;
import ua.callalin.stream.R;

public final class PlaylistFragment extends BindingFragment<OverlayBottomBinding> {
    public final OverlayBottomBindingInflater bindingInflater;
    public final Object viewModel$delegate;

    public PlaylistFragment() {
        this.bindingInflater = OverlayBottomBindingInflater.INSTANCE;
        // The delegate is built from a ServiceResolver that holds this fragment and a
        // DependencyProvider of kind 1 for it.
        this.viewModel$delegate = pf.a_2.c(pf.f_2.NONE, new ServiceResolver(this, new DependencyProvider(1, this), 2));
    }

    @Override
    public void B(Bundle bundle) {
        super.B(bundle);

        // Separate Fade instances go to n().g and n().i, so the two transitions do not share one
        // object.
        Fade fade = new Fade();
        n().g = fade;

        Fade fade2 = new Fade();
        n().i = fade2;
    }

    @Override
    public void H(View view) {
        HostActivity hostActivity = (HostActivity) K();

        OverlayBottomBinding binding = getBinding();
        // The container starts shifted down by the overlay height, so the animation below moves it
        // to 0 over 300 ms, slowing toward the end.
        binding.container.setTranslationY((float) view.getContext().getResources().getDimension(R.dimen.overlayHeight));
        OverlayBottomBinding binding2 = getBinding();
        binding2.container.animate().translationY(0.0f).setDuration(300L).setInterpolator(new DecelerateInterpolator());

        OverlayBottomBinding binding3 = getBinding();
        // The count shows 0 until the item list arrives and kind 0 of PlaylistSuspendTask replaces
        // it.
        binding3.titleView.setText(t(R.string.playlist_title, new Object[]{Integer.valueOf(0)}));

        OverlayBottomBinding binding4 = getBinding();
        TextView textView = binding4.titleView;
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playlist_play, 0, 0, 0);

        Resources resources = r();
        ThreadLocal threadLocal = l_2.a;
        Drawable drawable = resources.getDrawable(R.drawable.ic_play_circle, null);

        k_2.c(drawable);
        PlaylistAdapter itemsAdapter = new PlaylistAdapter(drawable, new SwitchLambda(4, this));

        int itemOffset = r().getDimensionPixelSize(R.dimen.paddingLarge);
        int itemsSpace = r().getDimensionPixelSize(R.dimen.paddingSmall);

        OverlayBottomBinding binding5 = getBinding();
        DpadRecyclerView dpadRecyclerView = binding5.recyclerView;
        dpadRecyclerView.setOrientation(0);

        OverlayBottomBinding binding6 = getBinding();
        binding6.recyclerView.setAdapter(itemsAdapter);
        OverlayBottomBinding binding7 = getBinding();

        SpacingDecoration spacingDecoration = new SpacingDecoration(itemsSpace, itemOffset, itemOffset, itemOffset);
        binding7.recyclerView.h(spacingDecoration);

        // Both coroutines are started in the scope from u() and receive this same adapter
        // instance.
        a0_2.v(l0_2.e(u()), null, new LaunchContinuation(this, itemsAdapter, null, 7), 3);
        a0_2.v(l0_2.e(u()), null, new PlaylistCoroutine(this, view, itemsAdapter, null, 1), 3);

        // Registered with u() as owner; the callback casts hostActivity to HomeActivity, so this
        // fragment needs that activity as its host.
        K().a().a(u(), new BackPressCallback(hostActivity, 0));
    }

    @Override
    public BindingInflater getBindingInflater() {
        return this.bindingInflater;
    }
}
