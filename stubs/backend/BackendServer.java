// Stand-in for the app's HTTP hosts (backend API, update endpoint, media file server, APK update URL,
// web pages) in the project's runs and tests: a plain HTTP server on 127.0.0.1 serving the files of a
// data folder and keeping the bodies posted to it. Not part of the app.
//
// Run: java stubs/backend/BackendServer.java <port> <data-folder>
// GET/HEAD /<path>: the file <data-folder>/<path> (index.html for a folder), exact Content-Length, a
//   Content-Type from the extension, single-range "Range: bytes=a-b" answered 206; 404 when missing.
// POST/PUT /<path>: the raw body is stored as <data-folder>/uploads/<yyyyMMdd-HHmmss-SSS>-<path with
//   '/' as '_'>.bin; the answer is 200 with <data-folder>/<path> when that file exists (e.g. a JSON
//   update status), else 200 with an empty body.
// Each request is logged on stdout; SIGTERM stops it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    static final Map<String, String> TYPES = Map.ofEntries(
            Map.entry("html", "text/html"), Map.entry("htm", "text/html"), Map.entry("css", "text/css"),
            Map.entry("js", "text/javascript"), Map.entry("json", "application/json"),
            Map.entry("txt", "text/plain"), Map.entry("xml", "application/xml"),
            Map.entry("svg", "image/svg+xml"), Map.entry("png", "image/png"), Map.entry("jpg", "image/jpeg"),
            Map.entry("jpeg", "image/jpeg"), Map.entry("gif", "image/gif"), Map.entry("webp", "image/webp"),
            Map.entry("ico", "image/x-icon"), Map.entry("mp4", "video/mp4"), Map.entry("m4v", "video/mp4"),
            Map.entry("webm", "video/webm"), Map.entry("mkv", "video/x-matroska"), Map.entry("ts", "video/mp2t"),
            Map.entry("m4s", "video/iso.segment"), Map.entry("mp3", "audio/mpeg"), Map.entry("m4a", "audio/mp4"),
            Map.entry("aac", "audio/aac"), Map.entry("wav", "audio/wav"), Map.entry("ogg", "audio/ogg"),
            Map.entry("m3u8", "application/vnd.apple.mpegurl"), Map.entry("mpd", "application/dash+xml"),
            Map.entry("zip", "application/zip"), Map.entry("apk", "application/vnd.android.package-archive"),
            Map.entry("pdf", "application/pdf"), Map.entry("woff", "font/woff"), Map.entry("woff2", "font/woff2"),
            Map.entry("ttf", "font/ttf"));

    // bytes=a-b, bytes=a- or bytes=-n (the last n bytes); a list of ranges does not match.
    static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    static Path root;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java BackendServer.java <port> <data-folder>");
            System.exit(2);
        }
        root = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            System.out.println("backend stand-in stopping");
            server.stop(0);
        }));
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + root);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String note;
        try {
            switch (method) {
                case "GET", "HEAD" -> note = serve(exchange, method.equals("HEAD"));
                case "POST", "PUT" -> note = store(exchange);
                default -> {
                    exchange.sendResponseHeaders(405, -1);
                    note = "405";
                }
            }
        } catch (IOException | RuntimeException e) {
            note = "failed: " + e;
        } finally {
            exchange.close();
        }
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + note);
    }

    // The file a request path names, or null when it is missing or lies outside the data folder.
    static Path fileOf(String path) {
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root)) {
            return null;
        }
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        return Files.isRegularFile(file) ? file : null;
    }

    static String typeOf(Path file) {
        String name = file.getFileName().toString();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return TYPES.getOrDefault(ext, "application/octet-stream");
    }

    static String serve(HttpExchange exchange, boolean head) throws IOException {
        Path file = fileOf(exchange.getRequestURI().getPath());
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return "404";
        }
        long size = Files.size(file);
        long from = 0;
        long to = size - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, size - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    to = Math.min(to, Long.parseLong(m.group(2)));
                }
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                exchange.sendResponseHeaders(416, -1);
                return "416 (" + range + ")";
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        long length = to - from + 1;
        exchange.getResponseHeaders().set("Content-Type", typeOf(file));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (head) {
            // The server sends no body for HEAD and sets no length itself.
            exchange.getResponseHeaders().set("Content-Length", Long.toString(length));
            exchange.sendResponseHeaders(status, -1);
        } else {
            // Length 0 would mean chunked; -1 means an empty body.
            exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
            try (InputStream in = Files.newInputStream(file); OutputStream out = exchange.getResponseBody()) {
                in.skipNBytes(from);
                long left = length;
                byte[] buffer = new byte[65536];
                while (left > 0) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        }
        return status + " " + length + " bytes" + (status == 206 ? " (" + range + ")" : "");
    }

    static String store(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Path uploads = Files.createDirectories(root.resolve("uploads"));
        String name = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "-"
                + path.replaceFirst("^/+", "").replace('/', '_');
        Path saved = uploads.resolve(name + ".bin");
        // Two bodies for one path in the same millisecond keep apart.
        synchronized (BackendServer.class) {
            for (int i = 1; Files.exists(saved); i++) {
                saved = uploads.resolve(name + "-" + i + ".bin");
            }
            Files.write(saved, body);
        }
        Path answer = fileOf(path);
        String note = body.length + " bytes stored as " + root.relativize(saved) + "; ";
        if (answer == null) {
            exchange.sendResponseHeaders(200, -1);
            return note + "200 empty";
        }
        byte[] content = Files.readAllBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", typeOf(answer));
        exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
        return note + "200 " + root.relativize(answer);
    }
}
