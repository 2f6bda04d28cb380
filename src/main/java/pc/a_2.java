package pc;

import adb2.AdbStreamTable;

import java.io.IOException;
import java.net.Socket;
import java.util.Random;
import java.util.Set;

/**
 * An authenticated ADB transport: the message reader and writer, the device's features and the
 * largest payload it takes. Stream ids are drawn from random.
 */
public final class a_2 {
    public final Random random = new Random();
    public final AdbStreamTable streams;
    public final e_2 writer;
    public final e_2 reader;
    public final Socket socket;
    public final Set features;
    public final int maxPayloadSize;

    public a_2(e_2 reader, e_2 writer, Socket socket, Set features, int maxPayloadSize) {
        this.reader = reader;
        this.writer = writer;
        this.socket = socket;
        this.features = features;
        this.maxPayloadSize = maxPayloadSize;
        this.streams = new AdbStreamTable(reader);
    }

    public final void close() throws IOException {
        try {
            reader.close();
            writer.close();
        } finally {
            socket.close();
        }
    }
}
