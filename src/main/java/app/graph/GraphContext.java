package app.graph;

/** The context a GraphHelper is made for; TimeManager takes it from its BaseFragment host. */
public final class GraphContext {
}
