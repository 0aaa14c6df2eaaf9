/*
 * Runs a JDK HttpServer on loopback and serves every path through one handler. The handler reads
 * the whole request body and records the URI, headers and body in seen. It then replies with the
 * status and body scripted for that path, or 404 "no answer". answers and seen are concurrent
 * collections because the test thread writes and reads them while the server's handler thread
 * runs. A test creates the server before sending requests, scripts answers, reads seen afterwards,
 * and calls stop to clear the property and free the port.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a loopback HTTP server whose answer per path (status and body) a test sets, and
 * which records each request. Sets "wutong.server" so the app's OkHttp clients call it.
 */
public final class ScriptedServer {

    /** One request as the server saw it. */
    public static final class Seen {
        public final URI uri;
        public final Map<String, List<String>> headers;
        public final String body;

        Seen(URI uri, Map<String, List<String>> headers, String body) {
            this.uri = uri;
            this.headers = headers;
            this.body = body;
        }

        /**
         * Names are matched regardless of case and only the first value of a repeated header is
         * returned; it returns null when the header is absent.
         */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) return e.getValue().get(0);
            }
            return null;
        }
    }

    private final HttpServer http;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    public final List<Seen> seen = new CopyOnWriteArrayList<>();

    public ScriptedServer() throws IOException {
        // Port 0 lets the system choose a free port, so repeated servers do not collide; a backlog
        // of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                // Drains the body until read returns 0 or -1, before any answer is sent.
                for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
            }
            seen.add(new Seen(ex.getRequestURI(), ex.getRequestHeaders(), bos.toString(StandardCharsets.UTF_8.name())));
            // The lookup uses the path only, so a query string does not change which answer is
            // chosen.
            Object[] answer = answers.getOrDefault(ex.getRequestURI().getPath(), new Object[]{404, "no answer"});
            byte[] out = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which HttpServer treats as no body; 0 would
            // instead mean chunked.
            ex.sendResponseHeaders((Integer) answer[0], out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        // The port is read after start, from the address the system actually bound.
        System.setProperty("wutong.server", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    public void answer(String path, int status, String body) {
        answers.put(path, new Object[]{status, body});
    }

    public void stop() {
        System.clearProperty("wutong.server");
        http.stop(0);
    }
}
