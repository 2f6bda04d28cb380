package lordador;

import appinfo.AppInfoProvider;
import app.time.TimeProvider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** Holds one secure-time session's UDP socket and running flag. */
public final class LordaDorSession {
    public final TimeProvider config;
    public final AppInfoProvider keyStore;
    /**
     * Starts false; AtomicBoolean lets threads change it without locking.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Not final; null until assigned after construction.
     */
    public DatagramSocket socket;

    public LordaDorSession(TimeProvider config, AppInfoProvider keyStore) {
        this.config = config;
        this.keyStore = keyStore;
    }

    /** Answers time requests on socket until running is cleared (DispatchTask mode 1). */
    public void serve(DatagramSocket socket, String group, String key) {
        new transport.DispatchTask(this, socket, group, key, 1).run();
    }

    /**
     * Asks the peer at host for its time over UDP 1124. The reply must carry the group and echo a
     * fresh 16-byte nonce under a valid HMAC; its times are moved on by half the round trip. A reply
     * slower than 3000 ms throws SocketTimeoutException, an unauthentic one SecurityException.
     */
    public LordaDorSample fetch(String group, String key, String host) throws Exception {
        byte[] nonce = new byte[16];
        LordaDorCodec.random.nextBytes(nonce);
        // Request: magic "NXTQ", version 1, group and nonce, followed by their HMAC.
        byte[] payload;
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            try (DataOutputStream out = new DataOutputStream(stream)) {
                out.writeInt(1314411601);
                out.writeByte(1);
                out.writeUTF(group);
                out.write(nonce);
            }
            payload = stream.toByteArray();
        }
        byte[] signature = LordaDorCodec.hmac(key, payload);
        byte[] packetData = Arrays.copyOf(payload, payload.length + signature.length);
        System.arraycopy(signature, 0, packetData, payload.length, signature.length);
        // The round trip includes socket setup, send, wait and receive.
        long startTime = System.nanoTime();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(3000);
            socket.send(new DatagramPacket(packetData, packetData.length, InetAddress.getByName(host), 1124));
            byte[] buffer = new byte[512];
            DatagramPacket packet = new DatagramPacket(buffer, 512);
            socket.receive(packet);
            long roundTrip = (System.nanoTime() - startTime) / 1000000L;
            if (roundTrip < 0L) {
                roundTrip = 0L;
            }
            byte[] response = Arrays.copyOf(packet.getData(), packet.getLength());
            LordaDorSample received = LordaDorCodec.readSample(response, group, nonce, key);
            if (received == null) {
                throw new SecurityException("Invalid authenticated LAN time response");
            }
            // The uncertainty saturates at Long.MAX_VALUE instead of wrapping.
            long half = roundTrip / 2;
            long uncertainty = received.uncertaintyMillis <= Long.MAX_VALUE - half ? received.uncertaintyMillis + half : Long.MAX_VALUE;
            return new LordaDorSample(received.utcMillis + half, uncertainty, received.leaderId, received.source, received.leaderHasRtc);
        }
    }

}
