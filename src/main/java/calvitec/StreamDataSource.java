/*
 * Serves MediaDataSource reads from a DeviceConfigContinuation. readAt seeks only when the
 * requested offset differs from the tracked position, reads no more than the stream reports
 * available, and advances position. An IOException or end of data sets position to -1, so the next
 * call must seek. The size is reported as unknown.
 */
package calvitec;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {

    public final DeviceConfigContinuation source;

    public long position;

    public StreamDataSource(final DeviceConfigContinuation source) {
        this.source = source;
    }

    @Override
    public final int readAt(final long pos, final byte[] buffer, final int offset, final int size) {
        if (size == 0) return 0;
        if (pos < 0L) return -1;
        try {
            long position = this.position;
            final DeviceConfigContinuation source = this.source;
            if (position != pos) {
                // Rejects offsets at or beyond the available bytes; for example, at position 100
                // with 50 available, a request at 150 returns -1. The check is skipped when
                // position is -1.
                if (position >= 0 && pos >= source.stream.available() + position) return -1;
                source.seek(pos);
                this.position = pos;
                position = pos;
            }
            final int readsize = size > source.stream.available() ? source.stream.available() : size;
            final int result = source.read(buffer, offset, readsize);
            if (result < 0) {
                this.position = -1L;
                return -1;
            }
            this.position = position + (long) result;
            return result;
        } catch (final IOException unused) {
            this.position = -1L;
            return -1;
        }
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final void close() {
    }
}
