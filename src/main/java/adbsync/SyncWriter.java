/*
 * Writes files to the device through the ADB sync protocol on an already opened stream. Each push
 * frames the path, contents and timestamp as 8-byte headers (four ASCII id bytes and a
 * little-endian int) and then reads the device's 8-byte verdict. Reply bytes are pulled from
 * stream payloads into a carry-over buffer, so one writer can push several files in turn before
 * close ends the session.
 */
package adbsync;

import adb2.AdbStream;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.Source;

/**
 * Pushes files over an ADB "sync:" stream: SEND "<path>,<mode>", DATA pieces of at most 64 KiB,
 * DONE with the modification time in seconds, then the device's OKAY or FAIL. close sends QUIT.
 */
public final class SyncWriter implements Closeable {
    public final AdbStream stream;
    /**
     * Holds reply bytes that were read but not yet consumed, since payload boundaries need not
     * match reply boundaries.
     */
    private byte[] pending = new byte[0];

    public SyncWriter(AdbStream stream) {
        this.stream = stream;
    }

    public final void push(Source source, String remotePath, int mode, long mtimeMs) throws IOException {
        Buffer buffer = new Buffer();
        try {
            writePacket("SEND", (remotePath + "," + mode).getBytes(StandardCharsets.UTF_8));
            // Each read asks only for the room left in the 64 KiB buffer, so a DATA packet never
            // exceeds 65536 bytes. A full buffer is sent at once and emptied by readByteArray.
            while (source.read(buffer, 65536 - buffer.size()) != -1) {
                if (buffer.size() == 65536) {
                    writePacket("DATA", buffer.readByteArray());
                }
            }
            // Sends the last partial piece. An empty source sends SEND and then DONE with no DATA
            // in between.
            if (buffer.size() > 0) {
                writePacket("DATA", buffer.readByteArray());
            }
        } finally {
            // The source is closed even when a write fails. DONE goes out only after every piece
            // of data was written.
            source.close();
        }
        // Milliseconds are cut to whole seconds, so 12345 ms becomes 12.
        writeHeader("DONE", (int) (mtimeMs / 1000));
        // The reply header is an id plus a length. For FAIL, the length counts the message bytes
        // that follow.
        byte[] reply = readFully(8);
        String id = new String(reply, 0, 4, StandardCharsets.US_ASCII);
        int length = ByteBuffer.wrap(reply, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        if (id.equals("FAIL")) {
            throw new IOException("Sync push failed: " + new String(readFully(length), StandardCharsets.UTF_8));
        }
        if (!id.equals("OKAY")) {
            throw new IOException("Unexpected sync reply: " + id);
        }
    }

    @Override
    public final void close() throws IOException {
        try {
            // QUIT is written first, and the stream is closed even if that write throws.
            writeHeader("QUIT", 0);
        } finally {
            stream.close();
        }
    }

    private void writePacket(String id, byte[] data) throws IOException {
        ByteBuffer packet = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.put(id.getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
        stream.write(packet.array(), 0, packet.capacity());
    }

    private void writeHeader(String id, int value) throws IOException {
        ByteBuffer packet = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        packet.put(id.getBytes(StandardCharsets.US_ASCII)).putInt(value);
        stream.write(packet.array(), 0, 8);
    }

    /**
     * Gathers payloads until count bytes are buffered, returns them and keeps the rest for the
     * next reply. A stream the device closes early raises IOException.
     */
    private byte[] readFully(int count) throws IOException {
        while (pending.length < count) {
            byte[] chunk = stream.read();
            if (chunk == null) {
                throw new IOException("Sync stream closed by the device");
            }
            byte[] all = new byte[pending.length + chunk.length];
            System.arraycopy(pending, 0, all, 0, pending.length);
            System.arraycopy(chunk, 0, all, pending.length, chunk.length);
            pending = all;
        }
        byte[] out = java.util.Arrays.copyOf(pending, count);
        pending = java.util.Arrays.copyOfRange(pending, count, pending.length);
        return out;
    }
}
