package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small working replacement of the app's backend, for running and testing the app here (the real
 * service on the api.*.example hosts cannot be had). It is not part of the app.
 *
 * It answers every path the app calls (GET and POST alike, parameters from the query string and the
 * urlencoded form body, the Authorization header read as the raw jwt) on any host, including
 * proxy-form request lines, so the app reaches it through the JVM proxy setting
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT without any change to its code. The app's API URLs
 * are https: the same port takes their CONNECT and answers inside TLS with a certificate made here for
 * the api.*.example hosts ({@link #keyStore()}), which the client is to take as its trust store
 * (-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT -Djavax.net.ssl.trustStore=FILE
 * -Djavax.net.ssl.trustStorePassword=backend -Djavax.net.ssl.trustStoreType=PKCS12). Answers use the
 * app's envelope {code, message, data}; they are computed by {@link Backend} from the shipped data
 * file (class-path resource /server/data.json, or the file stubs/server/data.json) and the users'
 * state kept in memory. Paths under /img/ (and other image names) get a small solid-colour PNG
 * made here; paths under /video/ get an empty video answer (the player is a stand-in).
 *
 * Start: java -cp gson.jar:classes server.BackendServer [port] (default 8090), or in-process with
 * {@link #start(int)} (0 = a free port), then {@link #port()}, {@link #reset()}, {@link #stop()}.
 * {@link #start(int, HttpHandler)} answers with a test's own handler instead of the backend.
 * The AES channel is the system property server.channel (default "default"), which must equal the
 * channel meta-data of the app's manifest.
 */
public final class BackendServer {
    /** The password of {@link #keyStore()}. */
    public static final String KEY_STORE_PASSWORD = "backend";

    private final ServerSocket proxy;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final Backend backend;
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();

    private BackendServer(int port, HttpHandler handler) throws IOException {
        backend = new Backend(System.getProperty("server.channel", "default"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler answer = handler != null ? handler : new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        http.setExecutor(executor);
        http.createContext("/", answer);
        http.start();
        https.setExecutor(executor);
        https.createContext("/", answer);
        https.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                acceptProxied();
            }
        });
    }

    /** Starts a server on the loopback address; port 0 picks a free port (see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, null);
    }

    /** A server that answers every request, plain or inside TLS, with the given handler. */
    public static BackendServer start(int port, HttpHandler handler) throws IOException {
        return new BackendServer(port, handler);
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        close(proxy);
        http.stop(0);
        https.stop(0);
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
                + " (point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=" + keyStore() + " -Djavax.net.ssl.trustStorePassword="
                + KEY_STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12)");
    }

    /**
     * The replacement's own key and self-signed certificate for the app's API hosts: a PKCS12 file
     * made once per JVM with the JDK's keytool, at the system property server.keystore if it is set,
     * else in a temporary file whose path that property then holds.
     */
    public static synchronized File keyStore() throws IOException {
        String path = System.getProperty("server.keystore");
        if (path != null && new File(path).isFile()) {
            return new File(path);
        }
        File file = path != null ? new File(path) : File.createTempFile("backend", ".p12");
        if (path == null) {
            file.deleteOnExit();
        }
        file.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "keytool", "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", KEY_STORE_PASSWORD, "-keypass", KEY_STORE_PASSWORD, "-alias", "backend",
                "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "30", "-dname", "CN=backend replacement",
                "-ext", "SAN=dns:api.comic.example,dns:api.comics.example,dns:api.sample.example,"
                        + "dns:api.mangareader.example,dns:api.service.example")
                .redirectErrorStream(true).start();
        String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new InterruptedIOException("keytool interrupted");
        }
        System.setProperty("server.keystore", file.getPath());
        return file;
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_STORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The port the proxy setting names: a CONNECT (an https URL) is tunnelled to the TLS server, any
     * other request goes on as it came to the plain one.
     */
    private void acceptProxied() {
        while (true) {
            final Socket client;
            try {
                client = proxy.accept();
            } catch (IOException e) {
                return; // stopped
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    relay(client);
                }
            });
        }
    }

    private void relay(final Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last = 0;
            int b;
            while (last != 0x0D0A0D0A && (b = in.read()) >= 0) {
                head.write(b);
                last = (last << 8) | b;
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            final Socket target = new Socket(InetAddress.getLoopbackAddress(),
                    (connect ? https : http).getAddress().getPort());
            client.setTcpNoDelay(true);
            target.setTcpNoDelay(true);
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            } else {
                target.getOutputStream().write(head.toByteArray());
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    copy(target, client);
                }
            });
            copy(client, target);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies what one side of a relayed connection sends to the other until it ends, then closes both. */
    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed the connection
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // already closed
        }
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
