/*
 * Visualizer.newBuilder casts to this type, which Visualizer's runtime hook builds from its
 * default instance.
 */
package app.model;

/**
 * Builder for {@link Visualizer} messages.
 */
public final class VisualizerBuilder extends
		com.google.protobuf.GeneratedMessageLite.Builder {
	public VisualizerBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
		super(defaultInstance);
	}
}
