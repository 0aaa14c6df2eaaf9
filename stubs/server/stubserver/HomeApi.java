/* Part of the stand-in server (see StubServer): what the home page (RecommendFragment) calls beside
 * the line, car and goods searches of the other parts — the banners ("banners": imageUrl, pageUrl,
 * navbarItem, issignin), the home icons ("homeIcons": url), the hot lines (the approved lines of an
 * area, most viewed first), the recommended goods of a province, the first new goods order of
 * the user (the note over the list), and the cars on the map ("carLines" rows with lat/lng). */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class HomeApi {
    private HomeApi() {
    }

    static void install(StubServer s) {
        Store db = s.store;

        // the banners of one page of the app ("index" = home), in the order they were stored
        s.on("/ManageData.ashx", "BannerList", req -> {
            String page = req.param("navbarItem", "index");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : db.find("banners", b -> page.equals(String.valueOf(b.getOrDefault("navbarItem", "index"))))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("imageUrl", b.get("imageUrl"));
                item.put("pageUrl", b.getOrDefault("pageUrl", ""));
                item.put("issignin", b.getOrDefault("issignin", 0));
                out.add(item);
            }
            return Reply.ret(out);
        });

        // the festival icons of the home tool row: shown only while some are stored
        s.on("/ManageData.ashx", "ActivityIcons", req -> {
            List<Object> urls = db.table("homeIcons").stream().map(i -> i.get("url")).collect(Collectors.toList());
            Map<String, Object> sizes = new LinkedHashMap<>();
            sizes.put("hdpi", urls);
            sizes.put("xhdpi", urls);
            sizes.put("xxhdpi", urls);
            Map<String, Object> android = new LinkedHashMap<>();
            android.put("fiveColumns", sizes);
            android.put("eightColumns", sizes);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isShow", !urls.isEmpty());
            data.put("android", android);
            return Reply.ret(data);
        });

        // hot lines: approved lines leaving the area (a city takes in its districts), of the company kind asked, most viewed first
        s.on("/api/AppWshiMainLine/GetAppWshiMainHotLineList", req -> {
            String from = req.param("fromareaid", "0");
            String kind = req.param("linetype", "");
            List<Map<String, Object>> found = new ArrayList<>(db.find("lines", l -> LinesApi.state(l) > 0
                    && inArea(l.get("from_area"), from)
                    && (kind.isEmpty() || kind.equals(LinesApi.custKind(db, l)))));
            found.sort(Comparator.<Map<String, Object>>comparingInt(l -> -views(l))
                    .thenComparing(l -> -((Number) l.get("id")).intValue()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : LinesApi.page(found, req.intParam("pageindex", 1), req.intParam("pagesize", 15))) {
                Map<String, Object> item = LinesApi.searchItem(db, l);
                item.put("viewNum", views(l));
                out.add(item);
            }
            return Reply.status(out);
        });

        // recommended goods of a province (the home page's goods tab), newest first
        s.on("/203/api/HuoList/GetAppHomeRecommend", req -> {
            String pro = req.param("pro", "");
            List<Map<String, Object>> found = new ArrayList<>(db.find("goods", g -> open(g)
                    && !"3".equals(String.valueOf(g.get("lineType")))
                    && (pro.isEmpty() || samePlace(g.get("fPro"), pro))));
            found.sort(Comparator.comparingInt(g -> -((Number) g.get("id")).intValue()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : GoodsApi.page(found, 1)) list.add(GoodsApi.dto(db, g, null));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Reply.status(data);
        });

        // cars on the map: driver car lines with a GPS position, leaving the area asked (a city or
        // province takes in its districts), of the kind, length and load chosen, newest first
        s.on("/202/api/TruckDriverLine/GetCarByMap", req -> {
            String from = req.param("FromAreaId", "0");
            String to = req.param("ToAreaId", "0");
            String type = req.param("TruckType", "");
            String source = req.param("Source", "");
            double minLen = num(req.param("MinLength"), 0), maxLen = num(req.param("MaxLength"), Double.MAX_VALUE);
            double minLoad = num(req.param("MinLoad"), 0), maxLoad = num(req.param("MaxLoad"), Double.MAX_VALUE);
            List<Map<String, Object>> found = new ArrayList<>(db.find("carLines", c -> "1".equals(String.valueOf(c.getOrDefault("wtType", "1")))
                    && !String.valueOf(c.getOrDefault("lat", "")).isEmpty() && !String.valueOf(c.getOrDefault("lng", "")).isEmpty()
                    && inArea(c.get("fromareaId"), from) && inArea(c.get("toareaId"), to)
                    && (type.isEmpty() || type.equals(String.valueOf(c.get("chexing"))))
                    && (source.isEmpty() || source.equals(String.valueOf(c.get("source"))))
                    && within(c.get("chechang"), minLen, maxLen) && within(c.get("zaizhong"), minLoad, maxLoad)));
            found.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("updatetime"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : found) {
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.remove("wtType");
                r.putIfAbsent("chelineId", c.get("id"));
                out.add(r);
            }
            return Reply.status(out);
        });

        // logistics parks ("parks"): the list of an area with a name search, recommended first, and
        // one park's detail (looked up by the id the list gave, sent as custid)
        s.on("/LogisticsPark.ashx", req -> {
            if ("detail".equals(req.param("action"))) {
                Map<String, Object> p = db.first("parks", r -> same(r.get("id"), req.param("custid")) || same(r.get("custid"), req.param("custid")));
                if (p == null) return Reply.fail(1, "物流园不存在");
                return Reply.ret(wrapped(company(p, "contact", "companySummary", "lat", "lng", "picList", "webUrl", "address", "cellphoneNum", "telephoneNum")));
            }
            return Reply.ret(directory(db, "parks", req, "pro", "city", "area", "id", "custid", "companyName", "address", "pic",
                    "cellphoneNum", "telephoneNum", "tuijian"));
        });

        // moving companies ("movers"): the same, plus the service items; a view of a recommended
        // one is charged to it, one point a click while it has points
        s.on("/MovingCompany.ashx", req -> {
            if ("detail".equals(req.param("action"))) {
                Map<String, Object> m = db.first("movers", r -> same(r.get("id"), req.param("id")));
                if (m == null) return Reply.fail(1, "搬家公司不存在");
                return Reply.ret(wrapped(company(m, "contact", "companySummary", "lat", "lng", "picList", "webUrl", "address", "cellphoneNum",
                        "telephoneNum", "mingcheng", "service_area", "service_item")));
            }
            return Reply.ret(directory(db, "movers", req, "pro", "city", "area", "id", "custid", "companyName", "mingcheng", "pic",
                    "cellphoneNum", "telephoneNum", "service_item", "tuijian"));
        });
        s.on("/ClickMovingCompany.ashx", req -> {
            Map<String, Object> m = db.first("movers", r -> same(r.get("id"), req.param("MainLineID")));
            if (m == null) return Reply.fail(1, "搬家公司不存在");
            Map<String, Object> click = new LinkedHashMap<>(req.params);
            click.put("time", LinesApi.now());
            db.insert("moverClicks", click);
            int points = m.get("points") instanceof Number ? ((Number) m.get("points")).intValue() : 0;
            if (points > 0) m.put("points", points - 1);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("msg", points > 0 ? "扣除1积分" : "积分不足");
            return Reply.ret(msg);
        });

        // courier sites ("expressSites"): by from area (fpro, fcity, farea) and to area, and one
        // site's detail with the other sites of its company on each side
        s.on("/ExpressCompany.ashx", req -> {
            if ("detail".equals(req.param("action"))) {
                Map<String, Object> e = db.first("expressSites", r -> same(r.get("id"), req.param("id")));
                if (e == null) return Reply.fail(1, "快递网点不存在");
                Map<String, Object> area = new LinkedHashMap<>();
                area.put("fromprovince", e.get("fpro"));
                area.put("fromcity", e.get("fcity"));
                area.put("fromarea", e.get("farea"));
                area.put("toprovince", e.get("tpro"));
                area.put("tocity", e.get("tcity"));
                area.put("toarea", e.get("tarea"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("area", area);
                d.put("company", company(e, "contact", "companySummary", "lat", "lng", "picList", "webUrl", "address", "cellphoneNum", "telephoneNum"));
                d.put("fromBranches", branches(db, e, "f"));
                d.put("toBranches", branches(db, e, "t"));
                return Reply.ret(d);
            }
            String[] from = {req.param("fpro", ""), req.param("fcity", ""), req.param("farea", "")};
            String[] to = {req.param("tpro", ""), req.param("tcity", ""), req.param("tarea", "")};
            String text = req.param("searchcontent", "");
            List<Map<String, Object>> found = db.find("expressSites", r -> inPlace(r, "fpro", "fcity", "farea", from)
                    && inPlace(r, "tpro", "tcity", "tarea", to) && String.valueOf(r.get("companyName")).contains(text));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : LinesApi.page(found, req.intParam("pageIndex", 1), 10)) {
                Map<String, Object> item = pick(r, "id", "custid", "companyName", "address", "cellphoneNum", "telephoneNum");
                item.put("farea", String.join("", String.valueOf(r.getOrDefault("fcity", "")), String.valueOf(r.getOrDefault("farea", ""))));
                item.put("tarea", String.join("", String.valueOf(r.getOrDefault("tcity", "")), String.valueOf(r.getOrDefault("tarea", ""))));
                out.add(item);
            }
            return Reply.ret(out);
        });

        // logistics news ("news": title, source, senddate, click, litpic, url): newest first, ten a
        // page, pageIndex counted from 0; the app reads a bare list
        s.on("/NewsHandler.ashx", "NewsList", req -> {
            List<Map<String, Object>> found = db.find("news", n -> true);
            found.sort(Comparator.<Map<String, Object>, String>comparing(n -> String.valueOf(n.getOrDefault("senddate", ""))).reversed()
                    .thenComparing(n -> -((Number) n.get("id")).intValue()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : LinesApi.page(found, req.intParam("pageIndex", 0) + 1, 10)) {
                Map<String, Object> item = pick(n, "title", "source", "senddate", "url");
                item.put("click", n.getOrDefault("click", 0));
                item.put("litpic", n.getOrDefault("litpic", ""));
                out.add(item);
            }
            return Reply.ret(out);
        });

        // the newest open goods order for this user (not the user's own), or an empty note
        s.on("/203/api/AndroidHuo/GetAndroidHuoOrderFirst", req -> {
            String me = req.param("huiyuan_id", "");
            Map<String, Object> note = new LinkedHashMap<>();
            db.find("goods", g -> open(g) && !me.equals(String.valueOf(g.get("cust_id")))
                            && !"3".equals(String.valueOf(g.get("lineType"))))
                    .stream().max(Comparator.comparingInt(g -> ((Number) g.get("id")).intValue()))
                    .ifPresent(g -> {
                        note.put("goodsId", Integer.parseInt(String.valueOf(g.get("goodsId"))));
                        note.put("fromcity", g.getOrDefault("fCity", ""));
                        note.put("tocity", g.getOrDefault("tCity", ""));
                        note.put("zaizhong", g.getOrDefault("zaizhong", ""));
                        note.put("huounit", "吨".equals(g.get("huounit")) || "1".equals(String.valueOf(g.get("huounit"))) ? 1 : 0);
                        note.put("tiji", g.getOrDefault("tiji", ""));
                        note.put("goods_name", g.getOrDefault("goods_name", ""));
                    });
            return Reply.status(note);
        });
    }

    /** Not sent ("-1", international "-2") and not yet given to a carrier (as GoodsApi keeps them). */
    private static boolean open(Map<String, Object> g) {
        Object order = g.get("orderState");
        return !String.valueOf(g.get("state")).startsWith("-") && (!(order instanceof Number) || ((Number) order).intValue() == 0);
    }

    private static int views(Map<String, Object> l) {
        Object v = l.get("viewNum");
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** A page of ten of a directory table, in the area asked (pro, city, area), named like the search text, recommended first. */
    private static List<Map<String, Object>> directory(Store db, String table, Req req, String pro, String city, String area, String... fields) {
        String[] where = {req.param("pro", ""), req.param("city", ""), req.param("area", "")};
        String text = req.param("searchcontent", "");
        List<Map<String, Object>> found = new ArrayList<>(db.find(table, r -> inPlace(r, pro, city, area, where)
                && String.valueOf(r.get("companyName")).contains(text)));
        found.sort(Comparator.comparingInt(r -> -(r.get("tuijian") instanceof Number ? ((Number) r.get("tuijian")).intValue() : 0)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : LinesApi.page(found, req.intParam("pageIndex", 1), 10)) out.add(pick(r, fields));
        return out;
    }

    /** A row in the place asked; an empty part, or a city's "市辖区", takes in every place below it. */
    private static boolean inPlace(Map<String, Object> r, String pro, String city, String area, String[] want) {
        return (want[0].isEmpty() || samePlace(r.get(pro), want[0]))
                && (want[1].isEmpty() || samePlace(r.get(city), want[1]))
                && (want[2].isEmpty() || "市辖区".equals(want[2]) || samePlace(r.get(area), want[2]));
    }

    private static Map<String, Object> company(Map<String, Object> r, String... fields) {
        Map<String, Object> c = pick(r, fields);
        c.put("companyName", r.get("companyName"));
        c.putIfAbsent("picList", new ArrayList<>());
        return c;
    }

    /** The detail answer of a park or moving company: {company: {...}}. */
    private static Map<String, Object> wrapped(Map<String, Object> company) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("company", company);
        return out;
    }

    /** The sites of the same company on one side ("f" = from, "t" = to) of the given site. */
    private static List<Map<String, Object>> branches(Store db, Map<String, Object> site, String side) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : db.find("expressSites", x -> same(x.get("custid"), String.valueOf(site.get("custid")))
                && !same(x.get("id"), String.valueOf(site.get("id"))) && samePlace(x.get(side + "city"), String.valueOf(site.get(side + "city"))))) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("address", r.get("address"));
            b.put("cellphone", r.getOrDefault("cellphoneNum", ""));
            b.put("connects", r.getOrDefault("contact", ""));
            b.put("qq", r.getOrDefault("qq", ""));
            out.add(b);
        }
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> r, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) if (r.containsKey(f)) m.put(f, r.get(f));
        return m;
    }

    private static boolean same(Object have, String want) {
        return have != null && want != null && String.valueOf(have).equals(want);
    }

    /** An area code inside the one asked: "0"/empty = anywhere, xx0000 = a province, xxxx00 = a city. */
    static boolean inArea(Object have, String want) {
        String h = have == null ? "" : String.valueOf(have);
        if (want == null || want.isEmpty() || "0".equals(want)) return true;
        if (want.length() == 6 && want.endsWith("0000")) return h.startsWith(want.substring(0, 2));
        if (want.length() == 6 && want.endsWith("00")) return h.startsWith(want.substring(0, 4));
        return want.equals(h);
    }

    private static double num(String v, double fallback) {
        try {
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A stored size ("9.6米", "30") within the range asked; a row without one passes. */
    private static boolean within(Object value, double min, double max) {
        String v = value == null ? "" : String.valueOf(value).replaceAll("[^0-9.]", "");
        if (v.isEmpty()) return true;
        double d = Double.parseDouble(v);
        return d >= min && d <= max;
    }

    /** "浙江" and "浙江省" name the same province. */
    private static boolean samePlace(Object have, String want) {
        String h = have == null ? "" : String.valueOf(have);
        return !h.isEmpty() && (h.startsWith(want) || want.startsWith(h));
    }
}
