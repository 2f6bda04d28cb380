package app.model;

/**
 * Builder for {@link Scene} messages.
 */
public final class SceneBuilder extends
		com.google.protobuf.s_2 {
	public SceneBuilder(com.google.protobuf.u_2 defaultInstance) {
		super(defaultInstance);
	}
}
