/*
 * Binds the status layout, a LinearLayout root with an icon, a title and subtitle TextView, a
 * TextClock and a RecyclerView list. inflate inflates without attaching, optionally adds the root
 * to the parent, and passes it to bind. bind looks up all five views by id and throws
 * NullPointerException naming the first absent one, so a returned binding holds no null view.
 */
package databinding;

// View binding of layout/status.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class StatusBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final android.widget.TextClock clock;
    public final androidx.recyclerview.widget.RecyclerView list;

    private StatusBinding(android.widget.LinearLayout rootView, android.widget.ImageView icon, android.widget.TextView title, android.widget.TextView subtitle, android.widget.TextClock clock, androidx.recyclerview.widget.RecyclerView list) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.clock = clock;
        this.list = list;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static StatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // root is the layout's own LinearLayout because attach is false; when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The icon and title ids are the same R.id values that setup_step uses, but findViewById only
     * searches below rootView, so each binding finds its own views. Checks run in field order, and
     * the root must be a LinearLayout for the final cast.
     */
    public static StatusBinding bind(View rootView) {
        android.widget.ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon)));
        }
        android.widget.TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
        }
        android.widget.TextView subtitle = rootView.findViewById(R.id.subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.subtitle)));
        }
        android.widget.TextClock clock = rootView.findViewById(R.id.clock);
        if (clock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clock)));
        }
        androidx.recyclerview.widget.RecyclerView list = rootView.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list)));
        }
        return new StatusBinding((android.widget.LinearLayout) rootView, icon, title, subtitle, clock, list);
    }
}
