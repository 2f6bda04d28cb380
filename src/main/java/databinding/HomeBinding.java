/*
 * Wraps the inflated home layout, whose root is a FrameLayout, and keeps direct references to its
 * four child views so callers need no lookups. Both inflate forms inflate without attaching, add
 * the root to the parent only when asked, then pass it to bind. bind looks up each view by id and
 * throws at the first one that is absent, so a binding is only built when all four views exist.
 */
package databinding;

// View binding of layout/home.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class HomeBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final ua.callalin.stream.ui.view.RotatableFrameLayout primary;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView image;
    public final android.widget.FrameLayout overlayContainer;

    private HomeBinding(android.widget.FrameLayout rootView, ua.callalin.stream.ui.view.RotatableFrameLayout primary, android.widget.FrameLayout container, android.widget.ImageView image, android.widget.FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.primary = primary;
        this.container = container;
        this.image = image;
        this.overlayContainer = overlayContainer;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root rather than the
        // parent, which bind needs; attaching is then done as a separate step. When attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere; rootView must be a FrameLayout or the cast in the
     * last line throws ClassCastException.
     */
    public static HomeBinding bind(View rootView) {
        ua.callalin.stream.ui.view.RotatableFrameLayout primary = rootView.findViewById(R.id.primary);
        if (primary == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.primary)));
        }
        android.widget.FrameLayout container = rootView.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container)));
        }
        android.widget.ImageView image = rootView.findViewById(R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
        }
        android.widget.FrameLayout overlayContainer = rootView.findViewById(R.id.overlayContainer);
        if (overlayContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.overlayContainer)));
        }
        return new HomeBinding((android.widget.FrameLayout) rootView, primary, container, image, overlayContainer);
    }
}
