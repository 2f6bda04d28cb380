/*
 * Pairs a resolved content type with a stream opened on the file. Closing an OpenFile closes that
 * stream, so whoever receives one must close it.
 */
package media.integrity;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

public final class OpenFile implements Closeable {
    public final String contentType;
    public final FileInputStream stream;

    public OpenFile(String contentType, FileInputStream stream) {
        this.contentType = contentType;
        this.stream = stream;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.stream.close();
    }
}
