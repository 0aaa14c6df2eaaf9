/* Part of the stand-in server (see StubServer): one request, its parameters read from the query,
 * a form body or a flat JSON body. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params = new HashMap<>();

    Req(String method, URI uri, Headers headers, byte[] body) {
        this.method = method;
        this.path = uri.getPath();
        this.headers = headers;
        this.body = body;
        parseForm(uri.getRawQuery());
        String contentType = String.valueOf(headers.getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType.contains("json") || text.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not a JSON object: the handler reads the body itself
            }
        } else if (contentType.contains("x-www-form-urlencoded")) {
            parseForm(text);
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A parameter, matched without regard to case, or null. */
    public String param(String name) {
        String v = params.get(name);
        if (v != null) return v;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }
}
