/*
 * Runs the backend server source file in a child JVM on a free loopback port with a given data
 * folder. It waits for the server's ready line and stops the process on close, so tests can use
 * try-with-resources or Kotlin's use.
 */
package app.download2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/** Starts stubs/backend/BackendServer.java on a free loopback port for a test. */
public final class BackendStandIn implements AutoCloseable {
    public final int port;
    private final Process process;

    public BackendStandIn(File dataDir) throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            // The port is taken from a socket that is closed at once, so the child can bind it.
            port = socket.getLocalPort();
        }
        // The backend.stub system property overrides where the server source lives.
        File source = new File(System.getProperty("backend.stub", "/work/main/stubs/backend/BackendServer.java"));
        String java = System.getProperty("java.home") + "/bin/java";
        process = new ProcessBuilder(java, source.getPath(), String.valueOf(port), dataDir.getPath())
                .redirectErrorStream(true).start();
        // The server prints its address once it listens.
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = out.readLine();
        // A missing first line or one without the ready text aborts the constructor with
        // IOException.
        if (line == null || !line.contains("backend stand-in on")) throw new IOException("backend stand-in did not start: " + line);
        // A daemon thread keeps reading the child's output so the pipe never fills, without
        // holding the test JVM open.
        Thread drain = new Thread(() -> { try { while (out.readLine() != null) { } } catch (IOException ignored) { } });
        drain.setDaemon(true);
        drain.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
