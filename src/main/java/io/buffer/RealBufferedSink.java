/*
 * Buffered writer that gathers bytes in a Buffer2 and passes them on to a wrapped Sink. Each write
 * method appends to the buffer and then calls emitCompleteSegments, which hands over every byte
 * except those in a partly filled tail segment that the buffer owns, so that small writes are
 * batched. flush hands over all buffered bytes and flushes the sink; the first close does the same
 * and then closes the sink.
 */
package io.buffer;

import fg.Intrinsics;

import ng.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Set by close and checked first by most methods, which throw IllegalStateException once it is
     * true.
     */
    public boolean closed;
    public final Sink sink;
    /**
     * Holds bytes that have been accepted but not yet handed to sink.
     */
    public final Buffer2 buffer;

    public RealBufferedSink(Sink sink) {
        Intrinsics.f(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    /**
     * Writes to the underlying sink all buffered bytes except those in a partially
     * filled tail segment that can still take more data.
     */
    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // The segment before head is examined; if fewer than 8192 bytes of it are filled and this
        // buffer owns it, its limit - pos bytes are held back. Example: size 10000 with that
        // segment at pos 0, limit 1808 emits 8192.
        long byteCount = this.buffer.size;
        if (byteCount != 0) {
            Segment head = this.buffer.head;
            Intrinsics.c(head);
            Segment segment = head.prev;
            Intrinsics.c(segment);
            if (segment.limit < 8192 && segment.owner) {
                byteCount -= segment.limit - segment.pos;
            }
        }
        // Nothing is written when every buffered byte sits in the held-back segment.
        if (byteCount > 0) {
            this.sink.write2(byteCount, this.buffer);
        }
        return this;
    }

    @Override // io.buffer.BufferedSink
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override // java.nio.channels.WritableByteChannel, java.nio.channels.Channel, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        Sink sink = this.sink;
        // A second close does nothing.
        if (this.closed) {
            return;
        }
        Throwable th = null;
        // Buffered bytes are written first, then sink is closed even if that write failed; the
        // first failure is kept, closed is set either way, and that failure is rethrown last.
        try {
            long byteCount = this.buffer.size;
            if (byteCount > 0) {
                sink.write2(byteCount, this.buffer);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            sink.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        this.closed = true;
        if (th != null) {
            throw sneakyThrow(th);
        }
    }

    @Override // io.buffer.BufferedSink, io.buffer.Sink, java.io.Flushable
    public final void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        long byteCount = this.buffer.size;
        if (byteCount > 0) {
            this.sink.write2(byteCount, this.buffer);
        }
        // Unlike emitCompleteSegments, flush also hands over the partial tail before flushing
        // sink.
        this.sink.flush();
    }

    @Override // java.nio.channels.Channel
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override // io.buffer.Sink
    public final void write2(long byteCount, Buffer2 source) {
        Intrinsics.f(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write2(byteCount, source);
        emitCompleteSegments();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override // java.nio.channels.WritableByteChannel
    public final int write(ByteBuffer source) {
        Intrinsics.f(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the count reported by buffer.write, not the number of bytes that reached sink.
        int write = this.buffer.write(source);
        emitCompleteSegments();
        return write;
    }

    @Override // io.buffer.BufferedSink
    public final BufferedSink write(byte[] source) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.appendBytes(source);
        return emitCompleteSegments();
    }

    @Override // io.buffer.BufferedSink
    public final BufferedSink writeByte(int b) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.appendByte(b);
        return emitCompleteSegments();
    }

    @Override // io.buffer.BufferedSink
    public final BufferedSink writeShort(int s) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.appendShort(s);
        return emitCompleteSegments();
    }

    @Override // io.buffer.BufferedSink
    public final BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.appendInt(i);
        return emitCompleteSegments();
    }

    public final BufferedSink writeIntLe(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Util.reverseBytes flips the byte order before appendInt, so the bytes come out in the
        // reverse order of writeInt.
        this.buffer.appendInt(Util.reverseBytes(i));
        return emitCompleteSegments();
    }

    public final BufferedSink writeString(String str) {
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.f(charset, "charset");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Intrinsics.f(charset, "charset");
        // length equals str.length(), so neither range check below can fail for this call.
        int length = str.length();
        if (length < 0) {
            String message = androidx.datastore.preferences.protobuf.d_2.h(length, "endIndex < beginIndex: ", " < 0");
            throw new IllegalArgumentException(message.toString());
        }
        if (length > str.length()) {
            String message = androidx.datastore.preferences.protobuf.d_2.m(length, "endIndex > string.length: ", " > ")
                    .append(str.length()).toString();
            throw new IllegalArgumentException(message.toString());
        }
        Buffer2 buffer = this.buffer;
        // When charset equals Charsets.a, appendUtf8 encodes straight from the string; otherwise
        // the substring is encoded with getBytes and the bytes are copied in.
        if (charset.equals(Charsets.a)) {
            buffer.appendUtf8(0, length, str);
        } else {
            String substring = str.substring(0, length);
            Intrinsics.e(substring, "substring(...)");
            byte[] bytes = substring.getBytes(charset);
            Intrinsics.e(bytes, "getBytes(...)");
            buffer.write(bytes, 0, bytes.length);
        }
        emitCompleteSegments();
        return this;
    }

    public final BufferedSink writeDecimalLong(long v) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeDecimalLong(v);
        emitCompleteSegments();
        return this;
    }

    public final BufferedSink writeBytes(byte[] source, int byteCount) {
        Intrinsics.f(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Writes the first byteCount bytes of source, starting at offset 0.
        this.buffer.write(source, 0, byteCount);
        emitCompleteSegments();
        return this;
    }

    @Override // io.buffer.BufferedSink
    public final BufferedSink writeUtf8(String str) {
        Intrinsics.f(str, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.appendUtf8(str);
        emitCompleteSegments();
        return this;
    }

    @Override // io.buffer.BufferedSink
    public final BufferedSink writeByteString(ByteString byteString) {
        Intrinsics.f(byteString, "byteString");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.appendByteString(byteString);
        emitCompleteSegments();
        return this;
    }

    /**
     * Reads up to 8192 bytes per call into buffer until source returns -1, emitting complete
     * segments after each read and returning the running total; for example, reads of 8192, 8192
     * and 3616 and then -1 return 20000.
     */
    public final long writeAll(Source source) {
        long total = 0;
        while (true) {
            long read = source.read(8192L, this.buffer);
            if (read == -1) {
                return total;
            }
            total += read;
            emitCompleteSegments();
        }
    }

    /** Rethrows a throwable without declaring its checked type. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
