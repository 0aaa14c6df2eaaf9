/* Part of the stand-in server (see StubServer): the tools, cargo insurance, line news (专线动态) and
 * line promotion (推广获客). Answers come from the tables below (a test's own rows, or what an
 * earlier call stored):
 *   waybills     {code, company, traces: [{time, status}]}   shipment tracking
 *   users        LoginApi's rows; the profile popup sets company_name and company_person_name, lianxiren and linkMan, area, lat, lng
 *   lines        LinesApi's rows {cust_id, from/to {province, city, area}, from_area/to_area (area ids), state > 0 approved}
 *   zxdt_words   {kind: appellation|keywords|longtailwords, word}
 *   companyImages MineApi's company photos {custId, imgName, imgUrl} (state -1 = rejected)
 *   notices      {custId, wshilineId, title, sendtime, state, edit, excellentarticles}
 *   tg_contents  {custId, siteType, wid, title, content, pic_ids, video_ids, url, createTime}
 *   badWords     LinesApi's stored words {word}
 *   insure_orders {cust_id, wtOrderId, planId, status, ... the order's fields}
 *   insure_policies {cust_id, status, ...}: none is made here, as no payment goes through.
 * Paying an insurance order answers "unpaid". */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Registers handlers that read from and write to the shared Store, matching rows to the caller by
 * comparing customer ids as strings; the notice, promotion and insurance order lists come back
 * sorted newest id first and cut into pages, and many answers are JSON text built with Gson inside
 * the reply. A line counts as approved when its state parses to a positive number, while a company
 * photo is hidden only when its state is negative. Publishing and the daily allowance both rely on
 * publishedToday, which counts distinct creation-time and line pairs from today, so one
 * publication sent to several sites uses one of a member's three daily posts. Insurance premiums
 * come from fixed per-plan rates with a 5 yuan floor.
 */
public final class ToolsApi {
    private ToolsApi() {
    }

    static final String WEB = "/aegisapi/api/";
    static final String ZIXUN = "/zixunapi/api/Content/";

