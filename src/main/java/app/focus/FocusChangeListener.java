/*
 * Calls the callback once when keyboard or D-pad focus moves out of the given DpadRecyclerView. It
 * does this by finding, for both the old and the new focused view, the nearest ancestor that is an
 * f1_2. The callback fires only when the old view's nearest f1_2 is this recycler view and the new
 * view's is not. The hadFocus flag gates this: while it is false, a focus change only re-reads
 * recyclerView.hasFocus().
 */
package app.focus;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import w3.f1_2;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * True while the list is known to hold focus; set from hasFocus() at construction and on
     * untracked events, and cleared after the callback fires.
     */
    public boolean hadFocus;
    public final DpadRecyclerView recyclerView;
    public final fc.d_2 callback;

    public FocusChangeListener(DpadRecyclerView recyclerView, fc.d_2 callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.hadFocus = recyclerView.hasFocus();
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        f1_2 oldParent;
        f1_2 newParent;
        // The event that brings focus into the list only sets hadFocus, so it can never trigger
        // the callback itself; only a later change can.
        if (!this.hadFocus) {
            this.hadFocus = this.recyclerView.hasFocus();
            return;
        }
        // Walks up from oldFocus to its nearest f1_2 ancestor, giving null when oldFocus is null
        // or no such ancestor exists; a nested f1_2 inside the list would be found first and hide
        // the list.
        if (oldFocus != null) {
            ViewParent parent = oldFocus.getParent();
            while (true) {
                if (parent != null) {
                    if (parent instanceof f1_2) {
                        oldParent = (f1_2) parent;
                        break;
                    }
                    parent = parent.getParent();
                } else {
                    oldParent = null;
                    break;
                }
            }
        } else {
            oldParent = null;
        }
        // Example: moving from one list item to another gives the list on both sides, so nothing
        // happens; moving from an item to a button outside gives null or another view, so the
        // callback runs and tracking stops.
        if (oldParent == this.recyclerView) {
            if (newFocus != null) {
                ViewParent parent2 = newFocus.getParent();
                while (true) {
                    if (parent2 != null) {
                        if (parent2 instanceof f1_2) {
                            newParent = (f1_2) parent2;
                            break;
                        }
                        parent2 = parent2.getParent();
                    } else {
                        newParent = null;
                        break;
                    }
                }
            } else {
                newParent = null;
            }
            if (newParent != this.recyclerView) {
                this.callback.a();
                this.hadFocus = false;
            }
        }
    }
}
