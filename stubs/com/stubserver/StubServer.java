/*
 * Stand-in for the game's servers (tracer host, sdk server, coin server, report server, file
 * server): one small HTTP server on this machine that answers the paths the code calls from what it
 * is sent. Each area registers its paths in a Routes class of this package; files under the
 * static folder are served as they are. Run alone: java com.stubserver.StubServer [port] [folder].
 */
package com.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** The port that the project's settings (basic config, hosts) point at. */
    public static final int DEFAULT_PORT = 18080;

    /** One request as it arrived. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Answers one path: the reply body, or null for 404. */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    private static StubServer running;

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final File staticDir;

    private StubServer(int port, File staticDir) throws IOException {
        this.staticDir = staticDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on the default port once per process, with every area's paths. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "stubserver-static");
            dir.mkdirs();
            running = start(DEFAULT_PORT, dir);
        }
        return running;
    }

    public static StubServer start(int port, File staticDir) throws IOException {
        StubServer stub = new StubServer(port, staticDir);
        // Each area's paths.
        TracerRoutes.install(stub);
        SourceRoutes.install(stub);
        SdkRoutes.install(stub);
        ReportRoutes.install(stub);
        CoinRoutes.install(stub);
        CoinHandlerRoutes.install(stub);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = new File(args.length > 1 ? args[1] : "static");
        StubServer stub = start(port, dir);
        System.out.println("stand-in server on " + stub.url() + ", files from " + dir.getAbsolutePath());
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File getStaticDir() {
        return staticDir;
    }

    /** The requests so far, oldest first. */
    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Request request = new Request(exchange.getRequestMethod(), path, query, headers, readAll(exchange.getRequestBody()));
            synchronized (this) {
                requests.add(request);
            }
            Handler handler = routes.get(path);
            if (handler != null) {
                String reply = handler.handle(request);
                if (reply != null) {
                    send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                    return;
                }
            } else {
                File file = new File(staticDir, path);
                if (file.isFile() && file.getCanonicalPath().startsWith(staticDir.getCanonicalPath())) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                    return;
                }
            }
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // A HEAD answer gives the length (download clients ask for it) and no body.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
