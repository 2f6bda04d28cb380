/*
 * Runs an SNTP responder on a loopback UDP socket and checks a TimeManager pointed at it through
 * system properties. The manager must switch its source to REMOTE_NTP, reach revision 1, report
 * UTC within a second of the server's time, and persist a REMOTE_NTP anchor to time-anchor.bin.
 * The test waits up to 100 × 50 ms = 5 s for that file to appear. Closing the socket in
 * try-with-resources makes the blocking receive in respond throw, which ends the responder thread.
 */
package app.time2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.graph.GraphContext;
import app.time.TimeSourceKind;
import app.time.TimeStatus;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeManagerTest {
    static final long SERVER_UTC = 1893456000000L; // 2030-01-01T00:00:00Z

    /** Answers every SNTP request with SERVER_UTC as receive and transmit time, until closed. */
    static void respond(DatagramSocket server) {
        // NTP counts seconds from 1900 and Unix time from 1970, and 2208988800 is the gap between
        // them. 1893456000 + 2208988800 = 4102444800 still fits in the unsigned 32-bit seconds
        // field.
        long seconds = SERVER_UTC / 1000 + 2208988800L;
        try {
            while (true) {
                DatagramPacket request = new DatagramPacket(new byte[48], 48);
                server.receive(request);
                byte[] reply = new byte[48];
                // 0x24 is leap indicator 0, version 4 and mode 4 (server), and the next byte sets
                // stratum 1.
                reply[0] = 0x24;
                reply[1] = 1;
                // The seconds are written big-endian into both the receive timestamp (bytes 32–35)
                // and the transmit timestamp (bytes 40–43). The fraction bytes stay zero, so the
                // reply carries whole seconds only.
                for (int i = 0; i < 4; i++) {
                    reply[32 + i] = reply[40 + i] = (byte) (seconds >>> (24 - 8 * i));
                }
                // The reply goes back to the address and port the request came from.
                server.send(new DatagramPacket(reply, 48, request.getSocketAddress()));
            }
        } catch (Exception closed) {
        }
    }

    @Test
    public void ntpReplyCorrectsTheClockAndPersistsTheAnchor() throws Exception {
        // Port 0 lets the system pick a free port, which is then passed on through app.ntpPort.
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> respond(server)).start();
            System.setProperty("app.ntpHost", "127.0.0.1");
            System.setProperty("app.ntpPort", String.valueOf(server.getLocalPort()));
            Context context = RuntimeEnvironment.getApplication();
            TimeManager manager = new TimeManager(new AndroidClock(context), null, new BaseFragment(new GraphContext()), null);
            File anchorFile = new File(context.getFilesDir(), "time-anchor.bin");
            // The anchor file appearing is taken as the sign that the NTP result has been applied
            // and saved.
            for (int i = 0; i < 100 && !anchorFile.isFile(); i++) {
                Thread.sleep(50);
            }
            TimeStatus status = manager.getState().getValue();
            assertEquals(TimeSourceKind.REMOTE_NTP, status.source);
            assertEquals(1, status.revision);
            // A one-second margin allows for the time between the reply and this read.
            assertTrue(Math.abs(manager.monotonicUtcMillis() - SERVER_UTC) < 1000);
            assertEquals(TimeSourceKind.REMOTE_NTP, TimeAnchorStore.readAnchor(anchorFile).source);
        }
    }
}
