package app.time2;

import app.graph.GraphContext;
import app.time.FragmentHost;

/** A FragmentHost holding the graph context TimeManager builds its GraphHelper from. */
public class BaseFragment implements FragmentHost {
    public final GraphContext graphContext;

    public BaseFragment(GraphContext graphContext) {
        this.graphContext = graphContext;
    }
}
