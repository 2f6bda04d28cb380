/*
 * Binds the setup_adb layout, a LinearLayout root holding a description TextView and an action
 * button of type TvButton. inflate always inflates unattached, optionally adds the root to the
 * parent, and delegates to bind. bind resolves both views by id and throws NullPointerException
 * naming the first missing id, so a returned binding never holds a null view.
 */
package databinding;

// View binding of layout/setup_adb.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class SetupAdbBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView descriptionText;
    public final ua.callalin.stream.ui.view.controls.TvButton actionButton;

    private SetupAdbBinding(android.widget.LinearLayout rootView, android.widget.TextView descriptionText, ua.callalin.stream.ui.view.controls.TvButton actionButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static SetupAdbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetupAdbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // root is the inflated LinearLayout, not the parent; passing attachToParent true with a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.setup_adb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * descriptionText is looked up first, so it is the one reported when both are missing; a
     * non-LinearLayout root fails the final cast.
     */
    public static SetupAdbBinding bind(View rootView) {
        android.widget.TextView descriptionText = rootView.findViewById(R.id.descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.descriptionText)));
        }
        ua.callalin.stream.ui.view.controls.TvButton actionButton = rootView.findViewById(R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.actionButton)));
        }
        return new SetupAdbBinding((android.widget.LinearLayout) rootView, descriptionText, actionButton);
    }
}
