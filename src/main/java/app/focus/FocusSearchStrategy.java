/*
 * Picks the next view to focus using one of two algorithms chosen by mode. Mode 0 handles column
 * moves in a multi-span grid and wrapping row moves in a single-span list; any other mode handles
 * only column moves by walking span indices. Both turn the raw direction into a FocusDirection
 * with ei.c_2.s, using the layout config and layout.p(). Both look candidates up by adapter
 * position through layoutManager.q and accept one only when jc.c_2.o approves it.
 * applyLayoutOffsets is separate and only fills the offset fields of a layout request.
 */
package app.focus;

import android.view.View;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import fg.k_2;

import w3.a1_2;
import w3.q0;

public final class FocusSearchStrategy implements FocusSearcher {
    public final int mode;
    public final jc.c_2 layout;

    public FocusSearchStrategy(int mode, jc.c_2 layout) {
        this.mode = mode;
        this.layout = layout;
    }

    /**
     * Puts the offset (layout.c.n() when layout.f is set, else 0) into field i when
     * layoutRequest.b() is true and into field h otherwise; the other field is zeroed, so only one
     * side gets it.
     */
    public void applyLayoutOffsets(jc.d_2 layoutRequest, a1_2 state) {
        k_2.f(layoutRequest, "layoutRequest");
        k_2.f(state, "state");
        if (layoutRequest.b()) {
            int offset = this.layout.f ? this.layout.c.n() : 0;
            layoutRequest.h = 0;
            layoutRequest.i = offset;
        } else {
            layoutRequest.h = this.layout.f ? this.layout.c.n() : 0;
            layoutRequest.i = 0;
        }
    }

