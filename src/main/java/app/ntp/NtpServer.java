package app.ntp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import kotlin.jvm.functions.Function0;

/**
 * The local SNTP server: answers each client request (mode 3) on its socket with the time of
 * timeProvider, while running.
 */
public final class NtpServer implements Runnable {
    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    public int port;
    public Function0<Long> timeProvider;
    public DatagramSocket socket;
    public volatile boolean running;

    @Override
    public void run() {
        byte[] buffer = new byte[48];
        while (running) {
            DatagramSocket socket = this.socket;
            if (socket == null) {
                return;
            }
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                long receiveMillis = timeProvider.invoke();
                // Only full client requests are answered.
                if (request.getLength() < 48 || (buffer[0] & 7) != 3) {
                    continue;
                }
                byte[] reply = new byte[48];
                // LI 0, the client's version, mode 4 (server); stratum 2, poll as asked, precision 2^-20.
                reply[0] = (byte) (buffer[0] & 0x38 | 4);
                reply[1] = 2;
                reply[2] = buffer[2];
                reply[3] = (byte) -20;
                // Reference id "LOCL".
                reply[12] = 'L';
                reply[13] = 'O';
                reply[14] = 'C';
                reply[15] = 'L';
                writeTimestamp(reply, 16, receiveMillis);
                // Originate = the client's transmit timestamp.
                System.arraycopy(buffer, 40, reply, 24, 8);
                writeTimestamp(reply, 32, receiveMillis);
                writeTimestamp(reply, 40, timeProvider.invoke());
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (Exception e) {
                // A closed socket ends the loop; other errors drop this request.
                if (socket.isClosed()) {
                    running = false;
                }
            }
        }
    }

    private static void writeTimestamp(byte[] out, int offset, long millis) {
        long seconds = millis / 1000L + NTP_EPOCH_OFFSET;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (seconds >>> (24 - 8 * i));
            out[offset + 4 + i] = (byte) (fraction >>> (24 - 8 * i));
        }
    }
}
