/* Part of the stand-in server (see StubServer): accounts — the identity check of a phone, SMS codes,
 * log-in by password or by code (Token), registration, the one-key-login checks, the login-time
 * update. Users live in the "users" table; codes sent in "sms" (a test reads them there, as a
 * person reads the message). */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class LoginApi {
    private LoginApi() {
    }

    /** Identities of the app family: 1 car owner, 2 shipper, 3 logistics company, 4 dispatcher. */
    static final String[] KINDS = {"", "车主", "货主", "物流公司", "配货信息部"};

    private static final Random RANDOM = new Random();

    static void install(StubServer s) {
        Store db = s.store;

        // GET: who holds this phone; an empty answer means nobody
        s.on("/aegisapi/api/Customer/verification", req -> {
            Map<String, Object> user = byPhone(db, req.param("Phone"));
            if (user == null) return Reply.status("");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("custkind", KINDS[((Number) user.get("userType")).intValue()]);
            data.put("custname", user.get("userName"));
            return Reply.status(data);
        });

        StubServer.Handler sms = req -> {
            String phone = req.param("phoneNum");
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.statusFail(1001, "手机号格式不正确");
            boolean register = "1".equals(req.param("type"));
            Map<String, Object> user = byPhone(db, phone);
            if (register && user != null) return Reply.statusFail(1002, "该手机号已注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phone", phone);
            row.put("code", code);
            row.put("type", register ? "1" : "2");
            row.put("voice", req.path.toLowerCase().endsWith("yuyin"));
            db.insert("sms", row);
            return Reply.status("验证码已发送");
        };
        s.on("/aegisapi/api/Sms", sms);
        s.on("/aegisapi/api/Sms/yuyin", sms);

        // log in: type 1 = phone + SMS code, type 2 = user name (or phone) + password
        s.on("/aegisapi/api/Token", req -> {
            Map<String, Object> user;
            if ("1".equals(req.param("type"))) {
                String phone = req.param("phone");
                if (!codeMatches(db, phone, req.param("verifyCode"))) return Reply.statusFail(1003, "验证码错误");
                user = byPhone(db, phone);
                if (user == null) return Reply.statusFail(1004, "该手机号未注册");
            } else {
                String name = req.param("custName");
                user = db.first("users", u -> name != null
                        && (name.equals(u.get("userName")) || name.equals(u.get("phone"))));
                if (user == null || !passwordMatches(user, req.param("passWord"))) {
                    return Reply.statusFail(1005, "用户名或密码错误");
                }
            }
            user.put("lastAgent", String.valueOf(req.headers.getFirst("User-Agent")));
            user.put("loginCount", ((Number) user.getOrDefault("loginCount", 0)).intValue() + 1);
            // the caller is known by this token afterwards (its "accesstoken" header)
            user.put("token", UUID.randomUUID().toString());
            Map<String, Object> data = publicUser(user);
            // what a daily sign-in gives, for the sign-in popup and toast
            data.put("signIn_px", String.valueOf(MineApi.signInPx(db)));
            Map<String, Object> reply = Reply.status(data);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", user.get("token"));
            reply.put("token", token);
            return reply;
        });

        // register a phone after its SMS code, then hand back the account to log in with
        s.on("/aegisapi/api/Customer/register", req -> {
            String phone = req.param("phone");
            if (!codeMatches(db, phone, req.param("verifyCode"))) return Reply.statusFail(1003, "验证码错误");
            if (byPhone(db, phone) != null) return Reply.statusFail(1002, "该手机号已注册");
            int type = 2;
            for (int i = 1; i < KINDS.length; i++) if (KINDS[i].equals(req.param("custKind"))) type = i;
            Map<String, Object> user = newUser(phone, String.format("%06d", RANDOM.nextInt(1000000)), type);
            user.put("pro", req.param("pro"));
            user.put("city", req.param("city"));
            user.put("county", req.param("county"));
            user.put("lat", req.param("lat"));
            user.put("lng", req.param("lng"));
            user.put("inviteCode", req.param("inviteCode"));
            db.insert("users", user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("custName", user.get("userName"));
            data.put("custPass", user.get("password"));
            return Reply.status(data);
        });

        // one-key login: a client none of whose users has logged in yet counts as new
        s.on("/aegisapi/api/OneClickLogin/CheckUser", req -> {
            String agent = String.valueOf(req.headers.getFirst("User-Agent"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("newuser", db.first("users", u -> agent.equals(u.get("lastAgent"))) == null ? 1 : 0);
            return Reply.status(data);
        });

        // the operator's token cannot be checked here: one-key login is not available
        s.on("/aegisapi/api/OneClickLogin/JiGuang", req -> Reply.statusFail(1006, "一键登录不可用"));

        s.on("/UpdateUserInfo.ashx", "UpdateHyLoginTime", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "用户不存在");
            user.put("loginTime", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date()));
            user.put("loginPro", req.param("pro"));
            user.put("loginCity", req.param("City"));
            user.put("loginArea", req.param("Area"));
            user.put("loginLat", req.param("lat"));
            user.put("loginLng", req.param("lng"));
            return Reply.ret("更新成功");
        });
    }

    /** A user row as registration makes it: not VIP, nothing paid, no points. */
    public static Map<String, Object> newUser(String phone, String password, int userType) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", phone);
        user.put("phone", phone);
        user.put("linkPhone", phone);
        user.put("password", password);
        user.put("userType", userType);
        user.put("userVip", "");
        user.put("px", 0);
        user.put("state", "1");
        return user;
    }

    /** Adds a user to the store (a test's own data); returns the row with its id. */
    public static Map<String, Object> addUser(StubServer s, String phone, String password, int userType) {
        Map<String, Object> user = newUser(phone, password, userType);
        s.store.insert("users", user);
        return user;
    }

    /** The last code sent to a phone, or null. */
    public static String lastCode(StubServer s, String phone) {
        List<Map<String, Object>> sent = s.store.find("sms", r -> phone.equals(r.get("phone")));
        return sent.isEmpty() ? null : String.valueOf(sent.get(sent.size() - 1).get("code"));
    }

    static Map<String, Object> byPhone(Store db, String phone) {
        if (phone == null) return null;
        return db.first("users", u -> phone.equals(u.get("phone")));
    }

    /** The password as typed, or as saved from a login answer; after Token/UpdatePwd the MD5 of it is stored. */
    private static boolean passwordMatches(Map<String, Object> user, String sent) {
        String stored = String.valueOf(user.get("password"));
        return sent != null && (stored.equals(sent) || Boolean.TRUE.equals(user.get("passwordIsMd5")) && stored.equalsIgnoreCase(MineApi.md5(sent)));
    }

    private static boolean codeMatches(Store db, String phone, String code) {
        if (phone == null || code == null) return false;
        List<Map<String, Object>> sent = db.find("sms", r -> phone.equals(r.get("phone")));
        return !sent.isEmpty() && code.equals(sent.get(sent.size() - 1).get("code"));
    }

    private static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("lastAgent");
        data.remove("token");
        return data;
    }
}
