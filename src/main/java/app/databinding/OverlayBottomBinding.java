/*
 * Inflates or wraps the overlay_bottom layout and exposes its root FrameLayout and its
 * RecyclerView. Both inflate forms end in bind, which looks the list up by id, so every instance
 * holds a non-null list.
 */
package app.databinding;

// View binding of layout/overlay_bottom.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class OverlayBottomBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private OverlayBottomBinding(android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static OverlayBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here leaves attaching to the addView below, so the view joins parent only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.overlay_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OverlayBottomBinding bind(View rootView) {
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            // Fails at bind time, naming the missing id's resource, instead of yielding a binding
            // with a null list.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new OverlayBottomBinding((android.widget.FrameLayout) rootView, recyclerView);
    }
}
