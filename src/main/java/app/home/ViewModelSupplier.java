/*
 * Supplies MenuFragment's dependencies by index. Indexes 0 and 1 resolve AppInfoProvider and
 * UpdateRepository through the lookup that x4.g_2.a0 returns for the fragment, and any other index
 * returns the fragment itself.
 */
package app.home;

import fg.u_2;

import repository.AppInfoProvider;
import update.UpdateRepository;

public final class ViewModelSupplier implements eg.a_2 {
    public final int index;
    public final MenuFragment fragment;

    public ViewModelSupplier(MenuFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (index) {
            case 0:
                return x4.g_2.a0(fragment).e(null, u_2.a(AppInfoProvider.class), null);
            case 1:
                return x4.g_2.a0(fragment).e(null, u_2.a(UpdateRepository.class), null);
            default:
                return fragment;
        }
    }
}
