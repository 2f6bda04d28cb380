/*
 * Fragment base that builds its view through a BindingInflater supplied by the subclass. It keeps
 * the resulting binding and returns the binding's root view as the fragment's content.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import fg.k_2;

public abstract class BindingFragment<T extends ViewBinding> extends Fragment {
    public ViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = getBindingInflater().inflate(inflater, container);
        View root = getBinding().getRoot();
        k_2.e(root, "getRoot(...)");
        return root;
    }

    /**
     * Returns the binding cast to T. If called before onCreateView has stored a binding, it
     * returns no value and ends in a throw.
     */
    public final T getBinding() {
        ViewBinding binding = this.binding;
        if (binding != null) {
            return (T) binding;
        }
        k_2.j("binding");
        throw null;
    }

    public abstract BindingInflater getBindingInflater();
}
