/* Part of the stand-in server (see StubServer): goods sources and goods orders — publishing (as the
 * publishing page posts it), my goods (manage, refresh, confirm sent, who grabbed them, browse
 * records), the goods search, a goods source's detail, the checks before calling or taking it,
 * taking and cancelling orders, my goods orders, collecting goods, the blacklist check against
 * stored complaints, and the consignee's orders and ratings. Goods live in "goods", taken orders in
 * "goodsOrders", browse records in "goodsBrowse", grabs in "goodsGrabs", collections in
 * "goodsCollections", consignee orders in "receipts" and ratings in "evaluations"; the carrier's order
 * screen's actions on OrderForm.ashx. */
package stubserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

public final class GoodsApi {
    private GoodsApi() {
    }

    private static final Gson GSON = new Gson();
    /** Page size of the goods lists. */
    static final int PAGE = 10;
    /** The goods kinds the app shows: a shipper's goods can be taken at a price. */
    private static final String[] GOODS_KINDS = {"", "车主", "货源提供商", "物流公司", "配货信息部"};

    static void install(StubServer s) {
        Store db = s.store;

        // ---- publishing: the publishing page posts the goods here ----
        s.on("/AddData2.ashx", "addGoods", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.fail(1, "请先登录");
            String missing = missingGoodsField(req);
            if (missing != null) return Reply.fail(1, missing);
            return Reply.ret(String.valueOf(publish(db, user, req.params)));
        });

