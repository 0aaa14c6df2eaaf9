/* Part of the stand-in server (see StubServer): the company videos of the video module (webapi
 * answers status/data/detail) — list, labels, name and duplicate checks, the upload token and the
 * upload itself (the Qiniu form upload, which the app sends here), publish, edit, delete and
 * priority — and the app's push registration, switch and statistics (AppPush), and the content
 * of an MQTT push message (GetPushContent.ashx, from "pushMessages").
 * Videos live in "videos", labels in "videoTags", uploaded files in "uploads", push devices in
 * "pushDevices" and push reports in "pushStats". The caller is the user whose "token" matches the
 * request's access token (or, for the list, whose name it sends); managing videos is for members
 * (userVip set) only. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ties the upload steps together through shared tables, so the app must call them in order:
 * GetUploadToken records each token it issues in "uploadTokens", the form upload at "/" accepts
 * only such a token and records the file's key in "uploads", and AddVideo and EditVideo accept
 * only video and cover keys found there.
 */
public final class VideoApi {
    private VideoApi() {
    }

    private static final String API = "/aegisapi/api/Video/";
    private static final String PUSH = "/aegisapi/api/AppPush/";
    static final String[] DEFAULT_TAGS = {"专线运输", "仓储配送", "整车零担", "公司风采"};

    static void install(StubServer s) {
        Store db = s.store;
        if (db.table("videoTags").isEmpty()) {
            for (String name : DEFAULT_TAGS) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("name", name);
                tag.put("is_default", 1);
                tag.put("custId", 0);
                db.insert("videoTags", tag);
            }
        }

        // source 1: my videos (all states, for managing); 2: my approved videos (to attach to an
        // article); 3: the approved video a company shows first (the floating player)
        s.on(API + "GetVideoList", req -> {
            String source = req.param("source", "1");
            Map<String, Object> user;
            List<Map<String, Object>> rows;
            if ("3".equals(source)) {
                String custId = req.param("custId", "");
                rows = db.find("videos", v -> custId.equals(String.valueOf(v.get("custId"))) && num(v.get("state")) == 1);
            } else {
                user = byName(db, req.param("custName"));
                if (user == null) user = caller(db, req);
                if (user == null) return Reply.statusFail(1101, "请先登录");
                if (!isVip(user)) return Reply.statusFail(1102, "开通物信通后即可上传视频");
                Object id = user.get("id");
                rows = db.find("videos", v -> String.valueOf(id).equals(String.valueOf(v.get("custId")))
                        && ("1".equals(source) || num(v.get("state")) == 1));
            }
            // shown first, then newest first
            rows.sort(Comparator.comparingInt((Map<String, Object> v) -> num(v.get("priority"))).reversed()
                    .thenComparing(Comparator.comparingInt((Map<String, Object> v) -> num(v.get("id"))).reversed()));
            int size = Math.max(1, req.intParam("pageSize", 20));
            int from = Math.max(0, (req.intParam("pageIndex", 1) - 1) * size);
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) items.add(item(rows.get(i)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalCount", rows.size());
            data.put("items", items);
            return Reply.status(data);
        });

        // type 1: priority (priorityValue 1 = show first, only approved videos); type 2: delete
        s.on(API + "SetVideo", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            Map<String, Object> video = db.byId("videos", req.param("id"));
            if (video == null || !String.valueOf(user.get("id")).equals(String.valueOf(video.get("custId")))) {
                return Reply.statusFail(1103, "视频不存在");
            }
            if ("2".equals(req.param("type"))) {
                db.table("videos").remove(video);
                return Reply.status("已删除");
            }
            if (num(video.get("state")) != 1) return Reply.statusFail(1104, "审核通过的视频才能设置优先");
            video.put("priority", "1".equals(req.param("priorityValue")) ? 1 : 0);
            return Reply.status("设置成功");
        });

