package app.model;

/**
 * Builder for {@link Scene} messages.
 */
public final class SceneBuilder extends
		com.google.protobuf.GeneratedMessageLite.Builder {
	public SceneBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
		super(defaultInstance);
	}
}
