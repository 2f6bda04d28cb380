package app.model;

/**
 * Builder for {@link Track} messages.
 */
public final class TrackBuilder extends
		com.google.protobuf.s_2 {
	public TrackBuilder(com.google.protobuf.u_2 defaultInstance) {
		super(defaultInstance);
	}
}
