/* Part of the stand-in server (see StubServer): what the app's start calls — the key behind the
 * user agent, the version check and the start advert (update.ashx), and the area database version. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers start-up routes on the given server: seeds four default settings only when absent,
 * hands out a fresh 32-hex-digit key that overwrites the stored one, and compares client version
 * numbers against the minVersion and latestVersion settings, which must parse as integers.
 */
final class StartApi {
    private StartApi() {
    }

    static void install(StubServer s) {
        Store db = s.store;
        db.settings.putIfAbsent("latestVersion", "1");
        db.settings.putIfAbsent("minVersion", "1");
        db.settings.putIfAbsent("dbVersion", "1.6.1");
        db.settings.putIfAbsent("dbUrl", "");

        s.on("/GetKey.ashx", req -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            db.settings.put("key", key);
            return Reply.ret(key);
        });

        s.on("/update.ashx", req -> {
            if ("getImg".equals(req.param("remindType"))) {
                // adverts showing now, newest first
                String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                List<Map<String, Object>> shown = db.find("adverts", a ->
                        String.valueOf(a.get("startTime")).compareTo(now) <= 0
                                && String.valueOf(a.get("endTime")).compareTo(now) >= 0);
                java.util.Collections.reverse(shown);
                return Reply.ret(shown);
            }
            if ("androidUpdate".equals(req.param("remindType"))) {
                // the in-app check (BaseActivity): upgradetype 2 = forced, 1 = optional, 0 = none
                int code = req.intParam("versionCode", 0);
                Map<String, Object> data = new java.util.LinkedHashMap<>();
                int type = code < Integer.parseInt(db.settings.get("minVersion")) ? 2
                        : code < Integer.parseInt(db.settings.get("latestVersion")) ? 1 : 0;
                data.put("upgradetype", type);
                data.put("upgradecontent", type == 0 ? "" : "新版本 " + db.settings.get("latestVersion") + " 已发布");
                return Reply.ret(data);
            }
            int version = req.intParam("version", 0);
            if (version < Integer.parseInt(db.settings.get("minVersion"))) {
                return Reply.fail(3, "请更新到最新版本");
            }
            if (version < Integer.parseInt(db.settings.get("latestVersion"))) {
                return Reply.fail(1, "发现新版本");
            }
            return Reply.ret("已是最新版本");
        });

        s.on("/aegisapi/api/Banner/GetDBVersion", req -> {
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("dbversion", db.settings.get("dbVersion"));
            data.put("url", db.settings.get("dbUrl"));
            return Reply.status(data);
        });
    }
}