    @Override
    public View findNextFocus2(DpadRecyclerView recyclerView, View focused, int position, int direction) {
        switch (this.mode) {
            case 0: {
                k_2.f(recyclerView, "recyclerView");
                k_2.f(focused, "focusedView");
                q0 layoutManager = this.layout.a;
                gc.b_2 config = this.layout.b;
                FocusDirection focusDirection = ei.c_2.s(direction, config.b(), this.layout.p());
                // A null mapping means the direction has no meaning for this list, so no view is
                // chosen here.
                if (focusDirection == null) {
                    return null;
                }
                // In a grid only column moves are searched; row moves, and any grid where config.b
                // equals 1, return null.
                if (recyclerView.getSpanCount() != 1) {
                    if (focusDirection == FocusDirection.PREVIOUS_COLUMN || focusDirection == FocusDirection.NEXT_COLUMN) {
                        int spanOffset = this.layout.k(position, true);
                        if (1 != config.b) {
                            int spanIndex = this.layout.j(position);
                            int next = focusDirection == FocusDirection.NEXT_COLUMN ? position + 1 : position - 1;
                            int nextSpanIndex = this.layout.j(next);
                            int spanOffset2 = this.layout.k(position, true);
                            // Walks from the neighbour in the move direction while the span index
                            // stays the same and the position is not negative; any accepted view
                            // in that run ends the search with null.
                            while (nextSpanIndex == spanIndex && next >= 0) {
                                View nextView = layoutManager.q(next);
                                if (nextView != null && jc.c_2.o(nextView)) {
                                    return null;
                                }
                                next = focusDirection == FocusDirection.NEXT_COLUMN ? next + 1 : next - 1;
                                nextSpanIndex = this.layout.j(next);
                            }
                            int candidate;
                            if (focusDirection == FocusDirection.NEXT_COLUMN) {
                                // Scans from position - config.b + 1 up to position - 1 for an
                                // accepted view with the same span index but a different span
                                // offset. Example: config.b 3 and position 10 check 8 and 9; with
                                // no match the loop leaves candidate at 10.
                                for (candidate = position - config.b + 1; candidate <= position - 1; candidate++) {
                                    int candidateSpanIndex = this.layout.j(candidate);
                                    int candidateSpanOffset = this.layout.k(candidate, true);
                                    View candidateView = layoutManager.q(candidate);
                                    if (candidateSpanIndex == spanIndex && candidateSpanOffset != spanOffset && candidateView != null && jc.c_2.o(candidateView)) {
                                        break;
                                    }
                                }
                            } else {
                                // Mirror of the forward scan: from position + config.b - 1 down to
                                // position + 1. Example: config.b 3 and position 10 check 12 and
                                // then 11, and fall back to 10.
                                for (candidate = config.b + position - 1; candidate >= position + 1; candidate--) {
                                    int candidateSpanOffset = this.layout.k(candidate, true);
                                    int candidateSpanIndex = this.layout.j(candidate);
                                    View candidateView = layoutManager.q(candidate);
                                    if (candidateSpanIndex == spanIndex && candidateSpanOffset != spanOffset2 && candidateView != null && jc.c_2.o(candidateView)) {
                                        break;
                                    }
                                }
                            }
                            // The result is the candidate's view when it exists and is accepted,
                            // and null otherwise; when no scan matched, this looks up the current
                            // position itself.
                            View candidateView = layoutManager.q(candidate);
                            if (candidateView == null || jc.c_2.o(candidateView)) {
                                return candidateView;
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                }
                // Outside a grid only row moves are searched, and only when layout.i is false and
                // both layout.l() and layout.m() are true.
                if (focusDirection == FocusDirection.PREVIOUS_COLUMN || focusDirection == FocusDirection.NEXT_COLUMN || this.layout.i || !this.layout.l() || !this.layout.m()) {
                    return null;
                }
                boolean forward = focusDirection == FocusDirection.NEXT_ROW || focusDirection == FocusDirection.NEXT_COLUMN;
                // step is +1 when p() differs from forward and -1 when they match. Example:
                // NEXT_ROW with p() false gives +1, and with p() true gives -1.
                int step = (this.layout.p() ^ forward) ? 1 : -1;
                int next = position + step;
                // Past either end of the list the search starts again from the opposite end
                int candidate = 0;
                // Example: with D() = 5, position 4 and step +1, next is 5, so the search starts
                // at 0; position 0 with step -1 gives next -1 and starts at 4.
                if (next != layoutManager.D()) {
                    if (next == -1) {
                        candidate = layoutManager.D() - 1;
                    } else {
                        candidate = next;
                    }
                }
                // Adding D() before the modulo keeps backward steps non-negative, for example (0 -
                // 1 + 5) % 5 = 4. The loop stops on returning to position, so each other position
                // is tried once and the current item is never returned.
                for (; candidate != position; candidate = (candidate + step + layoutManager.D()) % layoutManager.D()) {
                    View candidateView = layoutManager.q(candidate);
                    if (candidateView != null && jc.c_2.o(candidateView)) {
                        return candidateView;
                    }
                }
                return null;
            }
            default: {
                k_2.f(recyclerView, "recyclerView");
                k_2.f(focused, "focusedView");
                FocusDirection focusDirection = ei.c_2.s(direction, this.layout.b.b(), this.layout.p());
                // Only column moves are handled; row moves and unmapped directions fall through to
                // null.
                if (focusDirection == FocusDirection.PREVIOUS_COLUMN || focusDirection == FocusDirection.NEXT_COLUMN) {
                    int spanIndex = this.layout.j(position);
                    q0 layoutManager = this.layout.a;
                    int candidate = focusDirection == FocusDirection.NEXT_COLUMN ? position + 1 : position - 1;
                    int candidateSpanIndex = this.layout.j(candidate);
                    // First skips positions that share the current span index, walking until the
                    // index changes or the position goes negative; an accepted view in that run
                    // ends with null.
                    while (true) {
                        if (candidateSpanIndex != spanIndex || candidate < 0) {
                            // Landing on span index 0 when the start was also at span index 0
                            // gives null.
                            if (candidateSpanIndex == 0 && spanIndex == 0) {
                                return null;
                            }
                            View candidateView = layoutManager.q(candidate);
                            // Steps past views that are present but not accepted, stopping at the
                            // first accepted view or the first position with no view.
                            while (candidateView != null && !jc.c_2.o(candidateView)) {
                                candidate = focusDirection == FocusDirection.NEXT_COLUMN ? candidate + 1 : candidate - 1;
                                candidateView = layoutManager.q(candidate);
                            }
                            if (candidateView != null && !jc.c_2.o(candidateView)) {
                                return null;
                            }
                            // Returns the first accepted view beyond the run, or null when the
                            // walk reached a position with no view.
                            return candidateView;
                        }
                        View sameSpanView = layoutManager.q(candidate);
                        if (sameSpanView != null && jc.c_2.o(sameSpanView)) {
                            return null;
                        }
                        candidate = focusDirection == FocusDirection.NEXT_COLUMN ? candidate + 1 : candidate - 1;
                        candidateSpanIndex = this.layout.j(candidate);
                    }
                }
                return null;
            }
        }
    }
}
