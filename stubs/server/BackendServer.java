package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small working replacement of the app's backend, for running and testing the app here (the real
 * service on the api.*.example hosts cannot be had). It is not part of the app.
 *
 * It answers every path the app calls (GET and POST alike, parameters from the query string and the
 * urlencoded form body, the Authorization header read as the raw jwt) on any host, including
 * proxy-form request lines, so the app reaches it through the JVM proxy setting
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT without any change to its code. Answers use the
 * app's envelope {code, message, data}; they are computed by {@link Backend} from the shipped data
 * file (class-path resource /server/data.json, or the file stubs/server/data.json) and the users'
 * state kept in memory. Paths under /img/ (and other image names) get a small solid-colour PNG
 * made here; paths under /video/ get an empty video answer (the player is a stand-in).
 *
 * Start: java -cp gson.jar:classes server.BackendServer [port] (default 8090), or in-process with
 * {@link #start(int)} (0 = a free port), then {@link #port()}, {@link #reset()}, {@link #stop()}.
 * The AES channel is the system property server.channel (default "default"), which must equal the
 * channel meta-data of the app's manifest.
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        backend = new Backend(System.getProperty("server.channel", "default"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free port (see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Forgets every user, comment, order and record, and reloads the data file. */
    public void reset() {
        backend.reset();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = start(port);
        System.out.println("Backend replacement listening on 127.0.0.1:" + server.port()
                + " (point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String lower = path.toLowerCase();
            if (path.startsWith("/img/") || lower.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                send(exchange, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/video/") || lower.endsWith(".mp4")) {
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            String json = backend.handle(path, params, token == null ? "" : token.trim());
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            String json = "{\"code\":500,\"message\":\"server error: " + String.valueOf(e).replace("\"", "'") + "\"}";
            send(exchange, 500, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A solid-colour PNG; the size follows the kind of picture (/img/KIND/...), the colour the path. */
    private byte[] png(String path) throws IOException {
        String[] parts = path.split("/");
        String kind = parts.length > 2 && path.startsWith("/img/") ? parts[2] : "";
        int w = 120, h = 120;
        if (kind.equals("cover")) { w = 150; h = 200; }
        else if (kind.equals("wide") || kind.equals("frame")) { w = 320; h = 180; }
        else if (kind.equals("banner")) { w = 360; h = 160; }
        else if (kind.equals("page")) { w = 360; h = 520; }
        else if (kind.equals("episode")) { w = 160; h = 90; }
        else if (kind.equals("head")) { w = 64; h = 64; }
        int hash = path.hashCode();
        int rgb = 0x404040 | (hash & 0xBFBFBF);
        String key = w + "x" + h + ":" + rgb;
        byte[] cached = pngCache.get(key);
        if (cached == null) {
            cached = solidPng(w, h, rgb);
            pngCache.put(key, cached);
        }
        return cached;
    }

    static byte[] solidPng(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        for (int y = 0; y < h; y++) {
            deflate.write(row);
        }
        deflate.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
