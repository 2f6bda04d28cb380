/*
 * Frames ADB messages over an okio stream. Each instance wraps exactly one side and leaves the
 * other field null, so g works only on one built from a Source and k only on one built from a
 * Sink. Both methods lock the instance, so concurrent callers cannot interleave one message's
 * header and payload with another's.
 */
package pc;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Reads (g) or writes (k) ADB messages: a 24-byte little-endian header (command, arg0, arg1,
 * payload length, payload checksum, command xor 0xffffffff) followed by the payload. Built on a
 * source it reads, built on a sink it writes.
 */
public final class e_2 implements Closeable {
    public final BufferedSource source;
    public final BufferedSink sink;

    public e_2(Source source) {
        this.source = Okio.buffer(source);
        this.sink = null;
    }

    public e_2(Sink sink) {
        this.source = null;
        this.sink = Okio.buffer(sink);
    }

    public final c_2 g() throws IOException {
        synchronized (this) {
            int command = source.readIntLe();
            int arg0 = source.readIntLe();
            int arg1 = source.readIntLe();
            int length = source.readIntLe();
            // The checksum word is consumed but not compared; only the magic word below guards the
            // header.
            source.readIntLe();
            int magic = source.readIntLe();
            // The magic word is the bitwise complement of the command, e.g. command 0x00000001
            // needs 0xfffffffe.
            if (magic != ~command) {
                throw new IOException("Bad ADB message header: command 0x" + Integer.toHexString(command));
            }
            // The length is read as an unsigned 32-bit count, so a negative int becomes a count
            // above two billion rather than a negative size.
            byte[] payload = source.readByteArray(length & 0xffffffffL);
            return new c_2(command, arg0, arg1, length, payload);
        }
    }

    public final void k(int command, int arg0, int arg1, int length, byte[] payload) throws IOException {
        synchronized (this) {
            int checksum = 0;
            // The checksum is the unsigned sum of the first length bytes, e.g. bytes 0x01 and 0xff
            // give 256. The payload must hold at least length bytes.
            for (int i = 0; i < length; i++) {
                checksum += payload[i] & 0xff;
            }
            sink.writeIntLe(command);
            sink.writeIntLe(arg0);
            sink.writeIntLe(arg1);
            sink.writeIntLe(length);
            sink.writeIntLe(checksum);
            sink.writeIntLe(~command);
            if (length > 0) {
                sink.write(payload, 0, length);
            }
            // Each message is flushed on its own, so the peer receives it without waiting for
            // later writes.
            sink.flush();
        }
    }

    @Override
    public final void close() throws IOException {
        if (source != null) {
            source.close();
        } else {
            sink.close();
        }
    }
}
