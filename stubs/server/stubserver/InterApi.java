/* Part of the stand-in server (see StubServer): the international logistics lines of the home tab's
 * third page (INTLogistics.ashx) and the place search of its picker (InterHuopan.ashx GetLikeArea).
 * The lines are the rows of "interLines": mode (FCL, LCL, Bulk, Air, Road or Rail), fromNation,
 * fromCity, toNation, toCity, the company (companyName, contact, cellphoneNum, telephoneNum,
 * address, companySummary, lat, lng, picList, isVip, vipYear, realNameState; or a custid of a
 * user), freightRate (a map of the bean's rate fields), the other fields of the app's beans (etd,
 * voyage, carrierName, badges, remark, ...) and viewNum. It answers the recommended lines, the
 * searches of each mode by place (ten a page), a line's detail (counting the view), the places
 * of the stored lines that contain a text, and a spoken search (its mode and its places). */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InterApi {
    private static final String PATH = "/INTLogistics.ashx";
    private static final int PAGE = 10;
    private static final int RECOMMEND = 5;
    private static final String[] MODES = {"FCL", "LCL", "Bulk", "AirTransport", "LandTransport", "RailTransport"};
    /** The words of a spoken search and the search type each stands for; the first found wins. */
    private static final String[][] WORDS = {{"拼箱", "海运拼箱"}, {"散杂", "海运散杂"}, {"整箱", "海运整箱"}, {"海运", "海运整箱"},
            {"空运", "空运"}, {"航空", "空运"}, {"铁路", "陆运铁路"}, {"公路", "陆运公路"}, {"陆运", "陆运公路"}};
    private static final String[] COMPANY_LIST = {"custID", "custKind", "realNameState", "isVip", "vipYear", "companyName", "cellphoneNum"};
    private static final String[] COMPANY_DETAIL = {"contact", "telephoneNum", "address", "companySummary", "lat", "lng", "picList"};

    private InterApi() {
    }

    static void install(StubServer s) {
        Store db = s.store;

        // the home page: a few lines of full containers, air and rail, recommended ones first
        s.on(PATH, "recommend", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shippingFCLList", recommended(db, "FCL"));
            data.put("airTransportList", recommended(db, "Air"));
            data.put("railTransports", recommended(db, "Rail"));
            return Reply.ret(data);
        });

        for (String type : MODES) {
            String mode = mode(type);
            // the lines of one mode between the places asked (an empty part takes any), newest first
            s.on(PATH, type + "Search", req -> {
                List<Map<String, Object>> found = new ArrayList<>(db.find("interLines", l -> mode.equals(l.get("mode"))
                        && samePlace(l.get("fromNation"), req.param("fromNation")) && samePlace(l.get("fromCity"), req.param("fromCity"))
                        && samePlace(l.get("toNation"), req.param("toNation")) && samePlace(l.get("toCity"), req.param("toCity"))));
                found.sort(Comparator.comparingInt(l -> -((Number) l.get("id")).intValue()));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> l : LinesApi.page(found, req.intParam("pageIndex", 1), PAGE)) out.add(item(db, l));
                return Reply.ret(out);
            });
            // one line of that mode with its whole company; each look counts as a view
            s.on(PATH, type + "Detail", req -> {
                Map<String, Object> l = db.byId("interLines", req.param("id", "0"));
                if (l == null || !mode.equals(l.get("mode"))) return Reply.fail(1, "该线路不存在");
                synchronized (l) {
                    l.put("viewNum", ((Number) l.getOrDefault("viewNum", 0)).intValue() + 1);
                }
                Map<String, Object> out = fields(l);
                Map<String, Object> c = company(db, l, COMPANY_LIST);
                c.putAll(company(db, l, COMPANY_DETAIL));
                out.put("company", c);
                return Reply.ret(out);
            });
        }

        // the picker's search: the nation and city pairs of the stored lines whose names hold the text
        s.on("/InterHuopan.ashx", "GetLikeArea", req -> {
            String txt = req.param("txt", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] p : places(db)) {
                if (txt.isEmpty() || !(p[0].contains(txt) || p[1].contains(txt))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Nation", p[0]);
                row.put("City", p[1]);
                out.add(row);
            }
            return Reply.ret(out);
        });

        // a spoken search: the mode named in the text, and the places in it (before "到" = from)
        s.on(PATH, "voiceSearch", req -> {
            String text = req.param("text", "");
            String searchType = "unknown";
            for (String[] w : WORDS) {
                if (text.contains(w[0])) {
                    searchType = w[1];
                    break;
                }
            }
            int to = text.indexOf('到');
            Map<String, Object> place = new LinkedHashMap<>();
            place.put("from", spokenPlace(db, to < 0 ? text : text.substring(0, to)));
            place.put("to", spokenPlace(db, to < 0 ? "" : text.substring(to + 1)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("searchType", searchType);
            data.put("place", place);
            return Reply.ret(data);
        });
    }

    /** "FCLSearch" etc. name the modes FCL, LCL, Bulk, Air, Road and Rail of the stored lines. */
    private static String mode(String type) {
        return type.replace("Transport", "").replace("Land", "Road");
    }

    private static List<Map<String, Object>> recommended(Store db, String mode) {
        List<Map<String, Object>> found = new ArrayList<>(db.find("interLines", l -> mode.equals(l.get("mode"))));
        found.sort(Comparator.<Map<String, Object>>comparingInt(l -> "推荐".equals(l.get("badges")) ? 0 : 1)
                .thenComparingInt(l -> -((Number) l.getOrDefault("viewNum", 0)).intValue())
                .thenComparingInt(l -> -((Number) l.get("id")).intValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : LinesApi.page(found, 1, RECOMMEND)) out.add(item(db, l));
        return out;
    }

    /** A line as the lists read it: its fields with the short company; rail rates are one text there. */
    private static Map<String, Object> item(Store db, Map<String, Object> l) {
        Map<String, Object> out = fields(l);
        out.remove("viewNum");
        out.put("company", company(db, l, COMPANY_LIST));
        if ("Rail".equals(l.get("mode")) && out.get("freightRate") instanceof Map) {
            Map<?, ?> rate = (Map<?, ?>) out.get("freightRate");
            Object amount = rate.get("heavyGoodsRate");
            out.put("freightRate", amount == null ? "" : String.valueOf(amount).replaceAll("\\.0+$", "") + rate.get("heavyGoodsUnit"));
        }
        return out;
    }

    private static Map<String, Object> fields(Map<String, Object> l) {
        Map<String, Object> out = new LinkedHashMap<>(l);
        out.remove("mode");
        out.remove("custid");
        for (String f : COMPANY_LIST) out.remove(f);
        for (String f : COMPANY_DETAIL) out.remove(f);
        out.putIfAbsent("freightRate", new LinkedHashMap<>());
        out.putIfAbsent("viewNum", 0);
        return out;
    }

    /** The company fields of a line, taken from the line or else from the user of its custid. */
    private static Map<String, Object> company(Store db, Map<String, Object> l, String[] names) {
        Map<String, Object> user = l.get("custid") == null ? null : db.byId("users", l.get("custid"));
        Map<String, Object> known = new LinkedHashMap<>();
        known.put("custID", l.getOrDefault("custid", 0));
        known.put("custKind", LoginApi.KINDS[user == null ? 3 : ((Number) user.getOrDefault("userType", 3)).intValue()]);
        known.put("realNameState", false);
        known.put("isVip", false);
        known.put("vipYear", 0);
        known.put("lat", 0.0);
        known.put("lng", 0.0);
        known.put("picList", new ArrayList<>());
        if (user != null) {
            known.put("companyName", user.getOrDefault("companyName", user.get("userName")));
            known.put("cellphoneNum", user.get("phone"));
        }
        Map<String, Object> c = new LinkedHashMap<>();
        for (String f : names) c.put(f, l.containsKey(f) ? l.get(f) : known.getOrDefault(f, ""));
        return c;
    }

    /** The nation and city pairs at both ends of the stored lines, each once. */
    private static List<String[]> places(Store db) {
        Map<String, String[]> out = new LinkedHashMap<>();
        for (Map<String, Object> l : db.find("interLines", l -> true)) {
            for (String end : new String[]{"from", "to"}) {
                String nation = String.valueOf(l.getOrDefault(end + "Nation", "")), city = String.valueOf(l.getOrDefault(end + "City", ""));
                out.putIfAbsent(nation + " " + city, new String[]{nation, city});
            }
        }
        return new ArrayList<>(out.values());
    }

    /** The first stored city named in a text (with its nation), else the first nation named. */
    private static Map<String, Object> spokenPlace(Store db, String text) {
        String nation = "", city = "";
        for (String[] p : places(db)) {
            if (!p[1].isEmpty() && text.contains(bare(p[1]))) {
                nation = p[0];
                city = p[1];
                break;
            }
            if (nation.isEmpty() && !p[0].isEmpty() && text.contains(p[0])) nation = p[0];
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("nation", nation);
        out.put("city", city);
        return out;
    }

    /** An empty wish takes any place; cities are compared without their "市" (the app drops it). */
    private static boolean samePlace(Object stored, String wanted) {
        return wanted == null || wanted.isEmpty() || bare(String.valueOf(stored)).equals(bare(wanted));
    }

    private static String bare(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
