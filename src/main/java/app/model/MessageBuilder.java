package app.model;

/**
 * Protobuf message builder.
 */
public final class MessageBuilder extends
		com.google.protobuf.s_2 {
	public MessageBuilder(com.google.protobuf.u_2 defaultInstance) {
		super(defaultInstance);
	}
}
