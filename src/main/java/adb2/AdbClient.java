/*
 * Defines a connection that opens streams by destination string, plus a default shell runner built
 * on openStream. The runner rebuilds framed output that may be split across stream reads into
 * stdout, stderr and an exit code.
 */
package adb2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import playback.ShellResult;

/**
 * An authenticated ADB connection on which streams are opened.
 */
public interface AdbClient extends Closeable {
    AdbStream openStream(String destination);

    /**
     * Runs the command through the shell v2 protocol: packets of an id byte (1 stdout, 2 stderr,
     * 3 exit code), a little-endian length and the data, until the device closes the stream.
     */
    default ShellResult shell(String command) {
        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        ByteArrayOutputStream stderr = new ByteArrayOutputStream();
        // Stays -1 when no exit packet with data arrives before the stream closes.
        int exitCode = -1;
        try (AdbStream stream = openStream("shell,v2,raw:" + command)) {
            // Holds the bytes of an incomplete packet carried over from the previous read, since
            // one packet may span several payloads.
            byte[] pending = new byte[0];
            byte[] chunk;
            while ((chunk = stream.read()) != null) {
                byte[] all = new byte[pending.length + chunk.length];
                System.arraycopy(pending, 0, all, 0, pending.length);
                System.arraycopy(chunk, 0, all, pending.length, chunk.length);
                int at = 0;
                while (all.length - at >= 5) {
                    int id = all[at];
                    int length = ByteBuffer.wrap(all, at + 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    // The header is complete but the body is not, so parsing stops and the bytes
                    // from at onward wait for the next read. For example, a header announcing 10
                    // bytes with only 7 after it waits.
                    if (all.length - at - 5 < length) {
                        break;
                    }
                    if (id == 1) {
                        stdout.write(all, at + 5, length);
                    } else if (id == 2) {
                        stderr.write(all, at + 5, length);
                    } else if (id == 3 && length > 0) {
                        // Only the first byte of the exit packet is used, masked to the range 0 to
                        // 255.
                        exitCode = all[at + 5] & 0xff;
                    }
                    at += 5 + length;
                }
                // Whatever remains, whether fewer than 5 bytes or a partial body, becomes the
                // carry-over for the next chunk.
                pending = java.util.Arrays.copyOfRange(all, at, all.length);
            }
        } catch (java.io.IOException e) {
            // Passed through undeclared, as openStream does.
            throw AdbClient.<RuntimeException>sneakyThrow(e);
        }
        // Bytes are decoded as UTF-8 only after the stream ends, so multi-byte characters split
        // across packets stay intact.
        return new ShellResult(stdout.toString(StandardCharsets.UTF_8), stderr.toString(StandardCharsets.UTF_8), exitCode);
    }

    /**
     * Rethrows a checked exception without declaring it. The cast to T is erased, so the original
     * exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
