/*
 * Produces one menu value for MenuFragment, chosen by index. Most indexes return a localized
 * string from the fragment's resources. Indexes 1 and 4 return one-entry MenuGroups for update and
 * setup, 2 formats the update label with a version, and 10 returns the view model's startupState
 * value. Index 1 nests index 2 as its label supplier and index 4 nests index 3, so those groups
 * get their text through this same class.
 */
package app.home;

import menu.MenuGroup;
import menu.MenuItem;

import ua.callalin.stream.R;

public final class MenuItemSupplier implements eg.a_2 {
    public final int index;
    public final MenuFragment fragment;

    public MenuItemSupplier(MenuFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (index) {
            case 0:
                {
                    String s = this.fragment.s(R.string.menu_apps);
                    return s;
                }
            case 1:
                {
                    MenuFragment fragment;
                    // fragment is assigned inside the first argument and read in the second, which
                    // works because Java evaluates arguments left to right. The group shares the
                    // main menu's clickHandler.
                    return new MenuGroup(x4.g_2.g0(new MenuItem("update", new MenuItemSupplier(fragment = this.fragment, 2),
                            R.drawable.ic_deployed_code_update)), fragment.clickHandler);
                }
            case 2:
                {
                    MenuFragment fragment = this.fragment;
                    // A null value becomes an empty string, so the label gets just "v"; a value of
                    // 7 passes "v7" to menu_update.
                    Object value = (Integer) fragment.getViewModel().playbackFlow.getValue();
                    String s = fragment.t(R.string.menu_update, "v" + String.valueOf(value == null ? "" : value));
                    return s;
                }
            case 3:
                {
                    String s = this.fragment.s(R.string.menu_setup);
                    return s;
                }
            case 4:
                {
                    MenuFragment fragment;
                    // Built the same way as index 1, with index 3 supplying the setup label and
                    // the shared clickHandler handling clicks.
                    return new MenuGroup(x4.g_2.g0(new MenuItem("setup", new MenuItemSupplier(fragment = this.fragment, 3), R.drawable.ic_build_circle)),
                            fragment.clickHandler);
                }
            case 5:
                {
                    String s = this.fragment.s(R.string.menu_content);
                    return s;
                }
            case 6:
                {
                    String s = this.fragment.s(R.string.menu_playlist);
                    return s;
                }
            case 7:
                {
                    String s = this.fragment.s(R.string.action_settings);
                    return s;
                }
            case 8:
                {
                    String s = this.fragment.s(R.string.action_update);
                    return s;
                }
            case 9:
                {
                    String s = this.fragment.s(R.string.menu_debug);
                    return s;
                }
            case 10:
                {
                    // Read each time a() runs, so the toggle gets whatever startupState holds at
                    // that moment, including null.
                    Boolean value = (Boolean) this.fragment.getViewModel().startupState.getValue();
                    return value;
                }
            default:
                {
                    String s = this.fragment.s(R.string.menu_logs);
                    return s;
                }
        }
    }
}
