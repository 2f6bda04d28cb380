/*
 * Binds the item_log layout, whose root is a single TextView with no child views, so the binding
 * holds only that root.
 */
package databinding;

// View binding of layout/item_log.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class ItemLogBinding implements ViewBinding {
    private final android.widget.TextView rootView;


    private ItemLogBinding(android.widget.TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public android.widget.TextView getRoot() {
        return rootView;
    }

    public static ItemLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so that root is the TextView itself; when attachToParent
     * is true, parent must be non-null.
     */
    public static ItemLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookups are made here; the cast throws ClassCastException if rootView is not a TextView.
     */
    public static ItemLogBinding bind(View rootView) {
        return new ItemLogBinding((android.widget.TextView) rootView);
    }
}
