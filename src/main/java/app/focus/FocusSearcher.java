/*
 * Contract for choosing the next focused view from a position and direction, returning null for
 * none.
 */
package app.focus;

import android.view.View;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public interface FocusSearcher {

    View findNextFocus2(DpadRecyclerView recyclerView, View focused, int position, int direction);
}
