/*
 * Wraps the overlay layout, which has a FrameLayout root, and exposes its overlay and
 * menuContainer frames. Both inflate forms end in bind, which finds each child by id and throws
 * NullPointerException naming the first missing one, so the constructor only ever receives
 * non-null views.
 */
package databinding;

// View binding of layout/overlay.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class OverlayBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout overlay;
    public final android.widget.FrameLayout menuContainer;

    private OverlayBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout overlay, android.widget.FrameLayout menuContainer) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.menuContainer = menuContainer;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static OverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand after inflating with attach false, so root is the layout
        // root and not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, so if both views are missing the message names overlay. rootView
     * must be a FrameLayout for the final cast.
     */
    public static OverlayBinding bind(View rootView) {
        android.widget.FrameLayout overlay = rootView.findViewById(R.id.overlay);
        if (overlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.overlay)));
        }
        android.widget.FrameLayout menuContainer = rootView.findViewById(R.id.menuContainer);
        if (menuContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menuContainer)));
        }
        return new OverlayBinding((android.widget.FrameLayout) rootView, overlay, menuContainer);
    }
}
