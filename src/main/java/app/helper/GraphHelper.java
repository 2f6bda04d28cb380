package app.helper;

import app.graph.GraphContext;

/** Holds the graph context TimeManager keeps for its lifetime. */
public final class GraphHelper {
    public final GraphContext context;

    public GraphHelper(GraphContext context) {
        this.context = context;
    }
}
