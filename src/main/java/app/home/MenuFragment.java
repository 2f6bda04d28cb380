/*
 * Menu screen placed inside the overlay. It builds a fixed list of menu entries plus separate
 * update and setup groups, and shows them in one adapter next to a clock. The constructor stores
 * wrapped values from ViewModelSupplier and MenuItemSupplier, each tied back to this fragment by
 * an index. H attaches the adapter and passes MenuFragmentJob instances with indexes 1 to 5 to
 * a0_2.v. E passes another with index 0 each time it runs. HomeScreenCollector reads menuAdapter,
 * updateItem and the bindings from here.
 */
package app.home;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import androidx.lifecycle.l0_2;

import java.util.List;

import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;
import databinding.StatusBinding;
import decoration.SpacingDecoration;
import handlers.SwitchHandler;
import menu.MenuAction;
import menu.MenuGroup;
import menu.MenuItem;
import menu.MenuToggle;

import qg.a0_2;

import ua.callalin.stream.R;

public final class MenuFragment extends BindingFragment<StatusBinding> {
    public final MenuBindingFactory bindingInflater = MenuBindingFactory.MAIN_MENU;
    public final Object viewModel;
    public final Object sourceRepository;
    public final Object updateRepository;
    public final SwitchHandler clickHandler;
    public final w3.f_2 menuAdapter;
    public final Object updateItem;
    public final Object setupItem;

    public MenuFragment() {
        // ViewModelSupplier index 2 returns this fragment itself, which then acts as the owner for
        // the view-model lookup.
        ViewModelSupplier ownerSupplier = new ViewModelSupplier(this, 2);
        ViewModelLookup lookup = new ViewModelLookup(this, ownerSupplier, 1);
        pf.f_2 unsynchronized = pf.f_2.NONE;
        viewModel = pf.a_2.c(unsynchronized, lookup);
        ViewModelSupplier sourceSupplier = new ViewModelSupplier(this, 0);
        // The two repositories are wrapped in SYNCHRONIZED mode, while the view model and the
        // update and setup groups use NONE.
        pf.f_2 synchronizedMode = pf.f_2.SYNCHRONIZED;
        sourceRepository = pf.a_2.c(synchronizedMode, sourceSupplier);
        updateRepository = pf.a_2.c(synchronizedMode, new ViewModelSupplier(this, 1));
        // Ids and icons are fixed here. Titles come from MenuItemSupplier indexes 0 and 5 to 11,
        // each resolved through this fragment's resources. The toggle takes index 9 for its label
        // and index 10 for the view model's startupState.
        List list = qf.j_2.R(new MenuAction[]{new MenuItem("apps", new MenuItemSupplier(this, 0), R.drawable.ic_apps),
                new MenuItem("contentMenu", new MenuItemSupplier(this, 5), R.drawable.ic_browse),
                new MenuItem("playlistMenu", new MenuItemSupplier(this, 6), R.drawable.ic_playlist_play),
                new MenuItem("settings", new MenuItemSupplier(this, 7), R.drawable.ic_settings),
                new MenuItem("refresh", new MenuItemSupplier(this, 8), R.drawable.ic_refresh),
                new MenuToggle(new MenuItemSupplier(this, 9), new MenuItemSupplier(this, 10)),
                new MenuItem("logs", new MenuItemSupplier(this, 11), R.drawable.ic_article)});
        // One SwitchHandler serves the main group and the update and setup groups. It must be
        // assigned before updateItem and setupItem, because MenuItemSupplier reads
        // fragment.clickHandler when it builds those groups.
        clickHandler = new SwitchHandler(1, this);
        // The adapter starts with the main group only. HomeScreenCollector inserts the update
        // group at position 0 later, when a version arrives.
        menuAdapter = new w3.f_2(x4.g_2.g0(new MenuGroup(list, clickHandler)));
        updateItem = pf.a_2.c(unsynchronized, new MenuItemSupplier(this, 1));
        setupItem = pf.a_2.c(unsynchronized, new MenuItemSupplier(this, 4));
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        Fade enterTransition = new Fade();
        n().g = enterTransition;
        Fade exitTransition = new Fade();
        n().i = exitTransition;
    }

    @Override
    public final void E() {
        K = true;
        getBinding().list.requestFocus();
        a0_2.v(l0_2.e(u()), null, new MenuFragmentJob(this, null, 0), 3);
    }

    @Override
    public final void H(View view) {
        getBinding().clock.setShowDate(true);
        getBinding().clock.setDrawOutline(false);
        getBinding().clock.setTextSize(20.0F);
        int paddingLarge = r().getDimensionPixelSize(R.dimen.paddingLarge);
        int paddingNormal = r().getDimensionPixelSize(R.dimen.paddingNormal);
        getBinding().list.setAdapter(menuAdapter);
        getBinding().list.h(new SpacingDecoration(paddingNormal, paddingLarge, paddingLarge, paddingLarge));
        // Each index picks a separate MenuFragmentJob instance. Only the fragment is passed in, so
        // the jobs reach the adapter and the views through it.
        a0_2.v(l0_2.e(u()), null, new MenuFragmentJob(this, null, 1), 3);
        a0_2.v(l0_2.e(u()), null, new MenuFragmentJob(this, null, 2), 3);
        a0_2.v(l0_2.e(u()), null, new MenuFragmentJob(this, null, 3), 3);
        a0_2.v(l0_2.e(u()), null, new MenuFragmentJob(this, null, 4), 3);
        a0_2.v(l0_2.e(u()), null, new MenuFragmentJob(this, null, 5), 3);
    }

    @Override
    public final BindingInflater getBindingInflater() {
        return bindingInflater;
    }

    /**
     * Unwraps the stored value. If the supplier chain produced anything other than MenuViewModel2,
     * this cast throws ClassCastException.
     */
    public final MenuViewModel2 getViewModel() {
        return (MenuViewModel2) ((pf.e_2) viewModel).getValue();
    }
}
