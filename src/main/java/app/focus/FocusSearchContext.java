/*
 * Holds the shared pieces that focus search on a pivot layout needs: layout state, focus config,
 * alignment, scroller, event bus and the layout manager. The constructor builds one ed.c_2
 * searcher and stores it as both defaultSearcher and focusSearcher, plus a SearchState over the
 * same layoutState.
 */
package app.focus;

import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

import w3.f1_2;

public final class FocusSearchContext {
    public final ed.c_2 defaultSearcher;
    public f1_2 recyclerView;
    public final jc.c_2 layoutState;
    public final PivotLayoutManager layoutManager;
    public final gc.b_2 focusConfig;
    public final gc.c_2 alignment;
    public final ak.a_2 eventBus;
    public final nc.d_2 scroller;
    public long lastRequestTime;
    public final SearchState searchState;
    public FocusSearcher focusSearcher;
    public Integer pendingPosition;

    public FocusSearchContext(PivotLayoutManager layoutManager, gc.b_2 focusConfig, nc.d_2 scroller, jc.c_2 layoutState, gc.c_2 alignment, ak.a_2 eventBus) {
        this.layoutManager = layoutManager;
        this.focusConfig = focusConfig;
        this.scroller = scroller;
        this.layoutState = layoutState;
        this.alignment = alignment;
        this.eventBus = eventBus;
        this.searchState = new SearchState(layoutState);
        // focusSearcher can later be replaced while defaultSearcher keeps the original;
        // recyclerView, lastRequestTime and pendingPosition start as null, 0 and null.
        ed.c_2 searcher = new ed.c_2(layoutState, focusConfig);
        this.defaultSearcher = searcher;
        this.focusSearcher = searcher;
    }
}