        // ---- my goods ----
        s.on("/ManageData.ashx", "GetGoodsList1", req -> {
            String me = req.param("huiyuan_id", "");
            String from = req.param("from_area", "0");
            String to = req.param("to_area", "0");
            List<Map<String, Object>> mine = db.find("goods", g -> me.equals(str(g.get("cust_id")))
                    && !"3".equals(str(g.get("lineType")))
                    && ("0".equals(from) || from.equals(str(g.get("from_area"))))
                    && ("0".equals(to) || to.equals(str(g.get("to_area")))));
            return Reply.ret(GSON.toJson(withGrabs(db, page(newestFirst(mine), req.intParam("pid", 1)))));
        });
        // refresh (operType 2) or confirm sent (operType 3) one of my goods; reached from the
        // shared /Manage.ashx route for operObj 1
        // international goods: the list, confirm sent, refresh
        s.on("/InterHuopan.ashx", "HuoPanList", req -> {
            String me = req.param("Cust_id", "");
            List<Map<String, Object>> mine = db.find("goods", g -> me.equals(str(g.get("cust_id"))) && "3".equals(str(g.get("lineType"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : page(newestFirst(mine), req.intParam("pageIndex", 1))) {
                Map<String, Object> r = new LinkedHashMap<>(g);
                r.put("ID", str(g.get("goodsId")));
                r.put("orderid", "0");
                // the international list's own field names (GoodsSourceImpl.getManagerAbroadList)
                r.put("FromNation", str(g.getOrDefault("fPro", "")));
                r.put("FromCity", str(g.getOrDefault("fCity", "")));
                r.put("ToNation", str(g.getOrDefault("tPro", "")));
                r.put("ToCity", str(g.getOrDefault("tCity", "")));
                r.put("GoodsName", str(g.get("goods_name")));
                r.put("Trantype", str(g.get("carType")));
                r.put("Type", str(g.get("trans_mode")));
                r.put("TiJi", str(g.get("tiji")));
                r.put("Weight", str(g.get("zaizhong")));
                r.put("WeightUnit", str(g.get("huounit")));
                r.put("State", str(g.get("state")));
                r.put("Updatetime", str(g.get("data_time")));
                rows.add(r);
            }
            return Reply.ret(GSON.toJson(rows));
        });
        s.on("/InterHuopan.ashx", "SendGoods", req -> {
            Map<String, Object> g = goods(db, req.param("ID"));
            if (g == null) return Reply.fail(1, "货源不存在");
            g.put("state", "-2");
            return Reply.ret("该货源确认发出");
        });
        s.on("/InterHuopan.ashx", "RefreshGoods", req -> {
            Map<String, Object> g = goods(db, req.param("ID"));
            if (g == null) return Reply.fail(1, "货源不存在");
            g.put("data_time", now());
            return Reply.ret("已刷新货源");
        });
        // who viewed my goods source, newest first
        s.on("/ManageData.ashx", "GetGoodsBrowseRecords", req -> {
            String huo = req.param("huo_id", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : newestFirst(db.find("goodsBrowse", b -> huo.equals(str(b.get("huo_id")))))) {
                Map<String, Object> viewer = db.byId("users", b.get("huiyuan_id"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("pro", viewer == null ? "" : str(viewer.get("pro")));
                r.put("city", viewer == null ? "" : str(viewer.get("city")));
                r.put("county", viewer == null ? "" : str(viewer.get("county")));
                r.put("com_name", viewer == null ? "" : str(viewer.getOrDefault("companyName", "")));
                r.put("contact", viewer == null ? "" : str(viewer.get("userName")));
                r.put("cell", viewer == null ? "" : str(viewer.get("phone")));
                r.put("cust_kind", viewer == null ? "" : GOODS_KINDS[((Number) viewer.get("userType")).intValue()]);
                r.put("verify", "0");
                r.put("time", b.get("time"));
                rows.add(r);
            }
            return Reply.ret(GSON.toJson(page(rows, req.intParam("pid", 1))));
        });
        s.on("/AddData.ashx", "AddBrowseRecord", req -> {
            Map<String, Object> r = new LinkedHashMap<>(req.params);
            r.put("time", now());
            db.insert("goodsBrowse", r);
            Map<String, Object> g = goods(db, req.param("huo_id"));
            if (g != null) g.put("BrowseRecords", String.valueOf(db.find("goodsBrowse", b -> str(g.get("goodsId")).equals(str(b.get("huo_id")))).size()));
            return Reply.ret("ok");
        });
        // who grabbed my goods (took it at a price), and pulling the goods to one of them
        s.on("/ManageData.ashx", "qiangDanRen", req -> {
            String huo = req.param("goodsId", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : db.find("goodsOrders", o -> huo.equals(str(o.get("goodsId"))) && "1".equals(str(o.get("state"))))) {
                Map<String, Object> carrier = db.byId("users", o.get("cyCustId"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("goodsId", huo);
                r.put("orderId", str(o.get("id")));
                r.put("qdHuiyuanID", str(o.get("cyCustId")));
                r.put("qdCheID", "0");
                r.put("qdName", carrier == null ? "" : str(carrier.get("userName")));
                r.put("qdTel", carrier == null ? "" : str(carrier.get("phone")));
                r.put("qdKind", carrier == null ? "" : str(carrier.get("userType")));
                // the kind by name, as the list's rows tell a driver from a company
                r.put("qdType", carrier == null ? "" : LoginApi.KINDS[((Number) carrier.get("userType")).intValue()]);
                r.put("qdState", str(o.get("pulled")));
                r.put("goodState", str(goods(db, huo) == null ? "" : goods(db, huo).get("state")));
                r.put("BaoJia_JieDan", str(o.get("price")));
                r.put("com_name", carrier == null ? "" : str(carrier.getOrDefault("companyName", "")));
                rows.add(r);
            }
            return Reply.ret(GSON.toJson(page(rows, req.intParam("pid", 1))));
        });
        s.on("/OrderFormHuo.ashx", "laHuo", req -> {
            String huo = req.param("goodsId", "");
            Map<String, Object> o = db.first("goodsOrders", r -> huo.equals(str(r.get("goodsId")))
                    && req.param("qdHuiyuanID", "").equals(str(r.get("cyCustId"))) && "1".equals(str(r.get("state"))));
            if (o == null) return Reply.fail(1, "该承运方已取消接单");
            o.put("pulled", "1");
            Map<String, Object> g = goods(db, huo);
            if (g != null) g.put("chengYunId", str(o.get("cyCustId")));
            return Reply.ret("已选定承运方");
        });

        // ---- the goods search: by from/to area, car type and length, paged ----
        s.on("/203/api/HuoList/GetAppHomeGoodList", req -> {
            boolean firstHand = "1".equals(req.param("infotype"));
            String carType = req.param("requirechetype", "");
            String carLength = req.param("chechang", "");
            List<Map<String, Object>> found = db.find("goods", g -> !"3".equals(str(g.get("lineType")))
                    && !sent(g)
                    && (!firstHand || "货源提供商".equals(g.get("custKind")))
                    && areaMatches(g, "f", req.param("fsheng"), req.param("fshi"), req.param("fxian"))
                    && areaMatches(g, "t", req.param("tsheng"), req.param("tshi"), req.param("txian"))
                    && (carType.isEmpty() || str(g.get("carType")).contains(carType))
                    && (carLength.isEmpty() || carLength.equals(str(g.get("carLength")))));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : page(newestFirst(found), req.intParam("pid", 1))) list.add(dto(db, g, null));
            data.put("list", list);
            return Reply.status(data);
        });

        // ---- a goods source's detail ----
        s.on("/203/api/GoodsVerification/HuoyuanCheck", req -> {
            Map<String, Object> g = goods(db, req.param("huo_id"));
            if (g == null) return Reply.statusFail(1001, "货源不存在");
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null || !VideoApi.isVip(user) && !str(user.get("id")).equals(str(g.get("cust_id")))) {
                return Reply.statusFail(2002, "升级物信通可联系货主，更多好货任你选");
            }
            Map<String, Object> m = Reply.status("");
            m.put("cell", g.get("huo_phone"));
            return m;
        });
        s.on("/203/api/HuoDetails/GetAppHuoDetail", req -> {
            Map<String, Object> g = goods(db, req.param("huoId"));
            if (g == null) return Reply.statusFail(1001, "货源不存在");
            return Reply.status(dto(db, g, LinesApi.caller(db, req)));
        });
        // may this user take the goods: it is open and not the user's own
        s.on("/203/api/Carrier/CheckCallStatus", req -> {
            Map<String, Object> g = goods(db, req.param("huoid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("callstatus", g != null && isOpen(g) && !req.param("cust_id", "").equals(str(g.get("cust_id"))));
            return Reply.status(data);
        });
        s.on("/203/api/Carrier/TakeOrders", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.statusFail(1001, "请先登录");
            Map<String, Object> g = goods(db, req.param("huoid"));
            if (g == null) return Reply.statusFail(1001, "货源不存在");
            // kind 0 (before a call) and 1 (before the price popup) only ask whether the goods can
            // still be taken; kind 2 is the popup's order at the carrier's price.
            if (!"2".equals(req.param("kind", "2"))) {
                return isOpen(g) ? Reply.status("可以接单") : Reply.statusFail(1403, "该货源已被接单");
            }
            int price;
            try {
                price = Integer.parseInt(req.param("price", ""));
            } catch (NumberFormatException e) {
                return Reply.statusFail(1001, "请填写运费");
            }
            if (price <= 0) return Reply.statusFail(1001, "运费需大于零");
            if (!isOpen(g)) return Reply.statusFail(1403, "该货源已被接单");
            take(db, g, user.get("id"), price);
            return Reply.status("接单成功");
        });
        s.on("/203/api/Carrier/CancelOrder", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            Map<String, Object> g = goods(db, req.param("huoid"));
            if (user == null || g == null) return Reply.statusFail(1001, "货源不存在");
            Map<String, Object> o = db.first("goodsOrders", r -> str(g.get("goodsId")).equals(str(r.get("goodsId")))
                    && str(user.get("id")).equals(str(r.get("cyCustId"))) && "1".equals(str(r.get("state"))));
            if (o == null) return Reply.statusFail(1001, "没有可取消的订单");
            o.put("state", "2");
            g.put("orderState", 0);
            g.put("cyCustId", 0);
            g.put("baoJia_JieDan", 0);
            return Reply.status("取消成功");
        });
        // the carrier's order screen (order/GoodsOrderDetailActivity, opened from a type-4 push
        // notice): the order as this carrier (huiyuan_id) sees it, rob it, confirm it with the
        // trade code the shipper holds, throw it back, change the quote
        s.on("/OrderForm.ashx", "danDetail", req -> {
            Map<String, Object> g = goods(db, req.param("goodsId"));
            String me = req.param("huiyuan_id", "");
            Map<String, Object> o = g == null ? null : activeOrder(db, g, null);
            // gone, or someone else has it: nothing to show
            if (g == null || o != null && !me.equals(str(o.get("cyCustId")))) return Reply.ret("");
            Map<String, Object> r = new LinkedHashMap<>(g);
            r.put("from", side(g, "f"));
            r.put("to", side(g, "t"));
            // ddState 0 not taken, 1 taken by me, 2 taken and confirmed with the trade code
            r.put("ddState", o == null ? "0" : "1".equals(o.get("confirmed")) ? "2" : "1");
            r.put("orderId", o == null ? 0 : o.get("id"));
            r.put("BaoJia_JieDan", o == null ? "" : str(o.get("price")));
            return Reply.ret(GSON.toJson(r));
        });
        s.on("/OrderForm.ashx", "qiangDan", req -> {
            Map<String, Object> g = goods(db, req.param("goodsId"));
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id", ""));
            if (g == null || user == null) return Reply.fail(1, "货源不存在");
            if (!isOpen(g)) return Reply.fail(1, "该货源已被接单");
            if (str(user.get("id")).equals(str(g.get("cust_id")))) return Reply.fail(1, "不能抢自己的货源");
            // a whole truck is robbed at the carrier's quote, other goods at the goods' freight
            Number price = "整车配货".equals(g.get("trans_mode")) ? amount(req.param("baoJia", "")) : amount(str(g.get("huo_freight_rates")));
            if ("整车配货".equals(g.get("trans_mode")) && price == null) return Reply.fail(1, "请输入正确的报价");
            take(db, g, user.get("id"), price == null ? 0 : price);
            return Reply.ret("抢单成功");
        });
        s.on("/OrderForm.ashx", "confirmDan", req -> {
            Map<String, Object> o = myOrder(db, req);
            if (o == null) return Reply.fail(1, "没有该订单");
            if (!str(o.get("authCode")).equals(req.param("authCode", ""))) return Reply.fail(1, "交易码错误");
            o.put("confirmed", "1");
            return Reply.ret("确认订单成功");
        });
        s.on("/OrderForm.ashx", "paoDan", req -> {
            Map<String, Object> o = myOrder(db, req);
            if (o == null) return Reply.fail(1, "没有该订单");
            int reason = req.intParam("reason", 0);
            if (reason < 1 || reason > 5) return Reply.fail(1, "请选择抛单原因");
            o.put("state", "2");
            o.put("reason", reason);
            Map<String, Object> g = goods(db, o.get("goodsId"));
            g.put("orderState", 0);
            g.put("cyCustId", 0);
            g.put("baoJia_JieDan", 0);
            return Reply.ret("抛单成功");
        });
        s.on("/OrderForm.ashx", "xiuGaiBaoJia", req -> {
            Map<String, Object> o = myOrder(db, req);
            if (o == null) return Reply.fail(1, "没有该订单");
            Number price = amount(req.param("baoJia", ""));
            if (price == null) return Reply.fail(1, "请输入正确的价格");
            o.put("price", price);
            goods(db, o.get("goodsId")).put("baoJia_JieDan", price);
            return Reply.ret("修改报价成功");
        });
        s.on("/AddData.ashx", "Collect", req -> {
            String custId = req.param("custId", "");
            String id = req.param("cTypeId", "");
            String kind = req.param("cType", "");
            db.table("goodsCollections").removeIf(c -> custId.equals(c.get("custId")) && id.equals(c.get("cTypeId")) && kind.equals(c.get("cType")));
            if ("1".equals(req.param("Operating"))) {
                Map<String, Object> c = new LinkedHashMap<>(req.params);
                c.put("time", now());
                db.insert("goodsCollections", c);
                return Reply.ret("收藏成功");
            }
            return Reply.ret("取消收藏成功");
        });

        // ---- my goods orders: state 3 new goods, 1 taken, 2 cancelled ----
        s.on("/203/api/AndroidHuo/GetAndroidHuoOrder", req -> {
            String me = req.param("huiyuan_id", "");
            String state = req.param("state", "3");
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("3".equals(state)) {
                for (Map<String, Object> g : newestFirst(db.find("goods", g -> isOpen(g) && !me.equals(str(g.get("cust_id")))
                        && !"3".equals(str(g.get("lineType")))))) {
                    rows.add(orderRow(g, null));
                }
            } else {
                for (Map<String, Object> o : newestFirst(db.find("goodsOrders", o -> me.equals(str(o.get("cyCustId"))) && state.equals(str(o.get("state")))))) {
                    Map<String, Object> g = goods(db, o.get("goodsId"));
                    if (g != null) rows.add(orderRow(g, o));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("huoOrderDTOs", page(rows, req.intParam("pid", 1)));
            return Reply.status(data);
        });
        // the goods I called (我的货单's 通话记录): my goods calls ("callRecords", resourceType 1, as the
        // goods screens record them) by goods, the last call first; sent goods have state 1
        s.on("/203/api/HuoList/GetHuoCallLog", req -> {
            Map<String, Object> user = LinesApi.caller(db, req);
            if (user == null) return Reply.statusFail(1001, "请先登录");
            Map<String, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> c : newestFirst(db.find("callRecords", c -> "1".equals(str(c.get("resourceType")))
                    && str(user.get("id")).equals(str(c.get("interviewee")))))) {
                last.putIfAbsent(str(c.get("resourceID")), c);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : last.values()) {
                Map<String, Object> g = goods(db, c.get("resourceID"));
                if (g == null) continue;
                Map<String, Object> owner = db.byId("users", g.get("cust_id"));
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : new String[]{"goods_name", "zaizhong", "tiji", "carType", "carLength", "custKind", "company_name",
                        "card_Name", "data_time", "packing", "shuliang"}) {
                    r.put(k, str(g.get(k)));
                }
                r.put("huoId", Integer.parseInt(str(g.get("goodsId"))));
                r.put("custId", Integer.parseInt(str(g.get("cust_id"))));
                r.put("huounit", "公斤".equals(str(g.get("huounit"))) ? 0 : 1);
                for (String p : new String[]{"from", "to"}) {
                    Map<String, Object> a = side(g, p.substring(0, 1));
                    r.put(p + "Pro", a.get("province"));
                    r.put(p + "City", a.get("city"));
                    r.put(p + "County", a.get("area"));
                }
                r.put("headpic", owner == null ? "" : str(owner.get("img_header")));
                r.put("vip", owner != null && VideoApi.isVip(owner) ? 1 : 0);
                r.put("is_identify", owner != null && "1".equals(str(owner.get("identify"))) ? 1 : 0);
                r.put("lastContactTime", str(c.get("time")));
                r.put("state", sent(g) ? 1 : 0);
                list.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("bottomShowTxt", "共联系过" + list.size() + "个货源");
            return Reply.status(data);
        });

        // ---- the blacklist: a phone is on it when a stored complaint names its user ----
        s.on("/ComServer.ashx", "blacklist", req -> {
            String phone = req.param("phone", "");
            if (phone.isEmpty()) return Reply.fail(1, "请输入手机号");
            List<String> ids = db.find("users", u -> phone.equals(str(u.get("phone"))) || phone.equals(str(u.get("linkPhone"))))
                    .stream().map(u -> str(u.get("id"))).collect(Collectors.toList());
            List<Map<String, Object>> hits = db.find("complaints", c -> ids.contains(str(c.get("userId"))) || phone.equals(str(c.get("phone"))));
            return Reply.ret(hits.isEmpty() ? "" : "该用户被投诉" + hits.size() + "次");
        });

        // ---- consignee: my orders to receive, search, ratings ----
        s.on("/ManageData.ashx", "GetReceiptList", req -> {
            String me = req.param("huiyuan_id", "");
            String state = req.param("state", "1");
            String search = req.param("search_content", "");
            List<Map<String, Object>> rows = db.find("receipts", r -> me.equals(str(r.get("huiyuan_id")))
                    && receiptInState(((Number) r.get("zhuangTai")).intValue(), state)
                    && (search.isEmpty() || str(r.get("orderNumber")).contains(search)));
            return Reply.ret(GSON.toJson(page(rows, req.intParam("pid", 1))));
        });
        s.on("/AddData2.ashx", "addPingJia", req -> {
            Map<String, Object> r = db.first("receipts", x -> req.param("huoOrderId", "").equals(str(x.get("huoOrderId"))));
            if (r == null) return Reply.fail(1, "订单不存在");
            if (((Number) r.get("zhuangTai")).intValue() != 4) return Reply.fail(1, "该订单不能评价");
            for (String k : new String[]{"huoSun", "yunShu", "fuWu"}) {
                int v = req.intParam(k, 0);
                if (v < 1 || v > 5) return Reply.fail(1, "请完成评分");
                r.put(k, v);
            }
            r.put("pingYu", req.param("pingYu", ""));
            r.put("picPath", req.param("picPath", ""));
            r.put("zhuangTai", 5);
            Map<String, Object> e = new LinkedHashMap<>(req.params);
            e.put("time", now());
            db.insert("evaluations", e);
            return Reply.ret("评价成功");
        });
    }

    /** The goods actions of /Manage.ashx (operObj 1): 2 refresh, 3 confirm sent. */
    static Object manage(Store db, Req req) {
        Map<String, Object> g = goods(db, req.param("Id"));
        if (g == null) return Reply.fail(1, "货源不存在");
        switch (req.param("operType", "")) {
            case "2":
                g.put("data_time", now());
                return Reply.ret("已刷新货源");
            case "3":
                g.put("state", "-1");
                return Reply.ret("该货源确认发出!");
            default:
                return Reply.fail(1, "未知操作");
        }
    }

    /** Stores a goods source as the publishing page sends it; returns its id. */
    public static int publish(Store db, Map<String, Object> user, Map<String, String> p) {
        Map<String, Object> g = new LinkedHashMap<>(p);
        g.remove("type");
        g.put("cust_id", str(user.get("id")));
        g.put("custKind", GOODS_KINDS[((Number) user.get("userType")).intValue()]);
        g.put("company_name", str(user.getOrDefault("companyName", "")));
        g.put("card_Name", str(user.get("userName")));
        g.putIfAbsent("huo_contact", str(user.get("userName")));
        g.putIfAbsent("huo_phone", str(user.get("phone")));
        g.putIfAbsent("huo_freight_rates", p.getOrDefault("price", ""));
        g.putIfAbsent("zaizhong", p.getOrDefault("weight", "0"));
        g.putIfAbsent("tiji", "0");
        g.putIfAbsent("huounit", "吨");
        g.putIfAbsent("carType", "");
        g.putIfAbsent("carLength", "");
        g.putIfAbsent("trans_mode", "整车配货");
        g.putIfAbsent("lineType", "1");
        g.put("state", "0");
        g.put("orderState", 0);
        g.put("cyCustId", 0);
        g.put("baoJia_JieDan", 0);
        g.put("BrowseRecords", "0");
        g.put("bidpx", "");
        g.put("data_time", now());
        int id = db.insert("goods", g);
        g.put("goodsId", String.valueOf(id));
        return id;
    }

    static String missingGoodsField(Req req) {
        if (req.param("from_area", "").isEmpty()) return "请选择出发地";
        if (req.param("to_area", "").isEmpty()) return "请选择目的地";
        if (req.param("goods_name", "").isEmpty()) return "请填写货物名称";
        return null;
    }

    /** A carrier takes the goods at a price: the order, with the trade code the shipper is given. */
    private static void take(Store db, Map<String, Object> g, Object carrierId, Number price) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("goodsId", str(g.get("goodsId")));
        o.put("cyCustId", carrierId);
        o.put("price", price);
        o.put("state", "1");
        o.put("pulled", "0");
        o.put("authCode", String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1000000)));
        o.put("time", now());
        db.insert("goodsOrders", o);
        g.put("orderState", 1);
        g.put("cyCustId", carrierId);
        g.put("baoJia_JieDan", price);
    }

    /** The goods' order still held by a carrier (any carrier when carrierId is null). */
    private static Map<String, Object> activeOrder(Store db, Map<String, Object> g, String carrierId) {
        return db.first("goodsOrders", o -> str(g.get("goodsId")).equals(str(o.get("goodsId"))) && "1".equals(str(o.get("state")))
                && (carrierId == null || carrierId.equals(str(o.get("cyCustId")))));
    }

    /** My goods rows, each with the number of carriers holding an order on it (qiangDanNum). */
    private static List<Map<String, Object>> withGrabs(Store db, List<Map<String, Object>> goods) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            Map<String, Object> r = managed(g);
            r.put("qiangDanNum", String.valueOf(db.find("goodsOrders", o -> str(g.get("goodsId")).equals(str(o.get("goodsId")))
                    && "1".equals(str(o.get("state")))).size()));
            rows.add(r);
        }
        return rows;
    }

