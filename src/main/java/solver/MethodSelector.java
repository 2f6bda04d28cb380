package solver;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Case number of a protobuf-lite request in the messages' dynamicMethod switches: 0 is
 * GET_MEMOIZED_IS_INITIALIZED, 2 BUILD_MESSAGE_INFO, 3 NEW_MUTABLE_INSTANCE, 4 NEW_BUILDER,
 * 5 GET_DEFAULT_INSTANCE, 6 GET_PARSER.
 */
public final class MethodSelector {
    public static int ordinal(GeneratedMessageLite.MethodToInvoke method) {
        return method.ordinal();
    }

    public static int ordinalOf(GeneratedMessageLite.MethodToInvoke method) {
        return method.ordinal();
    }

    public static int select(GeneratedMessageLite.MethodToInvoke method) {
        return method.ordinal();
    }
}
