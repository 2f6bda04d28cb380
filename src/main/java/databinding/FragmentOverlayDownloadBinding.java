/*
 * Binds the download overlay layout to typed fields for its status text, progress bar, progress
 * text and percent text. inflate builds the view tree and passes its root to bind, which looks up
 * each of the four required children by id and throws at once if any is missing. Instances come
 * only from bind because the constructor is private, so every binding holds non-null views.
 * getRoot returns the layout's LinearLayout root.
 */
package databinding;

// View binding of layout/fragment_overlay_download.xml, written as the view-binding generator would make it.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.callalin.stream.R;

public final class FragmentOverlayDownloadBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView statusText;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView progressText;
    public final android.widget.TextView percentText;

    private FragmentOverlayDownloadBinding(android.widget.LinearLayout rootView, android.widget.TextView statusText, android.widget.ProgressBar progress, android.widget.TextView progressText, android.widget.TextView percentText) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.progress = progress;
        this.progressText = progressText;
        this.percentText = percentText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOverlayDownloadBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentOverlayDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, so bind always receives the
        // layout's own root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_overlay_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOverlayDownloadBinding bind(View rootView) {
        android.widget.TextView statusText = rootView.findViewById(R.id.statusText);
        if (statusText == null) {
            // Each lookup fails with a NullPointerException naming the missing resource, so a
            // layout that drops or renames a view breaks here at bind time instead of on first
            // use.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.statusText)));
        }
        android.widget.ProgressBar progress = rootView.findViewById(R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress)));
        }
        android.widget.TextView progressText = rootView.findViewById(R.id.progressText);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressText)));
        }
        android.widget.TextView percentText = rootView.findViewById(R.id.percentText);
        if (percentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.percentText)));
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new FragmentOverlayDownloadBinding((android.widget.LinearLayout) rootView, statusText, progress, progressText, percentText);
    }
}
