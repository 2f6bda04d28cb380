package adb2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;

import pc.e_2;

/**
 * One ADB stream: WRTE payloads from the device are read one at a time (each acknowledged with
 * OKAY); writes go out in pieces of at most maxPayload bytes, each waiting for the device's OKAY.
 */
public final class AdbStream implements Closeable {
    public static final int A_OKAY = 0x59414b4f;
    public static final int A_WRTE = 0x45545257;
    public static final int A_CLSE = 0x45534c43;

    public final AdbStreamTable streams;
    public final e_2 writer;
    public final int maxPayload;
    public final int localId;
    public final int remoteId;
    private boolean closed;

    public AdbStream(AdbStreamTable streams, e_2 writer, int maxPayload, int localId, int remoteId) {
        this.streams = streams;
        this.writer = writer;
        this.maxPayload = maxPayload;
        this.localId = localId;
        this.remoteId = remoteId;
    }

    /** The next payload the device wrote, or null once the device has closed the stream. */
    public final byte[] read() throws IOException {
        try {
            byte[] payload = streams.awaitMessage(localId, A_WRTE).e;
            writer.k(A_OKAY, localId, remoteId, 0, new byte[0]);
            return payload;
        } catch (EOFException e) {
            return null;
        }
    }

    public final void write(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
            int n = Math.min(length, maxPayload);
            byte[] chunk = new byte[n];
            System.arraycopy(data, offset, chunk, 0, n);
            writer.k(A_WRTE, localId, remoteId, n, chunk);
            streams.awaitMessage(localId, A_OKAY);
            offset += n;
            length -= n;
        }
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        streams.openIds.remove(localId);
        streams.queues.remove(localId);
        writer.k(A_CLSE, localId, remoteId, 0, new byte[0]);
    }
}
