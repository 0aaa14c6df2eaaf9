/* Part of the stand-in server (see StubServer): the two answer shapes of the app's server,
 * `ret`/`data`/`msg` (the .ashx endpoints) and `status`/`data`/`detail` (the webapi ones). */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ret(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", 0);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int ret, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", ret);
        m.put("msg", msg);
        return m;
    }

    public static Map<String, Object> status(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1000);
        m.put("data", data);
        m.put("detail", "");
        return m;
    }

    public static Map<String, Object> statusFail(int status, String detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("data", null);
        m.put("detail", detail);
        return m;
    }
}
