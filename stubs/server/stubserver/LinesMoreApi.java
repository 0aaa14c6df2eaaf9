/* Part of the stand-in server (see StubServer), next to LinesApi: a line's detail, the line search's
 * map, raising today's freight, line bidding and car sources. A bid lives on its line ("bidPx", "bidState" 3 = running,
 * 2 = paused, absent or 0 = none, "bidTime"); the ranks of a route are its running bids by coins,
 * highest first. A paid click on a line (ClickWlLine.ashx) costs the owner his bid in coins (the
 * user's "px"), unless the clicker's IP is on the owner's blacklist ("bidBlack") or the owner's daily
 * cap ("bidTopScore") is spent; each charge is a row of "clickLogs". Car sources are the rows of
 * "carLines" (CarNewSource.ItemsBean shape, "wtType" 1 = driver, 4 = broker), registered vehicles
 * the rows of "vehicles" (SearchCar shape plus "areaId"). */
package stubserver;

import com.google.gson.Gson;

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
import java.util.stream.Collectors;

final class LinesMoreApi {
    private LinesMoreApi() {
    }

    private static final Gson GSON = new Gson();
    static final int MIN_DAILY_CAP = 500;

    static void install(StubServer s) {
        Store db = s.store;

        // ---- a line's detail ----
        s.on("/api/AppWshiMainLine/GetAppWshiMainLineDetail", req -> {
            Map<String, Object> l = db.byId("lines", req.param("lineid"));
            if (l == null || LinesApi.state(l) <= 0) return Reply.statusFail(1002, "该专线不存在或未通过审核");
            l.put("viewNum", num(l.get("viewNum")) + 1);
            return Reply.status(detail(db, l, req.param("custid", "")));
        });

        s.on("/api/AppWshiMainLine/GetAppWshiMainLineDetailWshiList", req -> {
            String owner = req.param("custid", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : db.find("websites", w -> owner.equals(str(w.get("huiyuanId"))))) {
                Map<String, Object> p = LinesApi.place(db, w);
                boolean from = same(p.get("province"), req.param("fpro")) && same(p.get("city"), req.param("fcity"));
                boolean to = same(p.get("province"), req.param("tpro")) && same(p.get("city"), req.param("tcity"));
                if (!from && !to) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("kind", from ? "出发地网点" : "到达地网点");
                r.put("sheng", p.get("province"));
                r.put("shi", p.get("city"));
                r.put("dizhi", w.get("address"));
                r.put("lianxiren", w.get("lianxiren"));
                r.put("shouji", w.get("mobile_phone"));
                r.put("dianhua", w.get("phone"));
                r.put("lat", str(w.get("lat")));
                r.put("lng", str(w.get("lng")));
                out.add(r);
            }
            return Reply.status(out);
        });

        s.on("/api/AppWshiMainLine/GetAppWshiMainLineDetailServices", req -> {
            Map<String, Object> user = db.byId("users", req.param("custid"));
            if (user == null) return Reply.statusFail(1001, "用户不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            List<String> services = strings(user.get("services"));
            r.put("servicetype", services);
            r.put("servicetypeimages", services.stream().map(x -> "").collect(Collectors.toList()));
            return Reply.status(r);
        });

        // ---- the line search's map: approved lines to the destination (and of the kind asked) of
        // companies within reach of the start point; range is the map's zoom band, 1 = 5 km,
        // each band twice as far; nearest first, VIP companies red (colorType 2), others blue (1)
        s.on("/api/AppWshiMainLine/GetAppWshiMainNearLineList", req -> {
            String to = req.param("toareaid", "0");
            String kind = req.param("linetype", "");
            double lat = dbl(req.param("lat", "0")), lng = dbl(req.param("lng", "0"));
            double reach = 5000 * Math.pow(2, Math.max(0, req.intParam("range", 1) - 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : db.find("lines", l -> LinesApi.state(l) > 0
                    && ("0".equals(to) || to.isEmpty() || to.equals(str(l.get("to_area"))))
                    && (kind.isEmpty() || kind.equals(LinesApi.custKind(db, l))))) {
                Map<String, Object> user = db.byId("users", l.get("cust_id"));
                if (user == null || str(user.get("lat")).isEmpty() || str(user.get("lng")).isEmpty()) continue;
                double away = distance(lat, lng, dbl(str(user.get("lat"))), dbl(str(user.get("lng"))));
                if (away > reach) continue;
                Map<String, Object> item = LinesApi.searchItem(db, l);
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) item.get("company"));
                c.put("address", str(user.getOrDefault("detail_address", user.get("address"))));
                c.put("lat", dbl(str(user.get("lat"))));
                c.put("lng", dbl(str(user.get("lng"))));
                c.put("vipYear", num(user.get("vyear")));
                item.put("company", c);
                Map<String, Object> rate = new LinkedHashMap<>((Map<String, Object>) item.get("freightRate"));
                rate.put("frequencyTimes", str(l.get("frequency_times")));
                rate.put("frequencyNums", str(l.get("fachepinlv")));
                item.put("freightRate", rate);
                item.put("colorType", Boolean.TRUE.equals(c.get("isVip")) ? 2 : 1);
                item.put("away", away);
                out.add(item);
            }
            if (out.isEmpty()) return Reply.statusFail(1001, "没有数据返回");
            out.sort(Comparator.comparingDouble(i -> (Double) i.get("away")));
            return Reply.status(out);
        });

        // ---- raising today's freight on approved lines ----
        s.on("/msem/ManageWshiMainLine/GetWshiMainLineMessage", req ->
                Reply.status(db.find("lineMessages", m -> str(m.get("type")).equals(req.param("type", "1")))));

        s.on("/msem/ManageWshiMainLine/GetWshiMainLineListByToDayFright", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            int priority = req.intParam("ispriority", 0);
            List<Map<String, Object>> rows = approvedOf(db, user).stream()
                    .filter(l -> sideMatches(l, "from", req.param("fromProvince"), req.param("fromCity"), req.param("fromArea"))
                            && sideMatches(l, "to", req.param("toProvince"), req.param("toCity"), req.param("toArea"))
                            && (priority == 0 || (priority == 1) == (num(l.get("is_precedence")) == 1)))
                    .collect(Collectors.toList());
            return Reply.status(LinesApi.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))
                    .stream().map(LinesMoreApi::todayItem).collect(Collectors.toList()));
        });

        s.on("/msem/ManageWshiMainLine/GetWshiMainLineAddress", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            boolean wantFrom = "1".equals(req.param("type"));
            String other = wantFrom ? "to" : "from";
            List<Map<String, Object>> lines = approvedOf(db, user).stream()
                    .filter(l -> sideMatches(l, other, req.param("pro"), req.param("city"), req.param("area")))
                    .collect(Collectors.toList());
            List<Map<String, Object>> areas = areas(lines, wantFrom ? "from" : "to");
            return Reply.status(areas.isEmpty() ? "" : GSON.toJson(areas));
        });

        s.on("/msem/ManageWshiMainLine/AddWshiMainLineTodayFreight", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            Map<String, Object> l = db.byId("lines", req.param("wshimainlineid"));
            if (l == null || !str(l.get("cust_id")).equals(str(user.get("id"))) || LinesApi.state(l) <= 0) {
                return Reply.statusFail(1002, "只有审核通过的线路才能设置今日特价");
            }
            double price = dbl(req.param("price"));
            double light = dbl(req.param("lightPrice"));
            if (price <= 0 && light <= 0) return Reply.statusFail(1003, "请填写今日运价");
            l.put("todayPrice", req.param("price", "0"));
            l.put("todayLightPrice", req.param("lightPrice", "0"));
            l.put("todayUnit", req.param("unit", "1"));
            l.put("todayTime", LinesApi.now());
            return Reply.status("设置成功");
        });

        // ---- line bidding ----
        s.on("/aegisapi/api/BindingWshiMainline/GetSpeLine", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.statusFail(1101, "请先登录");
            String screen = req.param("screentype", "time");
            List<Map<String, Object>> rows = bidsOf(db, str(user.get("id"))).stream()
                    .filter(l -> sideMatches(l, "from", req.param("fpro"), req.param("fcity"), req.param("farea"))
                            && sideMatches(l, "to", req.param("tpro"), req.param("tcity"), req.param("tarea")))
                    .filter(l -> !"suspend".equals(screen) || num(l.get("bidState")) == 2)
                    .filter(l -> !"bidding".equals(screen) || num(l.get("bidState")) == 3 && rank(db, l) == 1)
                    .filter(l -> !"reduction".equals(screen) || num(l.get("bidState")) == 3 && rank(db, l) > 1)
                    .collect(Collectors.toList());
            rows.sort(Comparator.comparing(l -> str(l.get("bidTime"))));
            return Reply.status(LinesApi.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 15))
                    .stream().map(l -> bidItem(db, l)).collect(Collectors.toList()));
        });

        s.on("/BusTool.ashx", "getSpeLineTopPx", req -> {
            Map<String, Object> l = db.byId("lines", req.param("lineID"));
            if (l == null) return Reply.fail(1, "没有找到该专线");
            List<Integer> prices = routeBids(db, l).stream().map(x -> num(x.get("bidPx"))).collect(Collectors.toList());
            int top = prices.isEmpty() ? 0 : prices.get(0);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("currentPx", num(l.get("bidPx")));
            r.put("toppx", top);
            r.put("recommendPx", top + 1);
            r.put("tishi", prices.isEmpty() ? "该线路暂无竞价，出价即排第一" : "当前第一名出价" + top + "物流币，出价" + (top + 1) + "物流币即可排第一");
            r.put("allPXdata", prices.stream().map(String::valueOf).collect(Collectors.toList()));
            return Reply.ret(GSON.toJson(r));
        });

        s.on("/BusTool.ashx", "bidLineMessages", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : bidsOf(db, req.param("custID", ""))) {
                if (!overtaken(db, l)) continue;
                int top = num(routeBids(db, l).get(0).get("bidPx"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("from", l.get("from"));
                r.put("to", l.get("to"));
                r.put("fromArea", str(l.get("from_area")));
                r.put("toArea", str(l.get("to_area")));
                r.put("currentPX", num(l.get("bidPx")));
                r.put("downPX", top);
                r.put("lineID", l.get("id"));
                r.put("pxNum", num(l.get("bidPx"))); // the bid the change screen starts from
                r.put("lineState", num(l.get("bidState")));
                r.put("pushKind", "bidLine");
                out.add(r);
            }
            return Reply.ret(GSON.toJson(out));
        });

        s.on("/contendManager.ashx", "getwlarea", req -> {
            boolean wantFrom = !"to".equals(req.param("wlType"));
            List<Map<String, Object>> lines = bidsOf(db, req.param("cust_id", "")).stream()
                    .filter(l -> sideMatches(l, wantFrom ? "to" : "from", req.param("pro"), req.param("city"), req.param("area")))
                    .collect(Collectors.toList());
            List<Map<String, Object>> areas = areas(lines, wantFrom ? "from" : "to");
            return Reply.ret(areas.isEmpty() ? "" : GSON.toJson(areas));
        });

        // the older bid manager's lists; car and goods sources carry no bids here
        s.on("/contendManager.ashx", "getSpeLine", req -> {
            List<Map<String, Object>> rows = LinesApi.page(bidsOf(db, req.param("uid", "")), req.intParam("pid", 1), 10);
            return Reply.ret(GSON.toJson(rows.stream().map(l -> bidding(db, l)).collect(Collectors.toList())));
        });
        s.on("/contendManager.ashx", "getCarLine", req -> Reply.ret("[]"));
        s.on("/contendManager.ashx", "getGoodsLine", req -> Reply.ret("[]"));

        // set, change, pause, open or cancel the bid of one line
        s.on("/contendManager.ashx", "updateSpeLine", req -> {
            Map<String, Object> l = db.byId("lines", req.param("uid"));
            Map<String, Object> user = db.byId("users", req.param("cust_id"));
            if (l == null || user == null || !str(l.get("cust_id")).equals(str(user.get("id")))) return Reply.fail(1, "没有找到该专线");
            if (LinesApi.state(l) <= 0) return Reply.fail(1, "专线审核通过后才可以竞价");
            String action = req.param("action", "");
            String state = req.param("state", "");
            if ("cancel".equals(action) || "1".equals(state)) {
                l.remove("bidPx");
                l.remove("bidState");
                l.remove("bidTime");
                return Reply.ret("已取消竞价");
            }
            if ("suspend".equals(action) || "2".equals(state)) {
                if (num(l.get("bidState")) == 0) return Reply.fail(1, "该线路没有参与竞价");
                l.put("bidState", 2);
                return Reply.ret("已暂停竞价");
            }
            int px = req.intParam("px", 0);
            if (px <= 0) {
                if (num(l.get("bidPx")) <= 0) return Reply.fail(1, "竞价最少需要1个物流币");
                l.put("bidState", 3);
                return Reply.ret("已开启竞价");
            }
            if (px > num(user.get("px"))) return Reply.fail(1, "您目前物流币不足");
            l.put("bidPx", px);
            l.put("bidState", 3);
            l.put("bidTime", LinesApi.now());
            return Reply.ret("竞价成功");
        });

        // open (operating 0) or pause (1) all my bids
        s.on("/contendManager.ashx", "setSpeLine", req -> {
            String owner = req.param("cust_id", "");
            boolean open = "0".equals(req.param("operating"));
            List<Map<String, Object>> mine = bidsOf(db, owner);
            if (mine.isEmpty()) return Reply.fail(1, "您还没有参与竞价");
            mine.forEach(l -> l.put("bidState", open ? 3 : 2));
            return Reply.ret(open ? "开启成功" : "暂停成功");
        });

        // the daily cap: operating 2 reads, 0 sets (at least 500, with the next day's opening way), 1 cancels
        s.on("/contendManager.ashx", "setPrice", req -> {
            Map<String, Object> user = db.byId("users", req.param("uid"));
            if (user == null) return Reply.fail(1, "用户不存在");
            String op = req.param("operating", "2");
            if ("0".equals(op)) {
                int price = req.intParam("price", 0);
                if (price < MIN_DAILY_CAP) return Reply.fail(1, "最少" + MIN_DAILY_CAP + "物流币");
                if (!"0".equals(req.param("openWay")) && !"1".equals(req.param("openWay"))) return Reply.fail(1, "请选择次日开启方式");
                user.put("bidTopScore", price);
                user.put("bidOpenWay", req.param("openWay"));
            } else if ("1".equals(op)) {
                user.remove("bidTopScore");
                user.remove("bidOpenWay");
            }
            int top = num(user.get("bidTopScore"));
            int cost = spentToday(db, str(user.get("id")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("topScore", String.valueOf(top)); // "0": no cap
            r.put("costScore", String.valueOf(cost));
            r.put("overplusScore", top == 0 ? "" : String.valueOf(Math.max(0, top - cost)));
            r.put("openWay", str(user.get("bidOpenWay")));
            return Reply.ret(GSON.toJson(r));
        });

        // a paid click on a line: the owner pays his bid
        s.on("/ClickWlLine.ashx", req -> {
            Map<String, Object> l = db.byId("lines", req.param("MainLineID"));
            if (l == null) return Reply.fail(1, "没有找到该专线");
            Map<String, Object> owner = db.byId("users", l.get("cust_id"));
            String clicker = req.param("huiyuan_id", "");
            String ip = ip(req);
            int px = num(l.get("bidPx"));
            if (owner == null || num(l.get("bidState")) != 3 || px <= 0 || clicker.equals(str(owner.get("id")))
                    || blacklisted(db, str(owner.get("id")), ip)) {
                return Reply.ret("ok");
            }
            int top = num(owner.get("bidTopScore"));
            int coins = num(owner.get("px"));
            if (coins < px || top > 0 && spentToday(db, str(owner.get("id"))) + px > top) {
                l.put("bidState", 2);
                return Reply.ret("ok");
            }
            owner.put("px", coins - px);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("cust_id", owner.get("id"));
            log.put("lineId", l.get("id"));
            log.put("clicker", clicker);
            log.put("px", px);
            log.put("ip", ip);
            log.put("time", LinesApi.now());
            db.insert("clickLogs", log);
            return Reply.ret("ok");
        });

        // the spending log and one entry of it
        s.on("/aegisapi/api/ClickLog/GetClickLogs", req -> {
            String owner = req.param("cust_id", "");
            String begin = req.param("beginTime", "");
            String end = req.param("endTime", "9999");
            List<Map<String, Object>> logs = db.find("clickLogs", c -> owner.equals(str(c.get("cust_id")))
                    && str(c.get("time")).compareTo(begin) >= 0 && str(c.get("time")).compareTo(end) <= 0);
            logs.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("time"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : LinesApi.page(logs, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                Map<String, Object> r = new LinkedHashMap<>();
                Map<String, Object> l = db.byId("lines", c.get("lineId"));
                Map<String, Object> from = l == null ? new LinkedHashMap<>() : LinesApi.area(l, "from");
                Map<String, Object> to = l == null ? new LinkedHashMap<>() : LinesApi.area(l, "to");
                r.put("id", c.get("id"));
                r.put("fromProvince", from.get("province"));
                r.put("fromCity", from.get("city"));
                r.put("fromArea", from.get("area"));
                r.put("toProvince", to.get("province"));
                r.put("toCity", to.get("city"));
                r.put("toArea", to.get("area"));
                r.put("ip", c.get("ip"));
                r.put("ismsd", blacklisted(db, owner, str(c.get("ip"))) ? 1 : 0);
                r.put("pxshow", "-" + c.get("px"));
                r.put("time", c.get("time"));
                list.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Reply.status(data);
        });

        s.on("/aegisapi/api/ClickLog/GetClickLogDetail", req -> {
            String owner = req.param("cust_id", "");
            Map<String, Object> c = db.byId("clickLogs", req.param("id"));
            if (c == null || !owner.equals(str(c.get("cust_id")))) return Reply.statusFail(1002, "没有找到该记录");
            Map<String, Object> l = db.byId("lines", c.get("lineId"));
            Map<String, Object> clicker = db.byId("users", c.get("clicker"));
            String route = l == null ? "" : LinesApi.area(l, "from").get("city") + "→" + LinesApi.area(l, "to").get("city");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("px", str(c.get("px")));
            r.put("text", "竞价点击：" + (clicker == null ? "用户" : str(clicker.getOrDefault("userName", "用户")))
                    + "查看了您的线路" + route);
            r.put("ip", c.get("ip"));
            r.put("time", c.get("time"));
            r.put("ismsd", blacklisted(db, owner, str(c.get("ip"))) ? 1 : 0);
            return Reply.status(r);
        });

        // the IP blacklist: clicks from these IPs cost nothing
        s.on("/aegisapi/api/BiddingPriceBlack/AddBiddingPriceBlack", req -> {
            String owner = req.param("cust_id", "");
            String ip = req.param("ip", "");
            if (ip.isEmpty()) return Reply.statusFail(1003, "IP地址为空");
            if (!blacklisted(db, owner, ip)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("cust_id", owner);
                r.put("ip", ip);
                r.put("log_id", req.param("log_id", ""));
                r.put("addtime", LinesApi.now());
                db.insert("bidBlack", r);
            }
            return Reply.status("加入成功");
        });

        s.on("/aegisapi/api/BiddingPriceBlack/DeleteBiddingPriceBlack", req -> {
            String owner = req.param("cust_id", "");
            String ip = req.param("ip", "");
            boolean removed = db.table("bidBlack").removeIf(b -> owner.equals(str(b.get("cust_id"))) && ip.equals(str(b.get("ip"))));
            return removed ? Reply.status("移除成功") : Reply.statusFail(1002, "该IP不在黑名单中");
        });

        s.on("/aegisapi/api/BiddingPriceBlack/GetBiddingPriceBlacks", req -> {
            String owner = req.param("cust_id", "");
            List<Map<String, Object>> rows = db.find("bidBlack", b -> owner.equals(str(b.get("cust_id"))));
            rows.sort(Comparator.comparing((Map<String, Object> b) -> str(b.get("addtime"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : LinesApi.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 20))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ip", b.get("ip"));
                r.put("addtime", b.get("addtime"));
                list.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Reply.status(data);
        });

        // ---- car sources on a route ----
        s.on("/202/api/TruckDriverLine", req -> carSearch(db, req, "1"));
        s.on("/202/api/TruckBrokerLine", req -> carSearch(db, req, "4"));

        s.on("/202/api/TruckDetail/CheZhuLineinfo", req -> carDetail(db, req));
        s.on("/202/api/TruckDetail/PeiHuoLineinfo", req -> carDetail(db, req));

        // ---- registered vehicles by resident area (a city takes in its districts), type, length and load ----
        s.on("/PostData.ashx", "getCheLiangInfoList", req -> {
            String areaId = req.param("areaId", "0");
            String type = any(req.param("carType"));
            String length = any(req.param("chechang"));
            double min = dbl(req.param("lzaizhong"));
            double max = req.param("bzaizhong", "").isEmpty() ? Double.MAX_VALUE : dbl(req.param("bzaizhong"));
            List<Map<String, Object>> rows = db.find("vehicles", v -> HomeApi.inArea(v.get("areaId"), areaId)
                    && (type.isEmpty() || type.equals(str(v.get("carType"))))
                    && (length.isEmpty() || dbl(length) == dbl(str(v.get("carLength"))))
                    && dbl(str(v.get("carLoad"))) >= min && dbl(str(v.get("carLoad"))) <= max);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : LinesApi.page(rows, req.intParam("pid", 1), 10)) {
                Map<String, Object> r = new LinkedHashMap<>(v);
                r.remove("id");
                r.remove("areaId");
                r.putIfAbsent("carId", str(v.get("id")));
                out.add(r);
            }
            return Reply.ret(GSON.toJson(out));
        });
    }

    // ---- helpers ----

    private static Map<String, Object> detail(Store db, Map<String, Object> l, String viewer) {
        Map<String, Object> search = LinesApi.searchItem(db, l);
        Map<String, Object> user = db.byId("users", l.get("cust_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("custID", l.get("cust_id"));
        c.put("custKind", LinesApi.custKind(db, l));
        c.put("companyName", user == null ? "" : user.getOrDefault("companyName", user.get("userName")));
        c.put("shortName", user == null ? "" : user.getOrDefault("shortName", ""));
        c.put("contact", l.get("from_contact"));
        c.put("cellphoneNum", l.get("from_mobilephone"));
        c.put("telephoneNum", l.get("from_phone"));
        c.put("comCellphoneNum", user == null ? "" : user.get("phone"));
        c.put("comTelephoneNum", user == null ? "" : user.getOrDefault("tel", ""));
        c.put("address", user == null ? "" : user.getOrDefault("address", ""));
        c.put("companySummary", user == null ? "" : user.getOrDefault("summary", ""));
        c.put("isVip", user != null && VideoApi.isVip(user));
        c.put("bannerList", new ArrayList<>());
        d.put("company", c);
        Map<String, Object> rate = new LinkedHashMap<>((Map<String, Object>) search.get("freightRate"));
        rate.put("startingRate", dbl(str(l.getOrDefault("priceMore", l.get("min_price_agree")))));
        rate.put("frequencyTimes", num(l.get("frequency_times")));
        rate.put("frequencyNums", num(l.get("fachepinlv")));
        rate.put("heavyGoodsLadder", ladder(l, "w", str(rate.get("heavyGoodsUnit"))));
        rate.put("lightGoodsLadder", ladder(l, "l", "方"));
        rate.put("wsprices", new ArrayList<>());
        d.put("freightRate", rate);
        d.put("from", l.get("from"));
        d.put("to", l.get("to"));
        d.put("fromAreaID", num(l.get("from_area")));
        d.put("toAreaID", num(l.get("to_area")));
        d.put("fromBranches", branches(db, l, "from"));
        d.put("toBranches", branches(db, l, "to"));
        d.put("viewNum", num(l.get("viewNum")));
        d.put("webUrl", "");
        d.put("isCollected", !viewer.isEmpty() && db.first("goodsCollections", x -> viewer.equals(str(x.get("custId")))
                && str(l.get("id")).equals(str(x.get("cTypeId"))) && ("3".equals(str(x.get("cType"))) || "4".equals(str(x.get("cType"))))) != null);
        return d;
    }

    /** The weight ("w") or light ("l") tiers of the line's "price_new" text as {rate, unit}. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> ladder(Map<String, Object> l, String side, String unit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tier : (List<Map<String, Object>>) LinesApi.tiers(l).get(side)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rate", dbl(str(tier.get("price"))));
            r.put("unit", unit);
            out.add(r);
        }
        return out;
    }

    private static List<Map<String, Object>> branches(Store db, Map<String, Object> l, String side) {
        Map<String, Object> a = LinesApi.area(l, side);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : db.find("websites", w -> str(w.get("huiyuanId")).equals(str(l.get("cust_id")))
                && same(LinesApi.place(db, w).get("province"), str(a.get("province"))) && same(LinesApi.place(db, w).get("city"), str(a.get("city"))))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("wshiName", w.get("websiteName"));
            r.put("name", w.get("websiteName"));
            r.put("connects", w.get("lianxiren"));
            r.put("cellphone", w.get("mobile_phone"));
            r.put("cell", w.get("mobile_phone"));
            r.put("tel", w.get("phone"));
            r.put("qq", w.get("QQ"));
            r.put("address", w.get("address"));
            r.put("lat", dbl(str(w.get("lat"))));
            r.put("lng", dbl(str(w.get("lng"))));
            out.add(r);
        }
        return out;
    }

    private static Map<String, Object> todayItem(Map<String, Object> l) {
        Map<String, Object> from = LinesApi.area(l, "from");
        Map<String, Object> to = LinesApi.area(l, "to");
        boolean ton = "1".equals(str(l.get("yjdanwei")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", l.get("id"));
        r.put("fromProvince", from.get("province"));
        r.put("fromCity", from.get("city"));
        r.put("fromArea", from.get("area"));
        r.put("fromTown", "");
        r.put("toProvince", to.get("province"));
        r.put("toCity", to.get("city"));
        r.put("toArea", to.get("area"));
        r.put("toTown", "");
        r.put("oprice", String.valueOf(LinesApi.firstPrice(l, "w")));
        r.put("olightprice", String.valueOf(LinesApi.firstPrice(l, "l")));
        r.put("price", str(l.getOrDefault("todayPrice", "0")));
        r.put("lightPrice", str(l.getOrDefault("todayLightPrice", "0")));
        r.put("time", str(l.getOrDefault("todayTime", "")));
        r.put("special_unit", ton ? "0" : "1");
        r.put("tranTimeUint", ("1".equals(str(l.get("speline_timetype"))) ? "天" : "小时") + "-" + (ton ? "吨" : "公斤"));
        return r;
    }

    private static List<Map<String, Object>> approvedOf(Store db, Map<String, Object> user) {
        String id = str(user.get("id"));
        return db.find("lines", l -> id.equals(str(l.get("cust_id"))) && LinesApi.state(l) > 0);
    }

    private static List<Map<String, Object>> bidsOf(Store db, String owner) {
        return db.find("lines", l -> owner.equals(str(l.get("cust_id"))) && num(l.get("bidState")) != 0);
    }

    /** The running bids on a line's route, highest first, the earlier bid first on a tie. */
    private static List<Map<String, Object>> routeBids(Store db, Map<String, Object> l) {
        List<Map<String, Object>> route = db.find("lines", o -> num(o.get("bidState")) == 3
                && str(o.get("from_area")).equals(str(l.get("from_area"))) && str(o.get("to_area")).equals(str(l.get("to_area"))));
        route.sort(Comparator.comparingInt((Map<String, Object> o) -> -num(o.get("bidPx"))).thenComparing(o -> str(o.get("bidTime"))));
        return route;
    }

    /** A running bid that another bid on its route outbids. */
    static boolean overtaken(Store db, Map<String, Object> l) {
        return num(l.get("bidState")) == 3 && num(routeBids(db, l).get(0).get("bidPx")) > num(l.get("bidPx"));
    }

    static int rank(Store db, Map<String, Object> l) {
        List<Map<String, Object>> route = routeBids(db, l);
        for (int i = 0; i < route.size(); i++) {
            if (route.get(i).get("id").equals(l.get("id"))) return i + 1;
        }
        return route.size() + 1;
    }

    private static Map<String, Object> bidItem(Store db, Map<String, Object> l) {
        Map<String, Object> from = LinesApi.area(l, "from");
        Map<String, Object> to = LinesApi.area(l, "to");
        int rank = rank(db, l);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", l.get("id"));
        r.put("fromProvince", from.get("province"));
        r.put("fromCity", from.get("city"));
        r.put("fromArea", from.get("area"));
        r.put("fromAreaId", num(l.get("from_area")));
        r.put("toProvince", to.get("province"));
        r.put("toCity", to.get("city"));
        r.put("toArea", to.get("area"));
        r.put("toAreaId", num(l.get("to_area")));
        r.put("px", str(l.get("bidPx")));
        r.put("state", num(l.get("bidState")));
        r.put("paim", rank);
        r.put("remind", num(l.get("bidState")) == 3 && rank > 1 ? 1 : 0);
        r.put("isshow", "1");
        return r;
    }

    /** A line's bid as the older bid manager reads it (Bidding.parseBidding). */
    private static Map<String, Object> bidding(Store db, Map<String, Object> l) {
        List<Map<String, Object>> route = routeBids(db, l);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", l.get("id"));
        r.put("fromAreaId", num(l.get("from_area")));
        r.put("toAreaId", num(l.get("to_area")));
        r.put("state", num(l.get("bidState")));
        r.put("px", num(l.get("bidPx")));
        r.put("toppx", route.isEmpty() ? 0 : num(route.get(0).get("bidPx")));
        r.put("time", str(l.get("bidTime")));
        r.put("remind", rank(db, l) > 1 ? "1" : "0");
        r.put("remindmsg", rank(db, l) > 1 ? "您的出价已被超过" : "");
        r.put("from", l.get("from"));
        r.put("to", l.get("to"));
        return r;
    }

    private static int spentToday(Store db, String owner) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return db.find("clickLogs", c -> owner.equals(str(c.get("cust_id"))) && str(c.get("time")).startsWith(today))
                .stream().mapToInt(c -> num(c.get("px"))).sum();
    }

    private static boolean blacklisted(Store db, String owner, String ip) {
        return db.first("bidBlack", b -> owner.equals(str(b.get("cust_id"))) && ip.equals(str(b.get("ip")))) != null;
    }

    private static String ip(Req req) {
        String forwarded = req.header("X-Forwarded-For");
        return forwarded == null || forwarded.isEmpty() ? "127.0.0.1" : forwarded.split(",")[0].trim();
    }

    private static List<Map<String, Object>> areas(List<Map<String, Object>> lines, String side) {
        Set<String> seen = new LinkedHashSet<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> a = LinesApi.area(l, side);
            if (!seen.add(a.get("province") + "|" + a.get("city") + "|" + a.get("area"))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", num(l.get(side + "_area")));
            r.put("province", a.get("province"));
            r.put("city", a.get("city"));
            r.put("area", a.get("area"));
            out.add(r);
        }
        return out;
    }

    private static boolean sideMatches(Map<String, Object> l, String side, String pro, String city, String area) {
        Map<String, Object> a = LinesApi.area(l, side);
        return LinesApi.prefixEq(a.get("province"), pro) && LinesApi.prefixEq(a.get("city"), city) && LinesApi.prefixEq(a.get("area"), area);
    }

    private static Object carSearch(Store db, Req req, String wtType) {
        String from = req.param("FromAreaId", "0");
        String to = req.param("ToAreaId", "0");
        String type = any(req.param("TruckType"));
        double minLen = dbl(req.param("MinLength", "0"));
        double maxLen = dbl(req.param("MaxLength", "120"));
        double minLoad = dbl(req.param("MinLoad", "0"));
        double maxLoad = dbl(req.param("MaxLoad", "400"));
        List<Map<String, Object>> rows = db.find("carLines", c -> wtType.equals(str(c.getOrDefault("wtType", "1")))
                && HomeApi.inArea(c.get("fromareaId"), from) && HomeApi.inArea(c.get("toareaId"), to)
                && (type.isEmpty() || type.equals(str(c.get("chexing"))))
                && between(c.get("chechang"), minLen, maxLen) && between(c.get("zaizhong"), minLoad, maxLoad));
        rows.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("updatetime"))).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : LinesApi.page(rows, req.intParam("PageNumber", 1), req.intParam("PageSize", 20))) {
            Map<String, Object> r = new LinkedHashMap<>(c);
            r.remove("wtType");
            r.putIfAbsent("chelineId", c.get("id"));
            items.add(r);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        return Reply.status(data);
    }

    private static Object carDetail(Store db, Req req) {
        Map<String, Object> c = db.byId("carLines", req.param("id"));
        if (c == null) return Reply.statusFail(1002, "车源不存在");
        c.put("viewNum", num(c.get("viewNum")) + 1);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", c.get("id"));
        line.put("cheline_id", num(c.getOrDefault("chelineId", c.get("id"))));
        line.put("cheId", num(c.get("cheid")));
        line.put("cust_id", num(c.get("custId")));
        line.put("cust_name", c.get("custName"));
        line.put("contact", c.get("xingming"));
        line.put("cell", c.get("cell"));
        line.put("phone", c.get("tel"));
        line.put("comName", c.get("comName"));
        line.put("fromPro", c.get("frompro"));
        line.put("fromCity", c.get("fromcity"));
        line.put("fromCounty", c.get("fromcounty"));
        line.put("toPro", c.get("topro"));
        line.put("toCity", c.get("tocity"));
        line.put("toCounty", c.get("tocounty"));
        line.put("fromarea_id", num(c.get("fromareaId")));
        line.put("toarea_id", num(c.get("toareaId")));
        line.put("cheHao", c.get("chehao"));
        line.put("cheXing", c.get("chexing"));
        line.put("cheChang", c.get("chechang"));
        line.put("zaiZhong", c.get("zaizhong"));
        line.put("shuoMing", c.get("shuoming"));
        line.put("huiCheng", c.get("huicheng"));
        line.put("hyLeiXing", c.get("hyleixing"));
        line.put("updateTime", c.get("updatetime"));
        line.put("lat", str(c.get("lat")));
        line.put("lng", str(c.get("lng")));
        line.put("gpspro", c.get("gpspro"));
        line.put("gpscity", c.get("gpscity"));
        line.put("gpsarea", c.get("gpsarea"));
        line.put("vip", Boolean.TRUE.equals(c.get("isVip")) ? 1 : 0);
        line.put("vyear", num(c.get("vyear")));
        line.put("viewNum", num(c.get("viewNum")));
        line.put("is_often", num(c.get("isOften")));
        line.put("xingCheHao", c.get("xingCheHao"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cheline", line);
        Map<String, Object> rz = new LinkedHashMap<>();
        rz.put("xingCheHao", str(c.get("xingCheHao")));
        data.put("rzinfo", rz);
        return Reply.status(data);
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static boolean between(Object value, double min, double max) {
        String v = str(value).replaceAll("[^0-9.]", "");
        if (v.isEmpty()) return true;
        double d = dbl(v);
        return d >= min && d <= max;
    }

    private static String any(String v) {
        return v == null || "不限".equals(v) || "0".equals(v) ? "" : v;
    }

    private static boolean same(Object have, String want) {
        return want == null || want.isEmpty() || str(have).equals(want);
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Object o) {
        return o instanceof List ? new ArrayList<>((List<String>) o) : new ArrayList<>();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