        s.on(API + "GetVideoTags", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : db.find("videoTags", t -> num(t.get("is_default")) == 1
                    || String.valueOf(user.get("id")).equals(String.valueOf(t.get("custId"))))) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", t.get("id"));
                tag.put("name", t.get("name"));
                tag.put("is_default", t.get("is_default"));
                list.add(tag);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Reply.status(data);
        });

        s.on(API + "AddVideoTags", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            JsonArray add = array(req.param("addTags"));
            for (JsonElement e : add) {
                String name = e.getAsJsonObject().get("name").getAsString().trim();
                if (name.length() < 4 || name.length() > 6) return Reply.statusFail(1105, "标签4-6个字");
                if (db.first("videoTags", t -> name.equals(t.get("name")) && (num(t.get("is_default")) == 1
                        || String.valueOf(user.get("id")).equals(String.valueOf(t.get("custId"))))) != null) {
                    return Reply.statusFail(1106, "标签已存在");
                }
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("name", name);
                tag.put("is_default", 0);
                tag.put("custId", user.get("id"));
                db.insert("videoTags", tag);
            }
            return Reply.status("添加成功");
        });

        s.on(API + "DeleteVideoTag", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            Map<String, Object> tag = db.byId("videoTags", req.param("id"));
            if (tag == null || num(tag.get("is_default")) == 1
                    || !String.valueOf(user.get("id")).equals(String.valueOf(tag.get("custId")))) {
                return Reply.statusFail(1107, "该标签不能删除");
            }
            db.table("videoTags").remove(tag);
            return Reply.status("已删除");
        });

        s.on(API + "CheckVideoName", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            String name = req.param("name", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isSameName", db.first("videos", v -> name.equals(v.get("name"))
                    && String.valueOf(user.get("id")).equals(String.valueOf(v.get("custId")))) != null);
            return Reply.status(data);
        });

        // the same file (name, size, duration, type) already published by this company
        s.on(API + "CheckVideo", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("same", db.first("videos", v -> String.valueOf(user.get("id")).equals(String.valueOf(v.get("custId")))
                    && String.valueOf(v.get("fileName")).equals(req.param("file_name"))
                    && String.valueOf(v.get("videoSize")).equals(req.param("video_size"))
                    && String.valueOf(v.get("videoDuration")).equals(req.param("video_duration"))
                    && String.valueOf(v.get("videoStyle")).equals(req.param("video_style"))) != null);
            return Reply.status(data);
        });

        // an upload token in Qiniu's form (access key : signature : encoded put policy)
        s.on(API + "GetUploadToken", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = Base64.getUrlEncoder().encodeToString(
                    ("{\"scope\":\"video\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
            // Qiniu's middle part is the URL-safe Base64 HMAC-SHA1 of the encoded put policy,
            // signed with the secret key. Here it is only an encoding of "u", the user id and the
            // deadline, so Qiniu itself would reject this token. The stub only checks that the
            // whole string was issued.
            String token = "stub-ak:" + Base64.getUrlEncoder().encodeToString(("u" + user.get("id") + deadline)
                    .getBytes(StandardCharsets.UTF_8)) + ":" + policy;
            Map<String, Object> grant = new LinkedHashMap<>();
            grant.put("token", token);
            grant.put("custId", user.get("id"));
            db.insert("uploadTokens", grant);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return Reply.status(data);
        });

        // the Qiniu form upload (multipart: token, key, file); answers {hash, key}
        s.on("/", req -> {
            Map<String, String> form = multipart(req);
            String token = form.get("token");
            // The token is matched only as an exact string against the issued grants. The policy's
            // deadline and scope are never read, so a token stays usable after its deadline.
            // Qiniu, by contrast, refuses a token whose deadline has passed.
            if (token == null || db.first("uploadTokens", t -> token.equals(t.get("token"))) == null) {
                throw new IllegalArgumentException("invalid upload token");
            }
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("key", form.get("key"));
            file.put("size", form.getOrDefault("file.size", "0"));
            db.insert("uploads", file);
            Map<String, Object> answer = new LinkedHashMap<>();
            // Qiniu answers with the file's etag, a hash computed from the uploaded content. This
            // stub answers "stub" followed by the new "uploads" row id, so two identical files get
            // different hashes.
            answer.put("hash", "stub" + file.get("id"));
            answer.put("key", form.get("key"));
            return answer;
        });

        // publish: the video list (m3u8) and cover must have been uploaded; the video waits for review
        s.on(API + "AddVideo", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            String name = req.param("name", "");
            if (name.length() < 6 || name.length() > 30) return Reply.statusFail(1108, "请输入6-30字");
            if (!uploaded(db, req.param("videoUrl")) || !uploaded(db, req.param("coverUrl"))) {
                return Reply.statusFail(1109, "视频未上传");
            }
            List<String> tags = tagNames(db, req.param("tagIds"));
            if (tags.isEmpty() || tags.size() > 2) return Reply.statusFail(1110, "请选择1-2个视频标签");
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("custId", user.get("id"));
            video.put("name", name);
            video.put("videoUrl", req.param("videoUrl"));
            video.put("coverUrl", req.param("coverUrl"));
            video.put("videoDuration", req.intParam("videoDuration", 0));
            video.put("videoStyle", req.param("videoStyle"));
            video.put("videoSize", req.param("videoSize"));
            video.put("fileName", req.param("fileName"));
            video.put("tags", tags);
            video.put("priority", 0);
            video.put("state", 0);
            video.put("verifyReason", "");
            video.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            db.insert("videos", video);
            return Reply.status("发布成功");
        });

        // edit name, tags and (when a new one was uploaded) the cover; the video is reviewed again
        s.on(API + "EditVideo", req -> {
            Map<String, Object> user = member(db, req);
            if (user == null) return notMember(db, req);
            Map<String, Object> video = db.byId("videos", req.param("id"));
            if (video == null || !String.valueOf(user.get("id")).equals(String.valueOf(video.get("custId")))) {
                return Reply.statusFail(1103, "视频不存在");
            }
            String name = req.param("name", "");
            if (name.length() < 6 || name.length() > 30) return Reply.statusFail(1108, "请输入6-30字");
            List<String> tags = tagNames(db, req.param("tagIds"));
            if (tags.isEmpty() || tags.size() > 2) return Reply.statusFail(1110, "请选择1-2个视频标签");
            String cover = req.param("coverUrl");
            if (cover != null && !cover.isEmpty()) {
                if (!uploaded(db, cover)) return Reply.statusFail(1109, "封面未上传");
                video.put("coverUrl", cover);
            }
            video.put("name", name);
            video.put("tags", tags);
            video.put("state", 0);
            video.put("priority", 0);
            return Reply.status("修改成功");
        });

        // push: bind this device to the caller, switch new-goods pushes, unbind, report
        s.on(PUSH + "RegisterPush", req -> {
            String imei = req.param("imei", "");
            Map<String, Object> device = db.first("pushDevices", d -> imei.equals(d.get("imei")));
            if (device == null) {
                device = new LinkedHashMap<>();
                device.put("imei", imei);
                device.put("is_pushhuo", 1);
                db.insert("pushDevices", device);
            }
            device.put("cust_id", req.param("cust_id"));
            device.put("push_type", req.param("push_type"));
            device.put("deviceToken", req.param("deviceToken"));
            return Reply.status("注册成功");
        });
        s.on(PUSH + "GetPushStatus", req -> {
            Map<String, Object> device = device(db, req);
            if (device == null) return Reply.statusFail(1201, "设备未注册推送");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_pushhuo", device.get("is_pushhuo"));
            return Reply.status(data);
        });
        s.on(PUSH + "UpdatePushType", req -> {
            Map<String, Object> device = device(db, req);
            if (device == null) return Reply.statusFail(1201, "设备未注册推送");
            device.put("is_pushhuo", "2".equals(req.param("pushhuo")) ? 1 : 0);
            return Reply.status("设置成功");
        });
        s.on(PUSH + "UnRegisterPush", req -> {
            String imei = req.param("imei", "");
            db.table("pushDevices").removeIf(d -> imei.equals(d.get("imei")));
            return Reply.status("已注销");
        });
        s.on(PUSH + "PushStatistics", req -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cust_id", req.param("cust_id"));
            row.put("is_click", req.param("is_click"));
            row.put("push_type", req.param("push_type"));
            row.put("goods_id", req.param("goods_id"));
            db.insert("pushStats", row);
            return Reply.status("");
        });
        // the MQTT push service (config.PushService) gets a message id from the broker and asks
        // for that message here: a row of "pushMessages" with the fields MyNotificationParse reads
        s.on("/GetPushContent.ashx", req -> {
            Map<String, Object> message = db.byId("pushMessages", req.param("Id", ""));
            if (message == null) return Reply.fail(1, "消息不存在");
            return Reply.ret(message);
        });
    }

    /** A list item as the app reads it. */
    private static Map<String, Object> item(Map<String, Object> v) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "coverUrl", "videoUrl", "tags", "priority", "state", "time",
                "verifyReason", "videoDuration"}) {
            item.put(k, v.get(k));
        }
        return item;
    }

    static boolean isVip(Map<String, Object> user) {
        String vip = String.valueOf(user.get("userVip"));
        return !vip.isEmpty() && !"null".equals(vip) && !"False".equalsIgnoreCase(vip);
    }

    /** The calling user: the one whose token the request carries. */
    static Map<String, Object> caller(Store db, Req req) {
        String header = req.header("accesstoken");
        if (header == null) return null;
        String token = header.replaceFirst("^Bearer\\s*", "");
        if (token.isEmpty()) return null;
        return db.first("users", u -> token.equals(u.get("token")));
    }

    private static Map<String, Object> member(Store db, Req req) {
        Map<String, Object> user = caller(db, req);
        return user != null && isVip(user) ? user : null;
    }

    private static Map<String, Object> notMember(Store db, Req req) {
        return caller(db, req) == null ? Reply.statusFail(1101, "请先登录") : Reply.statusFail(1102, "开通物信通后即可上传视频");
    }

    private static Map<String, Object> byName(Store db, String name) {
        if (name == null || name.isEmpty()) return null;
        return db.first("users", u -> name.equals(u.get("userName")));
    }

    private static Map<String, Object> device(Store db, Req req) {
        String imei = req.param("imei", "");
        return db.first("pushDevices", d -> imei.equals(d.get("imei")));
    }

    private static boolean uploaded(Store db, String key) {
        return key != null && db.first("uploads", f -> key.equals(f.get("key"))) != null;
    }

    private static List<String> tagNames(Store db, String ids) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array(ids)) {
            Map<String, Object> tag = db.byId("videoTags", e.getAsString());
            if (tag != null) names.add(String.valueOf(tag.get("name")));
        }
        return names;
    }

    private static JsonArray array(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static int num(Object o) {
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The text fields of a multipart/form-data body; a file field gives its size as "<name>.size". */
    static Map<String, String> multipart(Req req) {
        Map<String, String> form = new LinkedHashMap<>();
        String type = String.valueOf(req.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            if (head.contains("filename=")) {
                form.put(m.group(1) + ".size", String.valueOf(value.length()));
            } else {
                form.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
