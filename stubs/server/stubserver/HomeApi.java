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

        // hot lines: approved lines leaving the area, of the company kind asked, most viewed first
        s.on("/api/AppWshiMainLine/GetAppWshiMainHotLineList", req -> {
            String from = req.param("fromareaid", "0");
            String kind = req.param("linetype", "");
            List<Map<String, Object>> found = new ArrayList<>(db.find("lines", l -> LinesApi.state(l) > 0
                    && ("0".equals(from) || from.equals(String.valueOf(l.get("from_area"))))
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
                        note.put("huounit", 0);
                        note.put("tiji", g.getOrDefault("tiji", ""));
                        note.put("goods_name", g.getOrDefault("goods_name", ""));
                    });
            return Reply.status(note);
        });
    }

    /** Not taken back and not yet given to a carrier (as GoodsApi keeps them). */
    private static boolean open(Map<String, Object> g) {
        Object order = g.get("orderState");
        return !"-2".equals(String.valueOf(g.get("state"))) && (!(order instanceof Number) || ((Number) order).intValue() == 0);
    }

    private static int views(Map<String, Object> l) {
        Object v = l.get("viewNum");
        return v instanceof Number ? ((Number) v).intValue() : 0;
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
