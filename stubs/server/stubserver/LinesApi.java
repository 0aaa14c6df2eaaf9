/* Part of the stand-in server (see StubServer): dedicated lines, outlets, the line search and the
 * checks around them. Lines live in the "lines" table (owner "cust_id", state 0 = waiting for
 * review, >0 = approved, -1 = refused with a "reason"), outlets in "websites", the words a line
 * title may not contain in "badWords", complaints in "complaints", call records in "callRecords";
 * the areas the server knows (id, province, city, area; see VoiceApi) in "areas", at start the cities
 * and counties of the app's own area database (src/main/assets/db_peihuo.db).
 * Every answer is computed from these tables: a published line is stored and listed, filters and
 * pages work on what was stored. Users are not VIP unless a test makes them so. */
package stubserver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class LinesApi {
    private LinesApi() {
    }

    private static final Gson GSON = new Gson();
    /** Words refused in a line title until a test changes the list. */
    static final String[] DEFAULT_BAD_WORDS = {"最便宜", "骗子", "国家级", "第一"};

    static void install(StubServer s) {
        Store db = s.store;
        for (String w : DEFAULT_BAD_WORDS) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("word", w);
            db.insert("badWords", row);
        }
        SQLiteDatabase shipped = SQLiteDatabase.openDatabase(new File("src/main/assets/db_peihuo.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        String[] keys = {"id", "province", "city", "area", "lat", "lng"};
        try (Cursor c = shipped.rawQuery("SELECT Id, sheng, shi, xian, lat, lng FROM _velmenex_area_town WHERE division < 3 ORDER BY Id", null)) {
            while (c.moveToNext()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < keys.length; i++) row.put(keys[i], c.getString(i));
                db.insert("areas", row);
            }
        } finally {
            shipped.close();
        }

        // ---- my lines ----
        s.on("/ManageData.ashx", "GetSpeLineList", req -> {
            String owner = req.param("huiyuan_id");
            Predicate<Map<String, Object>> where = l -> String.valueOf(l.get("cust_id")).equals(owner)
                    && areaMatches(l, "from", req.param("from_Pro"), req.param("from_City"), req.param("from_County"))
                    && areaMatches(l, "to", req.param("to_Pro"), req.param("to_City"), req.param("to_County"));
            List<Map<String, Object>> mine = sorted(db.find("lines", where));
            List<Map<String, Object>> page = page(mine, req.intParam("pid", 1), 10);
            if (page.isEmpty()) return Reply.fail(1, "暂无数据");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lineList", page.stream().map(l -> lineItem(db, l)).collect(Collectors.toList()));
            data.put("hasUnread", hasOvertakenBid(db, owner));
            data.put("sendCount", db.find("lines", l -> String.valueOf(l.get("cust_id")).equals(owner)
                    && Boolean.TRUE.equals(l.get("queued"))).size());
            return Reply.ret(data);
        });

        // the from/to areas of my lines, for the area filter
        s.on("/ManageData.ashx", "GetLineListarea", req -> {
            String owner = req.param("huiyuan_id");
            String side = "to".equals(req.param("wlType")) ? "to" : "from";
            Set<String> seen = new LinkedHashSet<>();
            List<Map<String, Object>> areas = new ArrayList<>();
            for (Map<String, Object> l : db.find("lines", l -> String.valueOf(l.get("cust_id")).equals(owner))) {
                Map<String, Object> a = area(l, side);
                if (seen.add(a.get("province") + "|" + a.get("city") + "|" + a.get("area"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", l.get(side + "_area"));
                    r.put("province", a.get("province"));
                    r.put("city", a.get("city"));
                    r.put("area", a.get("area"));
                    areas.add(r);
                }
            }
            return areas.isEmpty() ? Reply.fail(1, "") : Reply.ret(GSON.toJson(areas));
        });

        // the number of my approved lines (shows the "raise today's freight" button)
        s.on("/msem/ManageWshiMainLine/GetWshiMainLineApprovedLine", req -> {
            Map<String, Object> user = caller(db, req);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            String id = String.valueOf(user.get("id"));
            return Reply.status(String.valueOf(db.find("lines",
                    l -> id.equals(String.valueOf(l.get("cust_id"))) && state(l) > 0).size()));
        });

        // operations on lines (operObj 4) and outlets (operObj 5)
        s.on("/Manage.ashx", req -> {
            String obj = req.param("operObj");
            String type = req.param("operType");
            String owner = req.param("cust_id");
            if ("5".equals(obj) && "1".equals(type)) {
                int n = 0;
                for (String id : ids(req.param("Id"))) {
                    Map<String, Object> w = db.byId("websites", id);
                    if (w != null && String.valueOf(w.get("huiyuanId")).equals(owner)) {
                        db.table("websites").remove(w);
                        n++;
                    }
                }
                return n == 0 ? Reply.fail(1, "没有找到要删除的网点") : Reply.ret("删除成功");
            }
            if ("1".equals(obj)) return GoodsApi.manage(db, req);
            if (!"4".equals(obj)) return Reply.fail(1, "未知操作");
            switch (type) {
                case "1": {
                    Map<String, Object> user = caller(db, req);
                    if (user == null) return Reply.fail(1, "请先登录");
                    int n = 0;
                    for (String id : ids(req.param("Id"))) {
                        Map<String, Object> l = db.byId("lines", id);
                        if (l != null && String.valueOf(l.get("cust_id")).equals(String.valueOf(user.get("id")))) {
                            db.table("lines").remove(l);
                            n++;
                        }
                    }
                    return n == 0 ? Reply.fail(1, "没有找到要删除的专线") : Reply.ret("删除成功");
                }
                case "2": {
                    Map<String, Object> l = db.byId("lines", req.param("Id"));
                    if (l == null) return Reply.fail(1, "没有找到该专线");
                    l.put("datatime", now());
                    return Reply.ret("刷新成功");
                }
                case "8": {
                    Map<String, Object> l = db.byId("lines", req.param("Id"));
                    if (l == null || !String.valueOf(l.get("cust_id")).equals(owner)) return Reply.fail(1, "没有找到该专线");
                    Map<String, Object> user = db.byId("users", owner);
                    if ("1".equals(req.param("state")) && (user == null || !VideoApi.isVip(user))) {
                        Map<String, Object> m = Reply.fail(1, "设置线路优先为物信通会员专享，开通后您的线路将排在前面");
                        m.put("tips", "priority_popup");
                        return m;
                    }
                    l.put("is_precedence", "1".equals(req.param("state")) ? 1 : 0);
                    return Reply.ret("操作成功");
                }
                case "9": {
                    List<Map<String, Object>> mine = db.find("lines", l -> String.valueOf(l.get("cust_id")).equals(owner));
                    if (mine.isEmpty()) return Reply.fail(1, "没有可刷新的专线信息");
                    String t = now();
                    mine.forEach(l -> l.put("datatime", t));
                    return Reply.ret("刷新成功");
                }
                default:
                    return Reply.fail(1, "未知操作");
            }
        });

        // ---- publish or edit a line ----
        s.on("/AddData.ashx", "Speline", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "请先登录");
            String missing = missingLineField(req);
            if (missing != null) return Reply.fail(1, missing);
            if (isBad(db, req.param("title"))) return Reply.fail(1, "标题中含有不当用语");
            if ("2".equals(req.param("Operating"))) {
                Map<String, Object> l = db.byId("lines", req.param("spelineId"));
                if (l == null || !String.valueOf(l.get("cust_id")).equals(String.valueOf(user.get("id")))) {
                    return Reply.fail(1, "没有找到该专线");
                }
                fillLine(l, req);
                l.put("state", 0);
                return Reply.ret("修改成功");
            }
            String from = req.param("from_area");
            String to = req.param("to_area");
            if (db.first("lines", l -> String.valueOf(l.get("cust_id")).equals(String.valueOf(user.get("id")))
                    && from.equals(String.valueOf(l.get("from_area"))) && to.equals(String.valueOf(l.get("to_area")))) != null) {
                return Reply.fail(1, "您已发布过该线路，请勿重复发布");
            }
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("cust_id", user.get("id"));
            l.put("state", 0);
            l.put("is_precedence", 0);
            l.put("px", 0);
            fillLine(l, req);
            db.insert("lines", l);
            return Reply.ret("发布成功");
        });

        // publish one line to several destinations (transfer cities): queued, one line each
        s.on("/AddData.ashx", "batchSpeline", req -> {
            Map<String, Object> user = db.byId("users", req.param("Cust_id"));
            if (user == null) return Reply.fail(1, "请先登录");
            String missing = missingLineField(req);
            if (missing != null) return Reply.fail(1, missing);
            int n = 0;
            for (String to : ids(req.param("to_area").replace(',', ';'))) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("cust_id", user.get("id"));
                l.put("state", 0);
                l.put("is_precedence", 0);
                l.put("px", 0);
                l.put("queued", true);
                fillLine(l, req);
                l.put("to_area", to);
                db.insert("lines", l);
                n++;
            }
            return Reply.ret("已提交" + n + "条线路");
        });

        // the marks offered for a start place (none stored: an empty list)
        s.on("/AddData.ashx", "GetWshiMainLineProduce", req -> Reply.ret(GSON.toJson(db.table("lineMarks"))));

        // whether "sync the title to all lines" may be offered: only with more than one line and
        // once a day (the day of the last sync is kept on the user)
        s.on("/AddData.ashx", "checksyncallwlline", req -> {
            String owner = req.param("cust_id", req.param("huiyuan_id", req.param("Cust_id")));
            int n = db.find("lines", l -> String.valueOf(l.get("cust_id")).equals(owner)).size();
            Map<String, Object> user = db.byId("users", owner);
            boolean syncedToday = user != null && now().substring(0, 10).equals(user.get("titleSyncDay"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("syncallwlline", n > 1 && !syncedToday ? 1 : 0);
            data.put("first", false);
            return Reply.ret(GSON.toJson(data));
        });

        // the contact of my outlet in an area, to fill the line's contacts
        s.on("/ManageData.ashx", "GetWebsiteInfo", req -> {
            String owner = req.param("huiyuan_id");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> w : db.find("websites", w -> String.valueOf(w.get("huiyuanId")).equals(owner)
                    && eq(place(db, w).get("province"), req.param("pro")) && eq(place(db, w).get("city"), req.param("city")))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("lianxiren", w.get("lianxiren"));
                r.put("shouji", w.get("mobile_phone"));
                r.put("dianhua", w.get("phone"));
                found.add(r);
            }
            return Reply.ret(GSON.toJson(found));
        });

        // the area picker of a line's ends: "from" offers the areas of my outlets, "to" every known
        // area; areaType pro/city answer the names joined by ",", area the districts with their ids
        s.on("/ManageData.ashx", "GetWebsiteListNew", req -> {
            String owner = req.param("huiyuan_id");
            List<Map<String, Object>> areas = "from".equals(req.param("wshiType"))
                    ? db.find("websites", w -> String.valueOf(w.get("huiyuanId")).equals(owner)).stream()
                            .map(w -> place(db, w)).collect(Collectors.toList())
                    : db.find("areas", a -> !String.valueOf(a.getOrDefault("area", "")).isEmpty());
            areas.removeIf(a -> !eq(a.get("province"), req.param("pro")) || !eq(a.get("city"), req.param("city"))
                    || String.valueOf(a.getOrDefault("area", "")).isEmpty());
            if (areas.isEmpty()) return Reply.fail(1, "from".equals(req.param("wshiType")) ? "请先发布网点" : "暂无可选地区");
            String level = req.param("areaType", "pro");
            if ("area".equals(level)) {
                List<Map<String, Object>> out = new ArrayList<>();
                Set<String> seen = new LinkedHashSet<>();
                for (Map<String, Object> a : areas) {
                    if (!seen.add(String.valueOf(a.get("id")))) continue;
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("pro", a.get("province"));
                    r.put("city", a.get("city"));
                    r.put("area", a.get("area"));
                    r.put("id", a.get("id"));
                    out.add(r);
                }
                return Reply.ret(GSON.toJson(out));
            }
            String key = "city".equals(level) ? "city" : "province";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("city".equals(level) ? "city" : "pro", String.join(",", areas.stream()
                    .map(a -> String.valueOf(a.get(key))).collect(Collectors.toCollection(LinkedHashSet::new))));
            return Reply.ret(GSON.toJson(data));
        });

        // the bad-word check of a line title: data true = has a refused word
        s.on("/wlpageview/bad/isc", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", "true");
            m.put("data", isBad(db, req.param("content")));
            m.put("msg", "");
            return m;
        });

        // change only the title (and, on request, the title of all my lines)
        s.on("/api/EditWshiMainLineTitle/editlinetitle", req -> {
            Map<String, Object> l = db.byId("lines", req.param("wshimainlineid"));
            if (l == null) return Reply.statusFail(1001, "没有找到该专线");
            String title = req.param("title", "");
            if (isBad(db, title)) return Reply.statusFail(1002, "标题中含有不当用语");
            if ("1".equals(req.param("syncallwlline"))) {
                db.find("lines", o -> String.valueOf(o.get("cust_id")).equals(String.valueOf(l.get("cust_id"))))
                        .forEach(o -> o.put("title", title));
                Map<String, Object> user = db.byId("users", l.get("cust_id"));
                if (user != null) user.put("titleSyncDay", now().substring(0, 10));
            } else {
                l.put("title", title);
            }
            return Reply.status("修改成功");
        });

        // why a line (kind 2) or an outlet (kind 1) was refused
        s.on("/ManageData.ashx", "GetReason", req -> {
            Map<String, Object> row = db.byId("1".equals(req.param("kind")) ? "websites" : "lines", req.param("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reason", row == null ? "" : String.valueOf(row.getOrDefault("reason", "")));
            return Reply.ret(GSON.toJson(data));
        });

        // checks before publishing (an outlet's area, the batch option) and before editing or
        // bidding on a line
        s.on("/FbzxVerification.ashx", req -> {
            String action = req.param("Action", "");
            String custId = req.param("Cust_id");
            switch (action) {
                case "wshi":
                    return Reply.ret("可以发布");
                case "batchSpeline": {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("show", !db.find("websites", w -> String.valueOf(w.get("huiyuanId")).equals(custId)).isEmpty());
                    data.put("sendCount", db.find("lines", l -> String.valueOf(l.get("cust_id")).equals(custId)
                            && Boolean.TRUE.equals(l.get("queued"))).size());
                    return Reply.ret(GSON.toJson(data));
                }
                case "Edit":
                case "Bidding": {
                    Map<String, Object> l = db.byId("lines", req.param("lineId"));
                    if (l == null || !String.valueOf(l.get("cust_id")).equals(custId)) return Reply.fail(1, "没有找到该专线");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("Verify", true);
                    boolean approved = state(l) > 0;
                    data.put("Bidding", approved);
                    data.put("priority", ((Number) l.getOrDefault("is_precedence", 0)).intValue() == 1);
                    data.put("msg", approved ? "" : "专线审核通过后才可以竞价，请先完善企业信息");
                    return Reply.ret(GSON.toJson(data));
                }
                default:
                    return Reply.fail(1, "未知操作");
            }
        });

        // ---- my outlets ----
        s.on("/ManageData.ashx", "GetWebsiteList", req -> {
            String owner = req.param("huiyuan_id");
            List<Map<String, Object>> mine = db.find("websites", w -> String.valueOf(w.get("huiyuanId")).equals(owner));
            List<Map<String, Object>> page = page(mine, req.intParam("pid", 1), req.param("pid") == null ? 1000 : 10);
            if (page.isEmpty()) return Reply.fail(1, "暂无网点");
            return Reply.ret(GSON.toJson(page.stream().map(w -> websiteItem(db, w)).collect(Collectors.toList())));
        });

        s.on("/AddData.ashx", "Website", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "请先登录");
            for (String[] f : new String[][]{{"websiteName", "请填写网点名称"}, {"lianxiren", "请填写联系人"},
                    {"area", "请选择网点所在地区"}, {"address", "请在地图上选择网点位置"}}) {
                if (req.param(f[0], "").isEmpty()) return Reply.fail(1, f[1]);
            }
            if (req.param("mobile_phone", "").isEmpty() && req.param("phone", "").isEmpty()) {
                return Reply.fail(1, "手机号、固话至少填写一项");
            }
            Map<String, Object> w;
            if ("2".equals(req.param("Operating"))) {
                w = db.byId("websites", req.param("websiteId"));
                if (w == null || !String.valueOf(w.get("huiyuanId")).equals(String.valueOf(user.get("id")))) {
                    return Reply.fail(1, "没有找到该网点");
                }
            } else {
                w = new LinkedHashMap<>();
                w.put("huiyuanId", user.get("id"));
                w.put("state", "0");
                db.insert("websites", w);
            }
            for (String k : new String[]{"websiteName", "lianxiren", "mobile_phone", "phone", "QQ", "address",
                    "dizhi_beizhu", "lat", "lng", "pro", "city", "chuan_zhen"}) {
                if (req.param(k) != null) w.put(k, req.param(k));
            }
            w.put("area", req.intParam("area", 0));
            if (!req.param("name_Pic", "").isEmpty()) w.put("pic", "/img/" + req.param("name_Pic"));
            w.put("datatime", now());
            return Reply.ret("2".equals(req.param("Operating")) ? "修改成功" : "发布成功");
        });

        // ---- the line search: approved lines by from-to area, paged ----
        s.on("/api/AppWshiMainLine/GetAppWshiMainLineList", req -> {
            String from = req.param("fromareaid", "0");
            String to = req.param("toareaid", "0");
            String kind = req.param("linetype", "");
            List<Map<String, Object>> found = sorted(db.find("lines", l -> state(l) > 0
                    && HomeApi.inArea(l.get("from_area"), from) && HomeApi.inArea(l.get("to_area"), to)
                    && (kind.isEmpty() || kind.equals(custKind(db, l)))));
            int size = req.intParam("pagesize", 15);
            return Reply.status(page(found, req.intParam("pageindex", 1), size).stream()
                    .map(l -> searchItem(db, l)).collect(Collectors.toList()));
        });

        // a call to a line's company is recorded
        s.on("/addData.ashx", "dataRecords", req -> {
            Map<String, Object> r = new LinkedHashMap<>(req.params);
            r.put("time", now());
            db.insert("callRecords", r);
            return Reply.ret("ok");
        });

        // a complaint about a line, car source or goods source
        s.on("/AddData.ashx", "Complaint", req -> {
            if (req.param("reason", "").isEmpty()) return Reply.fail(1, "请选择投诉原因");
            Map<String, Object> r = new LinkedHashMap<>(req.params);
            r.put("time", now());
            db.insert("complaints", r);
            return Reply.ret("投诉已提交");
        });

        LinesMoreApi.install(s);
    }

    // ---- helpers ----

    /** The fields a line cannot be published without, in the app's order, or null. */
    static String missingLineField(Req req) {
        if (req.param("from_area", "").isEmpty()) return "请选择出发地";
        if (req.param("to_area", "").isEmpty()) return "请选择到达地";
        if (req.param("sender_Name", "").isEmpty()) return "请输入正确的出发地联系人姓名";
        if (req.param("sender_Phone", "").isEmpty() && req.param("sender_Tel", "").isEmpty()) {
            return "出发地联系人手机号、固话至少填写一项";
        }
        return null;
    }

    private static void fillLine(Map<String, Object> l, Req req) {
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("province", req.param("FromProvince", ""));
        from.put("city", req.param("FromCity", ""));
        from.put("area", req.param("FromArea", ""));
        from.put("town", "");
        Map<String, Object> to = new LinkedHashMap<>();
        to.put("province", req.param("ToProvince", ""));
        to.put("city", req.param("ToCity", ""));
        to.put("area", req.param("ToArea", ""));
        to.put("town", "");
        l.put("from", from);
        l.put("to", to);
        l.put("from_area", req.param("from_area"));
        l.put("to_area", req.param("to_area"));
        for (String k : new String[]{"title", "priceMore", "lightPriceMore", "min_price_agree", "speline_time",
                "speline_timetype", "xianlushuoming", "fachepinlv", "frequency_times", "back_receipt", "dshk_sxf",
                "dshk_jszq", "speline_hktype", "price_new", "is_ZhanLv"}) {
            if (req.param(k) != null) l.put(k, req.param(k));
        }
        l.put("yjdanwei", req.param("selec_danwei", "0"));
        l.put("from_contact", req.param("sender_Name", ""));
        l.put("from_mobilephone", req.param("sender_Phone", ""));
        l.put("from_phone", req.param("sender_Tel", ""));
        l.put("to_contact", req.param("receiver_Name", ""));
        l.put("to_mobilephone", req.param("receiver_Phone", ""));
        l.put("to_phone", req.param("receiver_Tel", ""));
        l.put("datatime", now());
    }

    /** A line as the "my lines" list reads it (SpeLine.parseSpeLine). */
    private static Map<String, Object> lineItem(Store db, Map<String, Object> l) {
        Map<String, Object> item = new LinkedHashMap<>(l);
        item.remove("id");
        item.remove("queued");
        item.put("wuliuLineId", l.get("id"));
        item.put("from", GSON.toJson(l.get("from")));
        item.put("to", GSON.toJson(l.get("to")));
        item.put("company", company(db, l));
        item.put("payType", String.valueOf(l.getOrDefault("is_ZhanLv", "0")));
        item.put("jsonJieTi", GSON.toJson(tiers(l)));
        return item;
    }

    /** The price tiers of the app's "price_new" text ("1|200o5|180s2|90": weight tiers, then
     *  after "s" the light tiers, each start|price[|agree]) as the list reads them: {"w":[..],"l":[..]}.
     *  A side without tiers gets one of price 0, which the list shows as "面议". */
    static Map<String, Object> tiers(Map<String, Object> l) {
        String text = String.valueOf(l.getOrDefault("price_new", ""));
        String[] sides = text.split("s", -1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("w", tierList(sides[0]));
        out.put("l", tierList(sides.length > 1 ? sides[1] : ""));
        return out;
    }

    private static List<Map<String, Object>> tierList(String side) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String t : side.split("o")) {
            String[] f = t.split("\\|");
            if (f.length < 2 || f[0].isEmpty()) continue;
            Map<String, Object> tier = new LinkedHashMap<>();
            tier.put("start", f[0]);
            tier.put("price", f[1]);
            tier.put("agree", f.length > 2 ? f[2] : "");
            out.add(tier);
        }
        if (out.isEmpty()) {
            Map<String, Object> tier = new LinkedHashMap<>();
            tier.put("start", "0");
            tier.put("price", "0");
            out.add(tier);
        }
        return out;
    }

    private static Map<String, Object> company(Store db, Map<String, Object> l) {
        Map<String, Object> user = db.byId("users", l.get("cust_id"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("pickingId", l.get("cust_id"));
        c.put("pickingName", user == null ? "" : user.getOrDefault("companyName", user.get("userName")));
        c.put("pickingKind", custKind(db, l));
        c.put("mobilePhone", user == null ? "" : user.get("phone"));
        return c;
    }

    static String custKind(Store db, Map<String, Object> l) {
        Map<String, Object> user = db.byId("users", l.get("cust_id"));
        int type = user == null ? 3 : ((Number) user.getOrDefault("userType", 3)).intValue();
        return LoginApi.KINDS[type >= 0 && type < LoginApi.KINDS.length ? type : 3];
    }

    /** A line as the search list reads it (SeachLineResponse). */
    static Map<String, Object> searchItem(Store db, Map<String, Object> l) {
        Map<String, Object> user = db.byId("users", l.get("cust_id"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("lineID", l.get("id"));
        item.put("px", l.getOrDefault("px", 0));
        item.put("clickCutPayment", false);
        item.put("from", l.get("from"));
        item.put("to", l.get("to"));
        item.put("fromAreaID", l.get("from_area"));
        item.put("toAreaID", l.get("to_area"));
        item.put("title", l.get("title"));
        item.put("viewNum", l.getOrDefault("viewNum", 0));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("custID", l.get("cust_id"));
        c.put("custKind", custKind(db, l));
        c.put("companyName", user == null ? "" : user.getOrDefault("companyName", user.get("userName")));
        c.put("cellphoneNum", l.get("from_mobilephone"));
        c.put("telephoneNum", l.get("from_phone"));
        c.put("isVip", user != null && VideoApi.isVip(user));
        item.put("company", c);
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("heavyGoodsRate", firstPrice(l, "w"));
        rate.put("lightGoodsRate", firstPrice(l, "l"));
        rate.put("heavyGoodsUnit", "1".equals(l.get("yjdanwei")) ? "吨" : "公斤");
        rate.put("lightGoodsUnit", "方");
        rate.put("time", l.getOrDefault("speline_time", ""));
        rate.put("timeUnit", "1".equals(String.valueOf(l.get("speline_timetype"))) ? "天" : "小时");
        item.put("freightRate", rate);
        return item;
    }

    /** The price of the first weight ("w") or light ("l") tier of the line's "price_new" tiers (0 = 面议). */
    @SuppressWarnings("unchecked")
    static double firstPrice(Map<String, Object> l, String side) {
        try {
            return Double.parseDouble(String.valueOf(((List<Map<String, Object>>) tiers(l).get(side)).get(0).get("price")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> websiteItem(Store db, Map<String, Object> w) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("websiteId", w.get("id"));
        item.put("huiyuanId", w.get("huiyuanId"));
        item.put("websiteName", w.get("websiteName"));
        item.put("area", w.get("area"));
        item.put("address", w.get("address"));
        item.put("dizhiBeizhu", w.get("dizhi_beizhu"));
        item.put("lianxiren", w.get("lianxiren"));
        item.put("mobile_phone", w.get("mobile_phone"));
        item.put("phone", w.get("phone"));
        item.put("chuan_zhen", w.get("chuan_zhen"));
        item.put("chuanzhen", w.get("chuan_zhen"));
        item.put("QQ", w.get("QQ"));
        item.put("lat", w.get("lat"));
        item.put("lng", w.get("lng"));
        item.put("pic", w.get("pic"));
        item.put("state", w.get("state"));
        item.put("datatime", w.get("datatime"));
        item.put("time", w.get("datatime"));
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("cust_id", w.get("huiyuanId"));
        item.put("company", company(db, owner)); // the outlet's company (WebSite.parseWebsite)
        return item;
    }

    static boolean isBad(Store db, String text) {
        if (text == null || text.isEmpty()) return false;
        for (Map<String, Object> w : db.table("badWords")) {
            String word = String.valueOf(w.get("word"));
            if (!word.isEmpty() && text.contains(word)) return true;
        }
        return false;
    }

    /** Whether a running bid of mine is outbid on its route (as bidLineMessages lists them). */
    private static boolean hasOvertakenBid(Store db, String owner) {
        return db.find("lines", l -> String.valueOf(l.get("cust_id")).equals(owner)).stream().anyMatch(l -> LinesMoreApi.overtaken(db, l));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> area(Map<String, Object> l, String side) {
        Object a = l.get(side);
        return a instanceof Map ? (Map<String, Object>) a : new LinkedHashMap<>();
    }

    /** Matches the filter's province/city/county (empty = any) against a line's side. */
    private static boolean areaMatches(Map<String, Object> l, String side, String pro, String city, String county) {
        Map<String, Object> a = area(l, side);
        return prefixEq(a.get("province"), pro) && prefixEq(a.get("city"), city) && prefixEq(a.get("area"), county);
    }

    static boolean prefixEq(Object have, String want) {
        if (want == null || want.isEmpty()) return true;
        String h = String.valueOf(have);
        return h.startsWith(want) || want.startsWith(h) && !h.isEmpty();
    }

    /** An outlet's place: its own pro/city when it has them, else the known area of its area id. */
    static Map<String, Object> place(Store db, Map<String, Object> w) {
        Map<String, Object> a = db.byId("areas", w.get("area"));
        Map<String, Object> p = new LinkedHashMap<>(a == null ? new LinkedHashMap<>() : a);
        if (w.get("pro") != null) p.put("province", w.get("pro"));
        if (w.get("city") != null) p.put("city", w.get("city"));
        return p;
    }

    private static boolean eq(Object a, String b) {
        return b == null || b.isEmpty() || String.valueOf(a).equals(b);
    }

    static int state(Map<String, Object> l) {
        Object s = l.get("state");
        return s instanceof Number ? ((Number) s).intValue() : Integer.parseInt(String.valueOf(s));
    }

    /** Newest first, prioritised lines on top, as the list shows them. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.<Map<String, Object>>comparingInt(l -> -((Number) l.getOrDefault("is_precedence", 0)).intValue())
                .thenComparing(l -> String.valueOf(l.get("datatime")), Comparator.reverseOrder())
                .thenComparing(l -> -((Number) l.get("id")).intValue()));
        return out;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined == null) return out;
        for (String id : joined.split(";")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    /** The calling user: the one whose token the request carries, else the one its user id names. */
    static Map<String, Object> caller(Store db, Req req) {
        Map<String, Object> byToken = VideoApi.caller(db, req);
        if (byToken != null) return byToken;
        for (String k : new String[]{"custId", "cust_id", "huiyuan_id", "custID", "Cust_id"}) {
            String id = req.param(k);
            if (id != null && !id.isEmpty()) return db.byId("users", id);
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
