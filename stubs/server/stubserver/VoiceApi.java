/* Part of the stand-in server (see StubServer): the voice search (ComServer.ashx type=voiceSearch,
 * the spoken text in "text"), used by the home page, the line, car source and goods source searches.
 * It answers {searchType, place: {from, to}}: the search type from the words of the text (专线 ->
 * 物流专线, 配货/整车 -> 整车配货, 车 -> 车源, 货 -> 货源, else unknown) and the places named before
 * and after "到", found among the known areas:
 *   areas {id, province, city, area, lat, lng}  a city's own row has area "" or "市辖区" (as in the
 *                                               app's area database), a province's also city "".
 * The most specific match wins (county > city > province), names matched also without 省/市/区/县;
 * an end not found answers id 0. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scans TYPES in order and takes the first word the text contains, so "配货" and "车源" are tried
 * before the bare "车". A text with "到" has its two halves resolved separately by place, while a
 * text without "到" gives "to" id 0.
 */
final class VoiceApi {
    private VoiceApi() {
    }

    private static final String[][] TYPES = {{"专线", "物流专线"}, {"配货", "整车配货"}, {"整车", "整车配货"},
            {"车源", "车源"}, {"货源", "货源"}, {"车", "车源"}, {"货", "货源"}};

    static void install(StubServer s) {
        s.on("/ComServer.ashx", "voiceSearch", req -> {
            String text = req.param("text", "");
            String type = "unknown";
            for (String[] t : TYPES) {
                if (text.contains(t[0])) {
                    type = t[1];
                    break;
                }
            }
            int to = text.indexOf('到');
            Map<String, Object> place = new LinkedHashMap<>();
            place.put("from", place(s.store, to < 0 ? text : text.substring(0, to)));
            place.put("to", place(s.store, to < 0 ? "" : text.substring(to + 1)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("searchType", type);
            answer.put("place", place);
            return Reply.ret(answer);
        });
    }

    /** The known area the words name most specifically, or one with id 0. */
    private static Map<String, Object> place(Store db, String words) {
        Map<String, Object> best = null;
        int bestLevel = 0;
        int bestLength = 0;
        synchronized (db.table("areas")) {
            for (Map<String, Object> a : db.table("areas")) {
                String county = str(a.get("area"));
                String city = str(a.get("city"));
                int level = !county.isEmpty() && !"市辖区".equals(county) ? 3 : !city.isEmpty() ? 2 : 1;
                String name = level == 3 ? county : level == 2 ? city : str(a.get("province"));
                int length = named(words, name);
                if (length > 0 && (level > bestLevel || level == bestLevel && length > bestLength)) {
                    best = a;
                    bestLevel = level;
                    bestLength = length;
                }
            }
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", best == null ? 0 : Integer.parseInt(str(best.get("id"))));
        for (String k : new String[]{"province", "city", "area"}) p.put(k, best == null ? "" : str(best.get(k)));
        for (String k : new String[]{"lat", "lng"}) {
            String v = best == null ? "" : str(best.get(k));
            p.put(k, v.isEmpty() ? 0 : Double.parseDouble(v));
        }
        return p;
    }

    /** How many characters of the name the words hold (the full name, or it without its suffix), or 0. */
    private static int named(String words, String name) {
        if (name.isEmpty()) return 0;
        if (words.contains(name)) return name.length();
        String shortName = name.replaceAll("[省市区县]$", "");
        return shortName.length() >= 2 && shortName.length() < name.length() && words.contains(shortName) ? shortName.length() : 0;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
