/*
 * Stand-in for the app's own HTTP server, which cannot be had: a small in-process server
 * (the JDK's com.sun.net.httpserver) on a free loopback port. It keeps its data in memory
 * (Store) and answers each path and `type` that a built job calls, computed from what was
 * stored. start() also sets the system property "wutong.server", the one setting that sends
 * the app's OkHttp requests here.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    public interface Handler {
        /** Returns the answer: a String is sent as it is, anything else as JSON. */
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private static final Gson GSON = new Gson();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.installAll();
            s.http.start();
            System.setProperty("wutong.server", s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each part of the app adds its endpoints here. */
    private void installAll() {
        StartApi.install(this);
        CommonApi.install(this);
        LoginApi.install(this);
        VideoApi.install(this);
        ToolsApi.install(this);
        LinesApi.install(this);
        MineApi.install(this);
        GoodsApi.install(this);
        HomeApi.install(this);
        InterApi.install(this);
        VoiceApi.install(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("wutong.server");
        http.stop(0);
    }

    /** An endpoint, matched on the request path without regard to case. */
    public void on(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** The handler now installed for a path (without type), or null: lets a part extend one. */
    public Handler handler(String path) {
        return routes.get(path.toLowerCase(Locale.ROOT));
    }

    /** An endpoint of a path that dispatches on the request's "type" parameter. */
    public void on(String path, String type, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT) + "#" + type.toLowerCase(Locale.ROOT), handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int code = 200;
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), readAll(ex.getRequestBody()));
            String path = req.path.toLowerCase(Locale.ROOT);
            Handler h = null;
            String type = req.param("type");
            if (type != null) h = routes.get(path + "#" + type.toLowerCase(Locale.ROOT));
            if (h == null) h = routes.get(path);
            if (h == null) {
                code = 404;
                out = ("no endpoint " + req.path + (type == null ? "" : " type=" + type)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = h.handle(req);
                if (answer instanceof byte[]) {
                    out = (byte[]) answer;
                } else {
                    String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
                    out = text.getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
