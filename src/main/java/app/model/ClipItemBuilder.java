/*
 * Message builder that adds nothing to GeneratedMessageLite.Builder beyond handing it the default
 * instance it starts from.
 */
package app.model;

import com.google.protobuf.GeneratedMessageLite;

public final class ClipItemBuilder extends GeneratedMessageLite.Builder {

    public ClipItemBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
