/*
 * Reads primitive values from a wrapped stream in a switchable byte order while counting consumed
 * bytes in position. Every read goes through one DataInputStream. The short, int and long reads
 * assemble their bytes according to byteOrder, which starts big-endian, and the float and double
 * reads reuse them. readChar and readUTF keep DataInputStream's own big-endian decoding. skipFully
 * is the way to advance, since skipBytes, mark, reset and readLine are unsupported.
 */
package calvitec;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ExifDataReader extends InputStream implements DataInput {
    public final DataInputStream stream;
    /**
     * Total byte count when built from an array or from another ExifDataReader, otherwise -1.
     */
    public int length;
    /**
     * Each read adds its width here before touching the stream; skipFully adds the full count once
     * the loop finishes.
     */
    public int position;
    /**
     * Scratch space of 8192 bytes, allocated only the first time skipFully finds that skip makes
     * no progress.
     */
    public byte[] skipBuffer;
    /**
     * Any value other than LITTLE_ENDIAN or BIG_ENDIAN makes the multi-byte integer reads throw
     * IOException.
     */
    public ByteOrder byteOrder;

    public ExifDataReader(byte[] data) {
        // The delegated constructor copies length only from an ExifDataReader source, so the array
        // form sets it afterwards.
        this(new ByteArrayInputStream(data));
        this.length = data.length;
    }

    public ExifDataReader(InputStream in) {
        this(in, 0);
    }

    public ExifDataReader(InputStream in, int ignored) {
        stream = new DataInputStream(in);
        length = (in instanceof ExifDataReader) ? ((ExifDataReader) in).length : -1;
        position = 0;
        stream.mark(0);
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    @Override
    public final int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override
    public final void readFully(byte[] buffer) throws IOException {
        position += buffer.length;
        stream.readFully(buffer);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        position += length;
        stream.readFully(buffer, offset, length);
    }

    @Override
    public final int read() throws IOException {
        position++;
        return stream.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int result = stream.read(buffer, offset, length);
        position += result;
        return result;
    }

    @Override
    public final boolean readBoolean() throws IOException {
        position++;
        return stream.readBoolean();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        position += 2;

        final var lowByte = stream.read();
        final var highByte = stream.read();

        // An OR of read results is negative only if some read returned -1, meaning the stream
        // ended partway through the value.
        if ((lowByte | highByte) < 0) {
            throw new EOFException();
        }

        // Example: the bytes 0x12 then 0x34 give 0x3412 (13330) here and 0x1234 (4660) in
        // big-endian order.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (highByte << 8) + lowByte;
        }
        if (byteOrder != ByteOrder.BIG_ENDIAN) {
            throw new IOException("Invalid byte order: " + byteOrder);
        }
        return (lowByte << 8) + highByte;
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        position++;
        return stream.readUnsignedByte();
    }

    @Override
    public final String readUTF() throws IOException {
        position += 2;
        return stream.readUTF();
    }

    /**
     * Bytes are combined as in readUnsignedShort and then narrowed, so 0xFF 0xFE in big-endian
     * order gives 0xFFFE, which is -2.
     */
    @Override
    public final short readShort() throws IOException {
        position += 2;

        final var lowByte = stream.read();
        final var highByte = stream.read();

        if ((lowByte | highByte) < 0) {
            throw new EOFException();
        }

        final int result;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            result = (highByte << 8) + lowByte;
        } else {
            if (byteOrder != ByteOrder.BIG_ENDIAN) {
                throw new IOException("Invalid byte order: " + byteOrder);
            }
            result = (lowByte << 8) + highByte;
        }

        return (short) result;
    }

    /**
     * Skips exactly bytes bytes or throws EOFException. When skip returns zero or less, it falls
     * back to reading into skipBuffer, at most 8192 bytes per pass. A zero or negative count skips
     * nothing and leaves position unchanged.
     */
    public final void skipFully(int bytes) throws IOException {
        int totalSkipped = 0;
        while (totalSkipped < bytes) {
            final var skipped = (int) stream.skip(bytes - totalSkipped);
            if (skipped <= 0) {
                if (skipBuffer == null) {
                    skipBuffer = new byte[8192];
                }
                final var read = stream.read(skipBuffer, 0, Math.min(8192, bytes - totalSkipped));
                if (read == -1) {
                    throw new EOFException("Reached EOF while skipping " + bytes + " bytes.");
                }
                totalSkipped += read;
            } else {
                totalSkipped += skipped;
            }
        }
        position += totalSkipped;
    }

    @Override
    public final String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public final long readLong() throws IOException {
        position += 8;
        final var byte1 = stream.read();
        final var byte2 = stream.read();
        final var byte3 = stream.read();
        final var byte4 = stream.read();
        final var byte5 = stream.read();
        final var byte6 = stream.read();
        final var byte7 = stream.read();
        final var byte8 = stream.read();
        if ((byte1 | byte2 | byte3 | byte4 | byte5 | byte6 | byte7 | byte8) < 0) {
            throw new EOFException();
        }
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting; an int shift of 32 or more would wrap
            // around and drop the upper bytes.
            return (((long) byte8 << 56) + ((long) byte7 << 48) + ((long) byte6 << 40) + ((long) byte5 << 32) + ((long) byte4 << 24) + ((long) byte3 << 16) + ((long) byte2 << 8) + byte1);
        }
        if (byteOrder != ByteOrder.BIG_ENDIAN) {
            throw new IOException("Invalid byte order: " + byteOrder);
        }
        return (((long) byte1 << 56) + ((long) byte2 << 48) + ((long) byte3 << 40) + ((long) byte4 << 32) + ((long) byte5 << 24) + ((long) byte6 << 16) + ((long) byte7 << 8) + byte8);
    }

    @Override
    public final int readInt() throws IOException {
        position += 4;
        final var byte1 = stream.read();
        final var byte2 = stream.read();
        final var byte3 = stream.read();
        final var byte4 = stream.read();
        if ((byte1 | byte2 | byte3 | byte4) < 0) {
            throw new EOFException();
        }
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The arithmetic is in int, so a most significant byte of 0x80 or above yields a
            // negative result, for example FF FF FF FE giving -2.
            return (byte4 << 24) + (byte3 << 16) + (byte2 << 8) + byte1;
        }
        if (byteOrder != ByteOrder.BIG_ENDIAN) {
            throw new IOException("Invalid byte order: " + byteOrder);
        }
        return (byte1 << 24) + (byte2 << 16) + (byte3 << 8) + byte4;
    }

    @Override
    public final double readDouble() throws IOException {
        // Reinterprets the 64 bits from readLong, so the result follows byteOrder and advances
        // position by 8.
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public final char readChar() throws IOException {
        // DataInputStream always decodes chars big-endian, whatever byteOrder is set to.
        position += 2;
        return stream.readChar();
    }

    @Override
    public final byte readByte() throws IOException {
        position++;
        final var nextByte = stream.read();
        // End of stream becomes EOFException instead of -1 being narrowed into the byte value
        // 0xFF.
        if (nextByte < 0) {
            throw new EOFException();
        }
        return (byte) nextByte;
    }

    @Override
    public final int available() throws IOException {
        return stream.available();
    }

    @Override
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }
}