    static void install(StubServer s) {
        Store db = s.store;

        // shipment tracking by waybill number: 0 found, 201 unknown number
        s.on("/ComServer.ashx", "Express", req -> {
            String code = req.param("logisticCode", "");
            Map<String, Object> bill = db.first("waybills", w -> code.equals(String.valueOf(w.get("code"))));
            Map<String, Object> data = new LinkedHashMap<>();
            if (bill == null) {
                data.put("logisticsStatus", "201");
                data.put("fullTraceDetail", new ArrayList<>());
            } else {
                Object traces = bill.get("traces");
                data.put("logisticsStatus", traces instanceof List && !((List<?>) traces).isEmpty() ? "0" : "205");
                data.put("fullTraceDetail", traces == null ? new ArrayList<>() : traces);
            }
            return Reply.ret(GSON.toJson(data));
        });

        // how many lines the caller published and how many of them passed review
        s.on("/msem/ManageWshiMainLine/GetWshiMainLineCount", req -> {
            String custId = req.param("custId", "");
            List<Map<String, Object>> mine = linesOf(db, custId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wshicount", db.find("websites", w -> custId.equals(String.valueOf(w.get("huiyuanId")))).size());
            data.put("wshimainline", mine.size());
            data.put("wshimainlineexaminecount", approved(mine).size());
            return Reply.status(data);
        });

        // the home page's "complete your profile" popup: company name, contact and area go on the user
        s.on("/Reg_do.ashx", "improvenformation", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id", ""));
            if (user == null) return Reply.fail(1, "用户不存在");
            user.put("company_name", req.param("company_name", ""));
            user.put("company_person_name", req.param("company_name", "")); // the login answer's names
            user.put("lianxiren", req.param("lianxiren", ""));
            user.put("linkMan", req.param("lianxiren", ""));
            user.put("area", req.param("dizhi", ""));
            user.put("lat", req.param("lat", ""));
            user.put("lng", req.param("lng", ""));
            return Reply.ret("提交成功");
        });

        // ---- line news (BusTool.ashx) ----
        s.on("/BusTool.ashx", "getoptimizedword", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : new String[]{"appellation", "Keywords", "longtailwords"}) {
                List<Object> words = new ArrayList<>();
                for (Map<String, Object> w : db.find("zxdt_words", r -> kind.equalsIgnoreCase(String.valueOf(r.get("kind"))))) {
                    words.add(w.get("word"));
                }
                data.put(kind, words);
            }
            return Reply.ret(GSON.toJson(data));
        });
        s.on("/BusTool.ashx", "getqiyepiclist", req -> {
            String custId = req.param("cust_id", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : approvedPics(db, custId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.get("id"));
                m.put("imgName", p.get("imgName"));
                m.put("imgUrl", p.get("imgUrl"));
                out.add(m);
            }
            return Reply.ret(GSON.toJson(out));
        });
        // the areas at one end of the caller's approved lines, given the other end when chosen
        s.on("/BusTool.ashx", "getnoticewithwllinearea", req ->
                Reply.ret(GSON.toJson(lineEnds(db, req.param("cust_id", ""), req.param("wlType", "from"),
                        req.param("pro", ""), req.param("city", ""), req.param("area", "")))));
        s.on("/BusTool.ashx", "getnoticewithwllineid", req -> {
            Map<String, Object> line = findLine(db, req.param("cust_id", ""), req.param("frompro", ""), req.param("fromcity", ""),
                    req.param("fromarea", ""), req.param("topro", ""), req.param("tocity", ""), req.param("toarea", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wshiline_id", line == null ? "" : String.valueOf(line.get("id")));
            return Reply.ret(GSON.toJson(data));
        });
        s.on("/BusTool.ashx", "getnoticelist", req -> {
            String custId = req.param("cust_id", "");
            List<Map<String, Object>> rows = db.find("notices", n -> custId.equals(String.valueOf(n.get("custId"))));
            rows.sort((a, b) -> Integer.compare(num(b.get("id")), num(a.get("id"))));
            return Reply.ret(GSON.toJson(page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))));
        });
        s.on("/BusTool.ashx", "delnotice", req -> {
            String custId = req.param("cust_id", "");
            Map<String, Object> n = db.byId("notices", req.param("id", ""));
            if (n == null || !custId.equals(String.valueOf(n.get("custId")))) return Reply.fail(1, "文章不存在");
            if (Boolean.TRUE.equals(n.get("excellentarticles"))) return Reply.fail(1, "优秀文章不能删除");
            db.table("notices").remove(n);
            return Reply.ret("删除成功");
        });

        // ---- line promotion ----
        s.on(WEB + "LinePopularize/GetLineInfo", req -> {
            String custId = req.param("cust_id", "");
            Map<String, Object> user = db.byId("users", custId);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            List<Map<String, Object>> lines = approved(linesOf(db, custId));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("linecount", lines.size());
            // members may publish 3 posts a day, less what they published today
            data.put("publishcounts", Math.max(0, (VideoApi.isVip(user) ? 3 : 0) - publishedToday(db, custId)));
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("id", num(user.get("area")));
            area.put("province", user.getOrDefault("sheng", ""));
            area.put("city", user.getOrDefault("shi", ""));
            area.put("area", user.getOrDefault("xian", ""));
            data.put("comArea", area);
            return Reply.status(data);
        });
        s.on(WEB + "LinePopularize/GetLineArea", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lineArea", lineEnds(db, req.param("cust_id", ""), req.param("wlType", "from"),
                    req.param("pro", ""), req.param("city", ""), req.param("area", "")));
            return Reply.status(data);
        });
        s.on(WEB + "QiYePic/GetCustPicture", req -> {
            Map<String, Object> user = VideoApi.caller(db, req);
            String custId = req.param("cust_id", user == null ? "" : String.valueOf(user.get("id")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : approvedPics(db, custId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.get("id"));
                m.put("miaoshu", p.get("imgName"));
                m.put("picpath", p.get("imgUrl"));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", list.size());
            data.put("list", page(list, req.intParam("pageIndex", 1), req.intParam("pageSize", 100)));
            return Reply.status(data);
        });
        s.on(ZIXUN + "PublishWLineToSite", req -> {
            String custId = req.param("cust_id", "");
            Map<String, Object> user = db.byId("users", custId);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            if (!VideoApi.isVip(user)) return Reply.statusFail(1102, "开通物信通后即可发布推广获客");
            Map<String, Object> line = db.byId("lines", req.param("wid", ""));
            if (line == null || !custId.equals(String.valueOf(line.get("cust_id"))) || num(line.get("state")) <= 0) {
                return Reply.statusFail(1103, "请选择已通过审核的线路");
            }
            if (publishedToday(db, custId) >= 3) return Reply.statusFail(1104, "今天的发布次数已用完");
            String content = filterBadWords(db, req.param("content", ""));
            if (content.trim().isEmpty()) return Reply.statusFail(1105, "请输入推广内容");
            String title = end(line, "from")[1] + "到" + end(line, "to")[1] + "物流专线";
            for (String siteType : req.param("siteTypes", "0").split(",")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("custId", custId);
                row.put("siteType", num(siteType.trim()));
                row.put("wid", line.get("id"));
                row.put("title", title);
                row.put("content", content);
                row.put("pic_ids", req.param("pic_ids", ""));
                row.put("video_ids", req.param("video_ids", ""));
                row.put("createTime", now());
                int id = db.insert("tg_contents", row);
                row.put("url", "http://m.freight.example/tg/" + id + ".html");
            }
            return Reply.status("发布成功");
        });
        s.on(ZIXUN + "GetTGContent", req -> {
            String custId = req.param("cust_id", "");
            List<String> types = List.of(req.param("siteTypes", "0,1").split(","));
            List<Map<String, Object>> rows = db.find("tg_contents", c -> custId.equals(String.valueOf(c.get("custId")))
                    && types.contains(String.valueOf(c.get("siteType"))));
            rows.sort((a, b) -> Integer.compare(num(b.get("id")), num(a.get("id"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 20)));
            return Reply.status(data);
        });
        s.on(ZIXUN + "DeleteTGContent", req -> {
            Map<String, Object> row = db.byId("tg_contents", req.param("id", ""));
            if (row == null || !String.valueOf(row.get("siteType")).equals(req.param("siteType", ""))) {
                return Reply.statusFail(1106, "内容不存在");
            }
            db.table("tg_contents").remove(row);
            return Reply.status("删除成功");
        });

        // ---- cargo insurance ----
        StubServer.Handler trial = req -> {
            double amount;
            try {
                amount = Double.parseDouble(req.param("invoiceAmt", ""));
            } catch (NumberFormatException e) {
                return Reply.fail(1, "请输入正确的发票金额");
            }
            if (amount <= 0) return Reply.fail(1, "请输入正确的发票金额");
            return Reply.ret(String.format(Locale.ROOT, "%.2f", premium(req.param("planId", ""), amount, "1".equals(req.param("mainRisks")))));
        };
        s.on("/bx/InterfaceLayer/postProductPlanTrial.ashx", trial);
        // 阳光: the goods part of the order first (an unpaid order), the holder's part after it
        s.on("/bx_ygpay.ashx", "orderBasisInfo", req -> {
            Map<String, Object> order = newOrder(req, "阳光财产保险股份有限公司");
            order.put("FromPointPro", req.param("from", ""));
            order.put("ToPointPro", req.param("to", ""));
            order.put("ConveyanceTwo", req.param("Conveyance_text_2", ""));
            db.insert("insure_orders", order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wtOrderId", order.get("wtOrderId"));
            data.put("planId", "550");
            return Reply.ret(GSON.toJson(data));
        });
        s.on("/bx_ygpay.ashx", "orderComInfo", req -> {
            String wtOrderId = req.param("wtOrderId", "");
            String custId = req.param("cust_id", "");
            Map<String, Object> order = db.first("insure_orders", o -> wtOrderId.equals(o.get("wtOrderId")) && custId.equals(String.valueOf(o.get("cust_id"))));
            if (order == null) return Reply.fail(1, "订单不存在");
            holder(order, req);
            return Reply.ret("投保成功");
        });
        s.on("/bx/InterfaceLayer/wtpostAddOrder.ashx", req -> {
            if (db.byId("users", req.param("cust_id", "")) == null) return Reply.fail(1, "请先登录");
            Map<String, Object> order = newOrder(req, req.param("insComName", ""));
            order.put("categoryTwo", req.param("category_text_2", ""));
            order.put("packTypeTwo", req.param("packType_text_2", ""));
            order.put("ConveyanceOne", req.param("Conveyance_text_1", ""));
            order.put("ConveyanceTwo", req.param("Conveyance_text_2", ""));
            order.put("FromPointPro", req.param("FromPoint_text_1", ""));
            order.put("FromPointCity", req.param("FromPoint_text_2", ""));
            order.put("ToPointPro", req.param("ToPoint_text_1", ""));
            order.put("ToPointCity", req.param("ToPoint_text_2", ""));
            order.put("mainRisks", req.param("mainRisks_text", ""));
            holder(order, req);
            db.insert("insure_orders", order);
            return Reply.ret(order.get("wtOrderId"));
        });
        s.on("/bx/InterfaceLayer/getorderlist.ashx", req -> {
            String custId = req.param("cust_id", "");
            List<Map<String, Object>> rows = db.find("insure_orders", o -> custId.equals(String.valueOf(o.get("cust_id"))));
            rows.sort((a, b) -> Integer.compare(num(b.get("id")), num(a.get("id"))));
            List<Map<String, Object>> out = page(rows, req.intParam("page_index", 1), 10);
            return out.isEmpty() ? Reply.fail(1, "暂无数据") : Reply.ret(GSON.toJson(out));
        });
        s.on("/bx/InterfaceLayer/getapplicationlist.ashx", req -> {
            String custId = req.param("cust_id", "");
            String status = req.param("status", "");
            List<Map<String, Object>> rows = db.find("insure_policies", p -> custId.equals(String.valueOf(p.get("cust_id")))
                    && (status.isEmpty() || "全部".equals(status) || status.equals(p.get("status"))));
            List<Map<String, Object>> out = page(rows, req.intParam("page_index", 1), 10);
            return out.isEmpty() ? Reply.fail(1, "暂无数据") : Reply.ret(GSON.toJson(out));
        });
        // paying with logistics coins: no payment goes through here, the order stays unpaid
        s.on("/ComServer.ashx", "bxWliubi", req -> Reply.fail(1, "支付未完成，订单仍为待支付"));
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /** Premium of a plan: the invoice amount times the plan's rate (doubled with theft cover), at least 5 yuan. */
    static double premium(String planId, double amount, boolean theft) {
        double rate = "449".equals(planId) ? 0.00025 : "550".equals(planId) ? 0.0003 : 0.0002;
        double p = amount * rate * (theft ? 2 : 1);
        return Math.max(5, Math.round(p * 100) / 100.0);
    }

    /** Removes every stored bad word from the text. */
    static String filterBadWords(Store db, String text) {
        for (Map<String, Object> w : db.table("badWords")) {
            String word = String.valueOf(w.get("word"));
            if (!word.isEmpty()) text = text.replace(word, "");
        }
        return text;
    }

    private static Map<String, Object> newOrder(Req req, String company) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("cust_id", num(req.param("cust_id", "0")));
        order.put("planId", num(req.param("planId", "0")));
        order.put("insComName", company);
        order.put("wtOrderId", "WT" + System.nanoTime());
        order.put("description", req.param("description", ""));
        order.put("auantityAndPackage", req.param("auantityAndPackage", ""));
        order.put("invoiceNo", req.param("invoiceNo", ""));
        order.put("waybillNo", req.param("waybillNo", ""));
        order.put("startDate", startDay(req.param("startDate", "")));
        double amount = parse(req.param("invoiceAmt", "0"));
        order.put("invoiceAmt", amount);
        order.put("mainRisks", req.param("mainRisks", ""));
        order.put("orderPrice", premium(req.param("planId", ""), amount, "1".equals(req.param("mainRisks"))));
        order.put("addTime", now());
        order.put("status", "待支付");
        return order;
    }

    /** The start day the app sends (yyyy/MM/dd) at 00:00:00, in the form the order list and detail parse. */
    private static String startDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA).format(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(day));
        } catch (java.text.ParseException e) {
            return day;
        }
    }

    private static void holder(Map<String, Object> order, Req req) {
        for (String k : new String[]{"comName", "orgNo", "name", "email", "address", "mobile", "phone"}) {
            order.put(k, req.param(k, ""));
        }
    }

    static List<Map<String, Object>> linesOf(Store db, String custId) {
        return db.find("lines", l -> custId.equals(String.valueOf(l.get("cust_id"))));
    }

    private static List<Map<String, Object>> approved(List<Map<String, Object>> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : lines) if (num(l.get("state")) > 0) out.add(l);
        return out;
    }

    private static List<Map<String, Object>> approvedPics(Store db, String custId) {
        return db.find("companyImages", p -> custId.equals(String.valueOf(p.get("custId"))) && num(p.getOrDefault("state", 1)) >= 0);
    }

    /** One end ("from" or "to") of a line: province, city, area and the area id. */
    private static String[] end(Map<String, Object> l, String which) {
        Object o = l.get(which);
        Map<?, ?> m = o instanceof Map ? (Map<?, ?>) o : new LinkedHashMap<>();
        return new String[]{str(m.get("province")), str(m.get("city")), str(m.get("area")), str(l.get(which + "_area"))};
    }

    /** Distinct areas at the wlType end ("from" or "to") of the approved lines whose other end matches the given area (when one is given);
     *  send is 1 when one of those lines has an article (a notice with its wshilineId). */
    private static List<Map<String, Object>> lineEnds(Store db, String custId, String wlType, String pro, String city, String area) {
        boolean to = "to".equals(wlType);
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> l : approved(linesOf(db, custId))) {
            String[] me = end(l, to ? "to" : "from");
            String[] other = end(l, to ? "from" : "to");
            if (!pro.isEmpty() && !(pro.equals(other[0]) && city.equals(other[1]) && (area.isEmpty() || area.equals(other[2])))) continue;
            String key = me[0] + "|" + me[1] + "|" + me[2];
            boolean sent = db.first("notices", n -> String.valueOf(l.get("id")).equals(String.valueOf(n.get("wshilineId")))) != null;
            if (seen.contains(key)) {
                if (sent) out.get(seen.indexOf(key)).put("send", 1);
                continue;
            }
            seen.add(key);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", num(me[3]));
            a.put("sheng", me[0]);
            a.put("shi", me[1]);
            a.put("xian", me[2]);
            a.put("areaId", me[3]);
            a.put("send", sent ? 1 : 0);
            out.add(a);
        }
        return out;
    }

    private static Map<String, Object> findLine(Store db, String custId, String fp, String fc, String fa, String tp, String tc, String ta) {
        for (Map<String, Object> l : approved(linesOf(db, custId))) {
            String[] f = end(l, "from");
            String[] t = end(l, "to");
            if (fp.equals(f[0]) && fc.equals(f[1]) && fa.equals(f[2]) && tp.equals(t[0]) && tc.equals(t[1]) && ta.equals(t[2])) return l;
        }
        return null;
    }

    private static int publishedToday(Store db, String custId) {
        String today = now().substring(0, 10);
        List<Object> wids = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> c : db.find("tg_contents", c -> custId.equals(String.valueOf(c.get("custId")))
                && String.valueOf(c.get("createTime")).startsWith(today))) {
            // one publication goes to several sites; count it once
            Object key = c.get("createTime") + "|" + c.get("wid");
            if (!wids.contains(key)) {
                wids.add(key);
                n++;
            }
        }
        return n;
    }

    private static <T> List<T> page(List<T> rows, int pageIndex, int size) {
        int from = Math.max(0, (Math.max(1, pageIndex) - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + size)));
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(Objects.toString(o, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
