/*
 * Hosts the download overlay fragment inside a plain FrameLayout whose id stays the same when the
 * fragment is recreated. The id is generated once and saved in the instance state, so after a
 * restore the child fragment manager can put the restored overlay back into a container with the
 * same id.
 */
package download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import overlay.download.DownloadOverlayFragment;

/** The content download screen: shows the download progress until the content is ready. */
public final class DownloadFragment extends Fragment {

    private static final String STATE_ROOT_ID = "download_root_id";

    private int rootId = View.NO_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The saved id is read only if none is held yet, which covers a recreated fragment; a
        // surviving instance whose view is rebuilt keeps the id it already has.
        if (rootId == View.NO_ID && savedInstanceState != null) {
            rootId = savedInstanceState.getInt(STATE_ROOT_ID, View.NO_ID);
        }
        if (rootId == View.NO_ID) {
            rootId = View.generateViewId();
        }
        root.setId(rootId);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_ROOT_ID, rootId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only on first creation: after a restore the child fragment manager already holds the
        // overlay, and replacing it here would create a new one and discard its restored state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new DownloadOverlayFragment()).commit();
        }
    }
}
