/*
 * Singleton that inflates OverlayBottomBinding; its equality is defined by the descriptor from
 * a(). That descriptor is a fg.j_2 naming the binding class, the "inflate" method and its
 * signature. Any object that is both a BindingInflater and an fg.h with an equal descriptor counts
 * as equal, and hashCode uses the same descriptor, so the two agree.
 */
package app.playlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.OverlayBottomBinding;
import app.ui.controller.BindingInflater;

public final class OverlayBottomBindingInflater implements BindingInflater, fg.h {

    public static final OverlayBottomBindingInflater INSTANCE = new OverlayBottomBindingInflater();

    @Override
    public pf.c_2 a() {
        return new fg.j_2(3, OverlayBottomBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lua/callalin/stream/databinding/FragmentOverlayBottomBinding;",
                0);
    }

    @Override
    public n4.a_2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return OverlayBottomBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BindingInflater && o instanceof fg.h) {
            return a().equals(((fg.h) o).a());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }
}