    private static Map<String, Object> myOrder(Store db, Req req) {
        Map<String, Object> g = goods(db, req.param("goodsId"));
        return g == null ? null : activeOrder(db, g, req.param("huiyuan_id", ""));
    }

    /** A positive amount of money (whole numbers stay whole), or null. */
    private static Number amount(String text) {
        try {
            double v = Double.parseDouble(text);
            if (v <= 0) return null;
            return v == Math.rint(v) ? (Number) (int) v : (Number) v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sent: "-1" my goods confirmed sent, "-2" international goods sent. */
    private static boolean sent(Map<String, Object> g) {
        return str(g.get("state")).startsWith("-");
    }

    private static boolean isOpen(Map<String, Object> g) {
        return !sent(g) && ((Number) g.get("orderState")).intValue() == 0;
    }

    /** zhuangTai 1 sent, 2 on the way, 3 arrived, 4 signed, 5 rated; states: 1 all, 4 signed or rated, 2 to rate, 3 rated. */
    private static boolean receiptInState(int zhuangTai, String state) {
        switch (state) {
            case "4":
                return zhuangTai >= 4;
            case "2":
                return zhuangTai == 4;
            case "3":
                return zhuangTai == 5;
            default:
                return true;
        }
    }

    /** One of my goods as my goods list reads it: the kind as the code the app publishes (2 = a whole truck, long distance). */
    private static Map<String, Object> managed(Map<String, Object> g) {
        Map<String, Object> r = new LinkedHashMap<>(g);
        if ("整车配货".equals(g.get("trans_mode"))) r.put("trans_mode", "2");
        return r;
    }

    /** A goods source in the shape of GoodsNewSource.ListDTO. */
    static Map<String, Object> dto(Store db, Map<String, Object> g, Map<String, Object> viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"goodsId", "cust_id", "from_area", "to_area", "goods_name", "zaizhong", "tiji", "huounit",
                "carType", "carLength", "trans_mode", "shuo_ming", "huo_freight_rates", "custKind", "company_name", "card_Name",
                "huo_contact", "huo_phone", "data_time", "state", "packing", "shuliang", "danwei", "loadingtime"}) {
            d.put(k, g.get(k) == null ? "" : str(g.get(k)));
        }
        d.put("from_lat", str(g.getOrDefault("flat", "")));
        d.put("from_lng", str(g.getOrDefault("flng", "")));
        d.put("to_lat", str(g.getOrDefault("tlat", "")));
        d.put("to_lng", str(g.getOrDefault("tlng", "")));
        d.put("informationfrom", str(g.getOrDefault("informationfrom", "")));
        d.put("informationto", str(g.getOrDefault("informationto", "")));
        d.put("from", side(g, "f"));
        d.put("to", side(g, "t"));
        d.put("orderState", g.get("orderState"));
        d.put("cyCustId", g.get("cyCustId"));
        d.put("baoJia_JieDan", g.get("baoJia_JieDan"));
        d.put("vip", "0");
        d.put("is_identify", "0");
        d.put("shimingState", "0");
        d.put("renzhengType", "0");
        String goodsId = str(g.get("goodsId"));
        d.put("collectionState", viewer != null && db.first("goodsCollections", c -> goodsId.equals(str(c.get("cTypeId")))
                && str(viewer.get("id")).equals(str(c.get("custId")))) != null ? "1" : "0");
        return d;
    }

