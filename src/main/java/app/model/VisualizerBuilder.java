package app.model;

/**
 * Builder for {@link Visualizer} messages.
 */
public final class VisualizerBuilder extends
		com.google.protobuf.s_2 {
	public VisualizerBuilder(com.google.protobuf.u_2 defaultInstance) {
		super(defaultInstance);
	}
}
