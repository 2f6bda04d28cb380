/*
 * Binds the progress_overlay layout, a LinearLayout root with a status TextView and a ProgressBar.
 * Callers either use inflate, which inflates without attaching and hands the root to bind, or call
 * bind on an existing view. bind fails with NullPointerException naming the first absent id, so
 * both public fields are non-null on any binding it returns.
 */
package databinding;

// View binding of layout/progress_overlay.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class ProgressOverlayBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView statusText;
    public final android.widget.ProgressBar progress;

    private ProgressOverlayBinding(android.widget.LinearLayout rootView, android.widget.TextView statusText, android.widget.ProgressBar progress) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.progress = progress;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is separate from inflating so that root stays the LinearLayout; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.progress_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * statusText is checked before progress. The root must be a LinearLayout or the cast throws
     * ClassCastException.
     */
    public static ProgressOverlayBinding bind(View rootView) {
        android.widget.TextView statusText = rootView.findViewById(R.id.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.statusText)));
        }
        android.widget.ProgressBar progress = rootView.findViewById(R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress)));
        }
        return new ProgressOverlayBinding((android.widget.LinearLayout) rootView, statusText, progress);
    }
}
