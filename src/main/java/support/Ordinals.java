package support;

import com.google.protobuf.GeneratedMessageLite;

/** Case number of a protobuf-lite request in the messages' dynamicMethod switches. */
public final class Ordinals {
    public static int ordinal(GeneratedMessageLite.MethodToInvoke method) {
        return method.ordinal();
    }
}