    private static Map<String, Object> orderRow(Map<String, Object> g, Map<String, Object> o) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"cust_id", "goods_name", "zaizhong", "tiji", "carType", "carLength", "custKind", "company_name",
                "card_Name", "huo_phone", "huo_contact", "data_time", "state", "packing", "shuliang", "trans_mode"}) {
            r.put(k, g.get(k) == null ? "" : str(g.get(k)));
        }
        r.put("goodsId", Integer.parseInt(str(g.get("goodsId"))));
        r.put("huounit", 0);
        Map<String, Object> f = side(g, "f");
        Map<String, Object> t = side(g, "t");
        r.put("frompro", f.get("province"));
        r.put("fromcity", f.get("city"));
        r.put("fromcounty", f.get("area"));
        r.put("topro", t.get("province"));
        r.put("tocity", t.get("city"));
        r.put("tocounty", t.get("area"));
        r.put("baoJia_JieDan", o == null ? 0 : o.get("price"));
        r.put("ddState", o == null ? 0 : Integer.parseInt(str(o.get("state"))));
        r.put("orderId", o == null ? 0 : o.get("id"));
        return r;
    }

    private static Map<String, Object> side(Map<String, Object> g, String p) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("province", str(g.getOrDefault(p + "Pro", "")));
        a.put("city", str(g.getOrDefault(p + "City", "")));
        a.put("area", str(g.getOrDefault(p + "Area", "")));
        return a;
    }

    private static boolean areaMatches(Map<String, Object> g, String p, String pro, String city, String county) {
        Map<String, Object> a = side(g, p);
        // a city's "市辖区" (what the app sends for a whole city) takes in every county of it
        return prefixEq(a.get("province"), pro) && prefixEq(a.get("city"), city)
                && ("市辖区".equals(county) || prefixEq(a.get("area"), county));
    }

    private static boolean prefixEq(Object have, String want) {
        if (want == null || want.isEmpty()) return true;
        String h = String.valueOf(have);
        return !h.isEmpty() && (h.startsWith(want) || want.startsWith(h));
    }

    static Map<String, Object> goods(Store db, Object id) {
        return id == null ? null : db.first("goods", g -> str(id).equals(str(g.get("goodsId"))));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> Integer.compare(((Number) b.get("id")).intValue(), ((Number) a.get("id")).intValue()));
        return out;
    }

    static <T> List<T> page(List<T> rows, int pid) {
        int from = Math.max(0, (pid - 1) * PAGE);
        return from >= rows.size() ? new ArrayList<>() : rows.stream().skip(from).limit(PAGE).collect(Collectors.toList());
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
