package app.ui.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fg.k_2;

/**
 * binding is set only in C. Calling getBinding before C fails through k_2.j; it never returns
 * null.
 */
public abstract class BindingFragment<T extends n4.a_2> extends z0.s_2 {
    public n4.a_2 binding;

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        this.binding = getBindingInflater().inflate(inflater, container);
        View root = getBinding().getRoot();
        k_2.e(root, "getRoot(...)");
        return root;
    }

    public final n4.a_2 getBinding() {
        n4.a_2 binding = this.binding;
        if (binding != null) {
            return binding;
        }
        k_2.j("binding");
        // Ends the method if k_2.j returns normally.
        throw null;
    }

    public abstract BindingInflater getBindingInflater();
}
