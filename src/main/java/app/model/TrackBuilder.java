package app.model;

/**
 * Builder for {@link Track} messages.
 */
public final class TrackBuilder extends
		com.google.protobuf.GeneratedMessageLite.Builder {
	public TrackBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
		super(defaultInstance);
	}
}
