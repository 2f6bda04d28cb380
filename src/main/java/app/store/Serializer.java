/*
 * Turns store values into and out of files: a default value, reading from a file stream, and
 * writing.
 */
package app.store;

import java.io.FileInputStream;
import java.io.IOException;

public interface Serializer {

    Object createDefault();

    /**
     * A read that cannot decode the input is reported as SerializerException.
     */
    Object readFrom(final FileInputStream input) throws SerializerException;

    void writeTo(final Object value, final StoreOutputStream output) throws IOException;
}
