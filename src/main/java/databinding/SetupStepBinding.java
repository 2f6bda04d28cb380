/*
 * Binds the setup_step layout, a LinearLayout root with an icon, a title and body TextView, a
 * FrameLayout slot and a TvButton action. inflate inflates without attaching, adds the root to the
 * parent on request, then calls bind. bind requires all five views and throws NullPointerException
 * at the first absent id, so every field of a returned binding is non-null.
 */
package databinding;

// View binding of layout/setup_step.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class SetupStepBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public final android.widget.TextView text;
    public final android.widget.FrameLayout optionalView;
    public final ua.callalin.stream.ui.view.controls.TvButton action;

    private SetupStepBinding(android.widget.LinearLayout rootView, android.widget.ImageView icon, android.widget.TextView title, android.widget.TextView text, android.widget.FrameLayout optionalView, ua.callalin.stream.ui.view.controls.TvButton action) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.optionalView = optionalView;
        this.action = action;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static SetupStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetupStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the layout's own LinearLayout; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.setup_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order icon, title, text, optionalView, action. Despite its name,
     * optionalView is required like the rest, and bind throws if it is absent.
     */
    public static SetupStepBinding bind(View rootView) {
        android.widget.ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon)));
        }
        android.widget.TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
        }
        android.widget.TextView text = rootView.findViewById(R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        android.widget.FrameLayout optionalView = rootView.findViewById(R.id.optionalView);
        if (optionalView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.optionalView)));
        }
        ua.callalin.stream.ui.view.controls.TvButton action = rootView.findViewById(R.id.action);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action)));
        }
        // rootView must be a LinearLayout or this cast throws ClassCastException.
        return new SetupStepBinding((android.widget.LinearLayout) rootView, icon, title, text, optionalView, action);
    }
}
