/*
 * Tests two Helpers functions: an ADB handshake against a separate server process, and creation of
 * a web cache directory with a marker file. The handshake test launches a Java source file on port
 * 0 and learns the real port from its first output line. It then passes okio-wrapped socket
 * streams, a key pair kept in the temporary folder and a step callback to Helpers.connectAdb.
 */
package app.core2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void connectAdbAuthenticatesWithTheAdbdStandInAndReadsItsFeatures() throws Exception {
        // The adbd stand-in asks for AUTH, takes the signature and answers CNXN with its banner.
        Process adbd = new ProcessBuilder("java", "stubs/adbd/AdbdServer.java", "0").redirectErrorStream(true).start();
        try {
            String line = new BufferedReader(new InputStreamReader(adbd.getInputStream())).readLine();
            // Keeps only the digits after the loopback host and colon in the banner; a line
            // without them makes parseInt throw.
            int port = Integer.parseInt(line.replaceAll(".*127\\.0\\.0\\.1:(\\d+).*", "$1"));
            pc.b_2 keys = pc.b_2.readOrCreate(new File(tmp.getRoot(), "adbkey"), new File(tmp.getRoot(), "adbkey.pub"));
            List<Object> steps = new ArrayList<>();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 3000);
                pc.a_2 session = Helpers.connectAdb(new pc.e_2(okio.Okio.source(socket)), new pc.e_2(okio.Okio.sink(socket)),
                        keys, socket, step -> steps.add(step), false);
                assertEquals(Set.of("shell_v2", "cmd"), session.features);
            }
            // The step callback must not have been called during a normal handshake.
            assertEquals(List.of(), steps);
        } finally {
            // destroy runs in finally, so the child process does not outlive a failed assertion.
            adbd.destroy();
        }
    }

    @Test
    public void ensureWebCacheDirWritesTheMarkerOnceAndKeepsIt() throws Exception {
        File dir = new File(tmp.getRoot(), "web/1");
        Helpers.ensureWebCacheDir(dir);
        File marker = new File(dir, ".nx-web-incomplete");
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(marker.toPath()));
        // Overwriting the marker with 7 and calling again shows that the second call leaves an
        // existing marker untouched.
        Files.write(marker.toPath(), new byte[] {7});
        Helpers.ensureWebCacheDir(dir);
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(marker.toPath()));
    }
}
