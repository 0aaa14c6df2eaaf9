/* Part of the stand-in server (see StubServer): the "mine" tab and the screens behind it — counts,
 * daily sign-in, phone check, avatar, messages, collections, company images, coupons, posters,
 * cooperation/feedback/franchise applications, the shipper library, password change, bound call
 * numbers, profile completion (personal and company steps), the real-name verification page, intent
 * leads and the VIP price list. Answers are computed from the store; nothing is ever paid here: the
 * order endpoints answer "not available" and membership only changes when a test sets a user's
 * "userVip". Collections are the rows of "goodsCollections" (as AddData.ashx type=Collect keeps them:
 * custId, cType 1 car / 2 goods / 3 logistics line / 4 allot line / 5 company, cTypeId); collected car
 * sources are looked up in "carLines" (rows in the shape of CarNewSource.ItemsBean). */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Registers handlers on the StubServer that read and change rows of one shared Store, so what one
 * call writes (a sign-in row, a collection, a bound number, a new password) is what later calls
 * report. Handlers that need the caller use who, which tries VideoApi.caller before the user-id
 * parameters, and lists are cut with page, whose pages start at 1. Uploaded pictures are
 * Base64-decoded, and each one gets its own route on the server, whose address is stored on its
 * row. Coupon settings and poster info rows are created and inserted the first time a user's row
 * is read.
 */
public final class MineApi {
    private MineApi() {
    }

    /** Collection kinds as MyCollectionActivity lists them. */
    static final String[] COLLECT_KINDS = {"", "车源", "货源", "物流专线", "整车配货", "物流公司"};

    private static final Random RANDOM = new Random();

    static void install(StubServer s) {
        Store db = s.store;

        // ---- mine tab
        s.on("/ManageData.ashx", "GetCollectionsShu", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null) return Reply.fail(1, "用户不存在");
            String id = String.valueOf(user.get("id"));
            boolean vip = VideoApi.isVip(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("infoCount", String.valueOf(db.find("messages", m -> id.equals(str(m.get("custId"))) && "0".equals(str(m.get("readed")))).size()));
            data.put("collectCount", String.valueOf(db.find("goodsCollections", c -> id.equals(str(c.get("custId")))).size()));
            data.put("scoreAll", String.valueOf(user.getOrDefault("px", 0)));
            data.put("isVip", vip);
            data.put("vipYear", vip ? 1 : 0);
            data.put("vipSurplusDays", 0);
            data.put("couponNum", db.find("coupons", c -> id.equals(str(c.get("custId")))).size());
            data.put("couponBlockCount", 0);
            data.put("tip", vip ? "物信通会员" : "开通物信通，查看更多货源");
            return Reply.ret(data);
        });
        s.on("/aegisapi/api/HuoDong/getrenzhengtip", req ->
                Reply.status(db.settings.getOrDefault("renzhengtip", "请您及时上传营业执照、身份信息完成认证")));
        s.on("/aegisapi/api/Saleslead/GetStatus", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", user != null && VideoApi.isVip(user) ? 1 : 0);
            return Reply.status(data);
        });
        // daily sign-in: once a day, each one adds the sign-in points to the user's coins
        s.on("/signIn.ashx", "loginQianDao", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "签到失败，请重新再试");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String id = String.valueOf(user.get("id"));
            if (db.first("signIns", r -> id.equals(str(r.get("custId"))) && today.equals(r.get("date"))) != null) {
                return Reply.fail(1, "今天已经签过到了");
            }
            int present = signInPx(db);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("custId", id);
            row.put("date", today);
            db.insert("signIns", row);
            int px = ((Number) user.getOrDefault("px", 0)).intValue() + present;
            user.put("px", px);
            user.put("isSignIn", "0");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("present_px", present);
            data.put("px", px);
            return Reply.ret(data);
        });
        s.on("/BusTool.ashx", "GetUserScore", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null) return Reply.fail(1, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("score", String.valueOf(user.getOrDefault("px", 0)));
            data.put("scoreGive", "0");
            return Reply.ret(data);
        });
        // phone check on the mine tab: an SMS code, then CheckTel marks the phone as checked
        s.on("/Reg_do.ashx", "0", req -> {
            String phone = req.param("phoneGetAuthCode");
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail(1, "手机号格式不正确");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phone", phone);
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.put("type", "check");
            db.insert("sms", row);
            return Reply.ret("验证码已发送");
        });
        s.on("/UpdateUserInfo.ashx", "CheckTel", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuanId"));
            if (user == null) return Reply.fail(1, "用户不存在");
            String phone = req.param("phone");
            String code = LoginApi.lastCode(s, phone == null ? "" : phone);
            if (code == null || !code.equals(req.param("code"))) return Reply.fail(1, "验证码错误");
            user.put("isCheckTel", "1");
            user.put("linkPhone", phone);
            return Reply.ret("验证成功");
        });
        // the avatar, kept as uploaded and served at its address
        s.on("/Reg_do.ashx", "5", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            String pic = req.param("HeaderPic");
            if (user == null || pic == null || pic.isEmpty()) return Reply.fail(1, "上传失败");
            Map<String, Object> up = new LinkedHashMap<>();
            up.put("custId", String.valueOf(user.get("id")));
            up.put("kind", "header");
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(pic); // the picture, served back at its address
            up.put("bytes", bytes);
            String path = "/uploads/" + db.insert("uploads", up) + ".png";
            s.on(path, r -> bytes);
            user.put("img_header", s.url() + path);
            return Reply.ret("上传成功");
        });

        // ---- messages: rows {custId, kind 0 goods / 1 leave / 2 system, title, content, time, readed}
        s.on("/ManageData.ashx", "GetSysAndGoodsTopInfo", req -> {
            String id = req.param("custId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int kind = 0; kind < 3; kind++) {
                String k = String.valueOf(kind);
                List<Map<String, Object>> rows = db.find("messages", m -> str(m.get("custId")).equals(id) && k.equals(str(m.get("kind"))));
                Map<String, Object> top = new LinkedHashMap<>();
                top.put("kind", k);
                top.put("topReaded", rows.stream().anyMatch(m -> "0".equals(str(m.get("readed")))) ? "1" : "0");
                top.put("topTitle", rows.isEmpty() ? "" : rows.get(rows.size() - 1).get("title"));
                out.add(top);
            }
            return Reply.ret(out);
        });
        s.on("/ManageData.ashx", "GetSysAndGoodsInfo", req -> {
            String id = req.param("custId");
            String kind = req.param("Kind", "0");
            String readed = "1".equals(req.param("MsgState")) ? "1" : "0";
            List<Map<String, Object>> rows = db.find("messages", m -> str(m.get("custId")).equals(id)
                    && kind.equals(str(m.get("kind"))) && readed.equals(str(m.get("readed"))));
            List<Map<String, Object>> page = page(rows, req.intParam("pId", 1), 10);
            return Reply.ret(page.stream().map(m -> {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("messageId", m.get("id"));
                r.put("title", m.get("title"));
                r.put("content", m.get("content"));
                r.put("time", m.get("time"));
                r.put("readed", m.get("readed"));
                return r;
            }).collect(Collectors.toList()));
        });
        s.on("/AddData.ashx", "Message", req -> {
            Map<String, Object> m = db.byId("messages", req.param("MsgId"));
            if (m == null || !str(m.get("custId")).equals(req.param("huiyuan_id"))) return Reply.fail(1, "消息不存在");
            m.put("readed", "1");
            return Reply.ret("已读");
        });
        // a pushed message's detail (push/activity/GoodsSourceNewsDetailActivity): the stored message a
        // type-5 push names by Message_id, or the push itself (type 4, Tuisong_id)
        s.on("/ManageData.ashx", "GetOneMessage", req -> {
            Map<String, Object> m = db.byId("messages", req.param("id"));
            Map<String, Object> push = m == null ? db.byId("pushMessages", req.param("id")) : null;
            if (m == null && push == null) return Reply.fail(1, "消息不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", str(m != null ? m.get("title") : push.get("Title")));
            r.put("time", str(m != null ? m.get("time") : push.get("time")));
            r.put("content", str(m != null ? m.get("content") : push.get("Content")));
            return Reply.ret(r);
        });

        // ---- collections: the rows of "goodsCollections" by cType (see the top)
        s.on("/ManageData.ashx", "GetCollections", req -> {
            String id = req.param("huiyuan_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int kind = 1; kind < COLLECT_KINDS.length; kind++) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Content", COLLECT_KINDS[kind]);
                r.put("CollectCount", String.valueOf(collected(db, id, kind).size()));
                out.add(r);
            }
            return Reply.ret(out);
        });
        s.on("/ManageData.ashx", "GetCollectComList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : page(collected(db, req.param("huiyuan_id"), 5), req.intParam("pid", 1), 20)) {
                Map<String, Object> company = db.byId("users", c.get("cTypeId"));
                if (company != null) out.add(picking(company));
            }
            return out.isEmpty() ? Reply.fail(1, "暂无数据") : Reply.ret(out);
        });
        // car sources: collected from the car search (linetype 1 goods-for-car, 2 car-for-goods), listed for the caller
        s.on("/202/api/ManageCheLine/AddCollectionCar", req -> {
            Map<String, Object> user = who(db, req);
            if (user == null) return Reply.statusFail(1001, "请先登录");
            String id = String.valueOf(user.get("id"));
            String line = req.param("lineid", "");
            if (db.byId("carLines", line) == null) return Reply.statusFail(1002, "车源不存在");
            if (db.first("goodsCollections", c -> id.equals(str(c.get("custId"))) && "1".equals(str(c.get("cType")))
                    && line.equals(str(c.get("cTypeId")))) == null) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("custId", id);
                c.put("cType", "1");
                c.put("cTypeId", line);
                c.put("linetype", req.param("linetype", ""));
                db.insert("goodsCollections", c);
            }
            return Reply.status("收藏成功");
        });
        s.on("/202/api/ManageCheLine/DelCollectionCar", req -> {
            Map<String, Object> user = who(db, req);
            if (user == null) return Reply.statusFail(1001, "请先登录");
            String id = String.valueOf(user.get("id"));
            String line = req.param("lineid", "");
            db.table("goodsCollections").removeIf(c -> id.equals(str(c.get("custId"))) && "1".equals(str(c.get("cType")))
                    && line.equals(str(c.get("cTypeId"))));
            return Reply.status("取消收藏成功");
        });
        s.on("/202/api/ManageCheLine/CollectionCheLineList", req -> {
            Map<String, Object> user = who(db, req);
            if (user == null) return Reply.statusFail(1001, "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : page(collected(db, String.valueOf(user.get("id")), 1), req.intParam("pageNumber", 1), req.intParam("pageSize", 20))) {
                Map<String, Object> car = db.byId("carLines", c.get("cTypeId"));
                if (car == null) continue;
                Map<String, Object> item = new LinkedHashMap<>(car);
                item.putIfAbsent("chelineId", car.get("id"));
                out.add(item);
            }
            return Reply.status(out);
        });
        // goods sources, in the shape of the goods lists (GoodsNewSource{list})
        s.on("/203/api/HuoList/GetAppHuoCollectList", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null) return Reply.statusFail(1001, "用户不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : page(collected(db, String.valueOf(user.get("id")), 2), req.intParam("pid", 1), 20)) {
                Map<String, Object> g = GoodsApi.goods(db, c.get("cTypeId"));
                if (g != null) list.add(GoodsApi.dto(db, g, user));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Reply.status(data);
        });
        // lines: type 物流公司 = logistics lines (cType 3), 整车配货 = allot lines (cType 4), as the line search lists them
        s.on("/LogisticsLine.ashx", req -> {
            if (!"collectList".equals(req.param("action"))) return Reply.fail(1, "未知操作");
            int kind = "整车配货".equals(req.param("type")) ? 4 : 3;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : page(collected(db, req.param("custID"), kind), req.intParam("pageindex", 1), 20)) {
                Map<String, Object> line = db.byId("lines", c.get("cTypeId"));
                if (line != null) out.add(LinesApi.searchItem(db, line));
            }
            return Reply.ret(out);
        });

        // ---- company images: rows {custId, imgName, imgType, imgUrl, display (0/1), sort}
        s.on("/ManageData.ashx", "displayImages", req -> {
            String id = req.param("custID");
            List<Map<String, Object>> mine = db.find("companyImages", r -> str(r.get("custId")).equals(id));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("displayImgs", mine.stream().filter(r -> "1".equals(str(r.get("display"))))
                    .sorted(Comparator.comparingInt(r -> parseInt(str(r.get("sort")), 0))).map(MineApi::img).collect(Collectors.toList()));
            data.put("otherImgs", page(mine.stream().filter(r -> !"1".equals(str(r.get("display")))).collect(Collectors.toList()),
                    req.intParam("pageIndex", 1), 20).stream().map(MineApi::img).collect(Collectors.toList()));
            return Reply.ret(data);
        });
        s.on("/AddData.ashx", "SendPicture", req -> {
            String id = req.param("huiyuan_id");
            int n = req.intParam("picNum", 0);
            if (db.byId("users", id) == null || n <= 0) return Reply.fail(1, "上传失败");
            for (int i = 0; i < n; i++) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("custId", id);
                r.put("imgName", req.param("title" + i, "公司照片"));
                r.put("imgType", req.param("picType" + i, "公司照片"));
                byte[] bytes = java.util.Base64.getMimeDecoder().decode(req.param("pic" + i, "")); // the photo, served back at its address
                r.put("size", bytes.length);
                // the carousel shows 1 to 5 photos: uploads fill it while there is room
                int shown = db.find("companyImages", x -> str(x.get("custId")).equals(id) && "1".equals(str(x.get("display")))).size();
                r.put("display", shown < 5 ? "1" : "0");
                r.put("sort", shown);
                int pid = db.insert("companyImages", r);
                String path = "/uploads/company/" + pid + ".png";
                s.on(path, x -> bytes);
                r.put("imgUrl", s.url() + path);
            }
            return Reply.ret("上传成功");
        });
        StubServer.Handler manage = s.handler("/Manage.ashx");
        s.on("/Manage.ashx", req -> {
            String obj = req.param("operObj");
            if ("UpdateDispalyImage".equals(obj)) return updateDisplay(db, req);
            if ("7".equals(obj) && "1".equals(req.param("operType"))) {
                String id = req.param("huiyuan_id");
                int n = 0;
                for (String pid : req.param("Id", "").replaceAll("[\\[\\]\" ]", "").split("[,;]")) {
                    Map<String, Object> r = db.byId("companyImages", pid);
                    if (r != null && str(r.get("custId")).equals(id)) {
                        db.table("companyImages").remove(r);
                        n++;
                    }
                }
                if (n == 0) return Reply.fail(1, "没有找到要删除的图片");
                // the carousel keeps at least one photo while any is left
                List<Map<String, Object>> left = db.find("companyImages", r -> str(r.get("custId")).equals(id));
                if (left.stream().noneMatch(r -> "1".equals(str(r.get("display")))) && !left.isEmpty()) left.get(0).put("display", "1");
                return Reply.ret("删除成功");
            }
            if ("ManageCoupon".equals(obj)) return manageCoupon(db, req);
            return manage == null ? Reply.fail(1, "未知操作") : manage.handle(req);
        });

        // ---- coupons (VIP only): settings per user in "couponSettings", claims in "coupons"
        s.on("/ManageData.ashx", "GetCouponList", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "用户不存在");
            if (!VideoApi.isVip(user)) return Reply.fail(1, "开通物信通后即可参与");
            String id = String.valueOf(user.get("id"));
            Map<String, Object> set = couponSetting(db, id);
            List<Map<String, Object>> claims = db.find("coupons", c -> id.equals(str(c.get("custId"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("relationline", !((List<?>) set.get("lines")).isEmpty());
            data.put("update_time", set.get("update_time"));
            data.put("couponstate", set.get("state"));
            data.put("couponblacklist", 0);
            data.put("linecount", ((List<?>) set.get("lines")).size());
            data.put("couponallcount", claims.size());
            data.put("listdata", page(claims, req.intParam("pid", 1), 20));
            return Reply.ret(data);
        });

        // ---- posters: the company info printed on them, kept per user in "posterInfo"
        s.on("/Reg_do.ashx", "getposterinfo", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null) return Reply.fail(1, "用户不存在");
            Map<String, Object> info = posterInfo(db, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cominfo", info);
            List<Map<String, Object>> pics = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", i);
                p.put("picurl", s.url() + "/poster/" + i + ".png");
                pics.add(p);
            }
            data.put("piclist", pics);
            data.put("posterinfo", pics);
            return Reply.ret(data);
        });
        s.on("/Reg_do.ashx", "saveposterinfo", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null) return Reply.fail(1, "用户不存在");
            Map<String, Object> info = posterInfo(db, user);
            for (String k : new String[]{"com_name", "contact", "tel", "address", "service", "desc"}) {
                if (req.param(k) != null) info.put(k, req.param(k));
            }
            return Reply.ret("保存成功");
        });
        s.on("/aegisapi/api/AppAggregation/GetAppSharePosterInfo", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shareposterurl", s.url() + "/share/poster?cust_id=" + req.param("cust_id"));
            return Reply.status(data);
        });

        // ---- applications kept as sent: cooperation, feedback, franchise
        for (String type : new String[]{"shenqinghezuo", "error", "joinme"}) {
            s.on("/Addinfo.ashx", type, req -> {
                Map<String, Object> row = new LinkedHashMap<>(req.params);
                db.insert("applications", row);
                return Reply.ret("提交成功");
            });
        }

        // ---- shipper library: rows {kind putong/youzhi, mingcheng, lianxiren, shouji, sheng, shi, xian, dizhi};
        // members see phones without limit, others up to "libraryDailyLimit" a day, not at all before review
        s.on("/QiYeKu.ashx", "GetQiYeKuList", req -> {
            String kind = req.param("kind", "putong");
            String custId = req.param("Cust_id");
            List<Map<String, Object>> rows = page(db.find("library", r -> kind.equals(r.get("kind"))), req.intParam("pid", 1), 20);
            return Reply.ret(rows.stream().map(r -> {
                Map<String, Object> o = new LinkedHashMap<>(r);
                o.remove("shouji");
                o.put("isCheck", db.first("libraryViews", v -> str(v.get("custId")).equals(custId)
                        && str(v.get("qid")).equals(str(r.get("id")))) != null ? 1 : 0);
                return o;
            }).collect(Collectors.toList()));
        });
        s.on("/QiYeKu.ashx", "GetPhone", req -> {
            Map<String, Object> user = db.byId("users", req.param("Cust_id"));
            Map<String, Object> item = db.byId("library", req.param("qid"));
            if (user == null || item == null) return Reply.fail(1, "信息不存在");
            String id = String.valueOf(user.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            String state = str(user.get("state"));
            if ("0".equals(state) || "2".equals(state)) {
                data.put("state", 3);
                return Reply.ret(data);
            }
            if ("youzhi".equals(item.get("kind")) && !VideoApi.isVip(user)) {
                data.put("state", 2);
                data.put("info", "优质企业电话为物信通会员专享，开通后即可查看");
                return Reply.ret(data);
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean seen = db.first("libraryViews", v -> str(v.get("custId")).equals(id) && str(v.get("qid")).equals(str(item.get("id")))) != null;
            int todayViews = db.find("libraryViews", v -> str(v.get("custId")).equals(id) && today.equals(v.get("date"))).size();
            int limit = parseInt(db.settings.get("libraryDailyLimit"), 3);
            if (!seen && !VideoApi.isVip(user) && todayViews >= limit) {
                data.put("state", 1);
                data.put("info", "今天查看数量已达上限哦，开通物信通不限次数");
                return Reply.ret(data);
            }
            if (!seen) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("custId", id);
                v.put("qid", str(item.get("id")));
                v.put("date", today);
                db.insert("libraryViews", v);
            }
            data.put("state", 0);
            data.put("shouji", item.get("shouji"));
            return Reply.ret(data);
        });

        // ---- password change: type 1 by SMS code (Sms type=3), type 2 by the old password (MD5 as sent)
        s.on("/aegisapi/api/Token/UpdatePwd", req -> {
            Map<String, Object> user;
            if ("1".equals(req.param("type"))) {
                String phone = req.param("phone");
                String code = phone == null ? null : LoginApi.lastCode(s, phone);
                if (code == null || !code.equals(req.param("verifyCode"))) return pwdResult(0, "验证码错误");
                user = db.first("users", u -> phone.equals(u.get("phone")));
            } else {
                user = who(db, req);
                if (user == null || !matchesPassword(user, req.param("oldEncryptPassword"))) return pwdResult(0, "原密码错误");
            }
            if (user == null) return pwdResult(0, "用户不存在");
            user.put("password", req.param("newEncryptPassword"));
            user.put("passwordIsMd5", true);
            return pwdResult(1, "修改成功");
        });

        // ---- bound call numbers: rows {custId, phone}; the app takes isedit 1 as the account's own
        // number and isedit 0 as the added one it may edit or delete
        s.on("/203/api/PhoneBinding/GetPhoneBindingList", req -> {
            Map<String, Object> user = who(db, req);
            if (user == null) return Reply.statusFail(1001, "用户不存在");
            String id = String.valueOf(user.get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> normal = new LinkedHashMap<>();
            normal.put("id", 0);
            normal.put("isedit", 1);
            normal.put("phone", user.get("phone"));
            out.add(normal);
            for (Map<String, Object> r : db.find("bindTels", r -> id.equals(str(r.get("custId"))))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", r.get("id"));
                o.put("isedit", 0);
                o.put("phone", r.get("phone"));
                out.add(o);
            }
            return Reply.status(out);
        });
        s.on("/203/api/PhoneBinding/EditPhoneBinding", req -> {
            Map<String, Object> user = who(db, req);
            String phone = req.param("phone");
            if (user == null) return Reply.statusFail(1001, "用户不存在");
            if (phone == null || !phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) return Reply.statusFail(1002, "请输入正确的电话号码");
            String id = String.valueOf(user.get("id"));
            Map<String, Object> r = "0".equals(req.param("id", "0")) ? null : db.byId("bindTels", req.param("id"));
            if (r == null) {
                r = new LinkedHashMap<>();
                r.put("custId", id);
                db.insert("bindTels", r);
            }
            r.put("phone", phone);
            return Reply.status("保存成功");
        });
        s.on("/203/api/PhoneBinding/DelPhoneBinding", req -> {
            Map<String, Object> r = db.byId("bindTels", req.param("id"));
            if (r == null) return Reply.statusFail(1003, "号码不存在");
            db.table("bindTels").remove(r);
            return Reply.status("删除成功");
        });

        // ---- intent leads: rows {custId, tel, telMasked, showTime, callbackStatus, isOverdue}
        s.on("/aegisapi/api/Saleslead/GetList", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null || !VideoApi.isVip(user)) return Reply.statusFail(1001, "开通高星级物信通会员后，可享受此服务");
            String id = String.valueOf(user.get("id"));
            return Reply.status(page(db.find("leads", r -> id.equals(str(r.get("custId")))), req.intParam("pageIndex", 1), req.intParam("pageSize", 20)));
        });
        s.on("/aegisapi/api/Saleslead/Callback", req -> {
            Map<String, Object> r = db.byId("leads", req.param("id"));
            if (r == null || !str(r.get("custId")).equals(req.param("custId"))) return Reply.statusFail(1002, "线索不存在");
            r.put("callbackStatus", 1);
            return Reply.status("已回拨");
        });

        // ---- VIP prices; ordering is not available here (nothing is paid)
        s.on("/WuxintongHandler.ashx", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String[] names = {"二星物信通", "三星物信通", "四星物信通"};
            String[] prices = {db.settings.getOrDefault("vip2Price", "1980.00元"), db.settings.getOrDefault("vip3Price", "2980.00元"), db.settings.getOrDefault("vip4Price", "3980.00元")};
            for (int i = 0; i < 3; i++) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("vipType", i + 2);
                r.put("name", names[i]);
                r.put("price", prices[i]);
                out.add(r);
            }
            return Reply.ret(out);
        });
        StubServer.Handler noPay = req -> Reply.fail(1, "支付暂不可用");
        s.on("/WxPay.ashx", noPay);
        s.on("/WeAppNotifyUrl.ashx", req -> Reply.fail(1, "未支付"));

        // ---- real-name verification page
        s.on("/Reg_do.ashx", "AuthBuilder", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("webrtcVerifyV2", s.url() + "/verify?custID=" + req.param("custID"));
            return Reply.ret(data);
        });
        // ---- real-name verification page, loaded in the app's web view: it shows the stored state
        s.on("/verify", req -> {
            Map<String, Object> user = db.byId("users", req.param("custID"));
            if (user == null) return Reply.fail(1, "用户不存在");
            boolean passed = "1".equals(str(user.get("identify")));
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>实名认证</title></head><body>"
                    + "<h3>实名认证</h3><p>" + (passed ? "已认证：" + str(user.get("card_Name")) : "未认证，请按提示完成人脸识别")
                    + "</p><button onclick=\"window.injectedObject.setPersonVerifyData('{\\'isPassVerify\\':" + passed
                    + "}');window.injectedObject.startFunction()\">返回</button></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });

        // ---- complete my profile: type <userType>1 reads it (the personal step asks type 31), 33 saves the
        // personal step, 34 the company step (sent for review), crmwanshan marks a sales-entered profile done
        for (int type = 1; type < LoginApi.KINDS.length; type++) {
            s.on("/Reg_do.ashx", type + "1", req -> {
                Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
                return user == null ? Reply.fail(1, "用户不存在") : Reply.ret(completeInfo(user));
            });
        }
        s.on("/Reg_do.ashx", "33", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "用户不存在");
            user.put("lianxiren", req.param("lianxiren"));
            // the contact phone; the account's login phone stays
            user.put("linkPhone", req.param("phone", str(user.get("linkPhone"))));
            return Reply.ret("保存成功");
        });
        s.on("/Reg_do.ashx", "34", req -> {
            Map<String, Object> user = db.byId("users", req.param("huiyuan_id"));
            if (user == null) return Reply.fail(1, "用户不存在");
            String name = req.param("company_name", "");
            if (name.isEmpty() || parseInt(req.param("area"), 0) <= 0) return Reply.fail(1, "请填写公司名称和所在地");
            user.put("company_name", name);
            user.put("companyName", name);
            for (String k : new String[]{"faren", "area", "detail_address", "lat", "lng"}) user.put(k, req.param(k, ""));
            user.put("Address_Remark", req.param("address_remark", ""));
            for (String[] img : new String[][]{{"Img_yyzz", "IsYyzzChange"}, {"Img_mtz", "IsMtzChange"}, {"Img_dlys", "IsDlysChange"}}) {
                String sent = req.param(img[0], "");
                if ("1".equals(req.param(img[1])) && !sent.isEmpty()) {
                    Map<String, Object> up = new LinkedHashMap<>();
                    up.put("custId", String.valueOf(user.get("id")));
                    up.put("kind", img[0]);
                    byte[] bytes = java.util.Base64.getMimeDecoder().decode(sent); // the picture, served back at its address
                    up.put("bytes", bytes);
                    String path = "/uploads/" + db.insert("uploads", up) + ".png";
                    s.on(path, r -> bytes);
                    user.put(img[0], s.url() + path);
                } else if (!sent.isEmpty()) {
                    user.put(img[0], sent);
                }
            }
            // not filled in or refused at the first review: now waiting for it
            if ("0".equals(str(user.get("state"))) || "2".equals(str(user.get("state")))) user.put("state", "1");
            return Reply.ret("提交成功");
        });
        s.on("/Reg_do.ashx", "crmwanshan", req -> {
            Map<String, Object> user = db.byId("users", req.param("custId"));
            if (user == null) return Reply.fail(1, "用户不存在");
            user.put("crmwanshan", "1");
            return Reply.ret("提交成功");
        });
    }

    /** The coins a daily sign-in gives (the login answer's signIn_px). */
    static int signInPx(Store db) {
        return parseInt(db.settings.get("signInPx"), 5);
    }

    /** The stored profile as the complete-info pages read it (WtUserImpl.userParse, PersonAuthResult). */
    private static Map<String, Object> completeInfo(Map<String, Object> user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", str(user.get("id")));
        d.put("userId", user.get("id"));
        d.put("identify", str(user.getOrDefault("identify", "0")));
        d.put("card_Name", str(user.get("card_Name")));
        d.put("card_Number", str(user.get("card_Number")));
        d.put("faren", str(user.get("faren")));
        d.put("company_jianjie", str(user.get("company_jianjie")));
        d.put("lianxiren", str(user.get("lianxiren")));
        d.put("company_person_name", str(user.getOrDefault("company_name", "")));
        d.put("phone", str(user.getOrDefault("linkPhone", user.get("phone"))));
        for (String k : new String[]{"Img_sfzzm", "Img_front", "Img_mtz", "Img_yyzz", "Img_dlys"}) d.put(k, str(user.get(k)));
        for (String k : new String[]{"is_imgsfzzm_refresh", "is_imgfront_refresh", "is_imgmtz_refresh", "is_imgyyzz_refresh", "is_imgdlys_refresh"}) {
            d.put(k, "0");
        }
        d.put("reason", str(user.get("reason")));
        d.put("state", str(user.getOrDefault("state", "0")));
        d.put("detail_address", str(user.get("detail_address")));
        d.put("area", str(user.getOrDefault("area", "0")));
        d.put("lat", str(user.get("lat")));
        d.put("lng", str(user.get("lng")));
        d.put("ShimingState", "1".equals(str(user.get("identify"))) ? "1" : "0");
        d.put("RenzhengType", str(user.getOrDefault("RenzhengType", "0")));
        d.put("Address_Remark", str(user.get("Address_Remark")));
        // the address is fixed once the second review has passed
        d.put("EditAddress", !"5".equals(str(user.get("state"))));
        return d;
    }

    /** A user's collections of one kind (cType), newest first. */
    private static List<Map<String, Object>> collected(Store db, String custId, int kind) {
        List<Map<String, Object>> rows = db.find("goodsCollections", c -> str(c.get("custId")).equals(str(custId))
                && kind == parseInt(str(c.get("cType")), 0));
        rows.sort(Comparator.comparingInt((Map<String, Object> c) -> parseInt(str(c.get("id")), 0)).reversed());
        return rows;
    }

    /** A company (a user) in the shape of Picking.parsePicking. */
    private static Map<String, Object> picking(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>();
        int type = ((Number) u.getOrDefault("userType", 3)).intValue();
        p.put("pickingId", u.get("id"));
        p.put("huiyuanId", u.get("id"));
        p.put("pickingName", str(u.getOrDefault("company_name", u.getOrDefault("companyName", u.get("userName")))));
        p.put("pickingKind", LoginApi.KINDS[type >= 0 && type < LoginApi.KINDS.length ? type : 3]);
        p.put("area", parseInt(str(u.get("area")), 0));
        p.put("address", str(u.get("detail_address")));
        p.put("manager", str(u.get("lianxiren")));
        p.put("phone", str(u.get("phone")));
        p.put("mobilePhone", str(u.get("phone")));
        p.put("lat", str(u.get("lat")));
        p.put("lng", str(u.get("lng")));
        p.put("collectionState", "1");
        return p;
    }

    /** The calling user: by the token the request carries, else by its user-id parameter. */
    static Map<String, Object> who(Store db, Req req) {
        Map<String, Object> user = VideoApi.caller(db, req);
        if (user != null) return user;
        for (String k : new String[]{"custId", "cust_id", "huiyuan_id", "custID"}) {
            if (req.param(k) != null) return db.byId("users", req.param(k));
        }
        return null;
    }

    private static Map<String, Object> img(Map<String, Object> r) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", r.get("id"));
        o.put("imgName", r.get("imgName"));
        o.put("imgType", r.get("imgType"));
        o.put("imgUrl", r.get("imgUrl"));
        return o;
    }

    private static Object updateDisplay(Store db, Req req) {
        String id = req.param("custID");
        List<String> picIds = new ArrayList<>();
        for (String p : req.param("picIds", "").replaceAll("[\\[\\]\" ]", "").split(",")) if (!p.isEmpty()) picIds.add(p);
        if (picIds.size() > 5) return Reply.fail(1, "最多展示5张图片");
        for (Map<String, Object> r : db.find("companyImages", r -> str(r.get("custId")).equals(id))) {
            int at = picIds.indexOf(str(r.get("id")));
            r.put("display", at < 0 ? "0" : "1");
            r.put("sort", at);
        }
        return Reply.ret("保存成功");
    }

    private static Map<String, Object> couponSetting(Store db, String custId) {
        Map<String, Object> set = db.first("couponSettings", r -> custId.equals(str(r.get("custId"))));
        if (set == null) {
            set = new LinkedHashMap<>();
            set.put("custId", custId);
            set.put("state", 0);
            set.put("update_time", "");
            set.put("lines", new ArrayList<String>());
            db.insert("couponSettings", set);
        }
        return set;
    }

    @SuppressWarnings("unchecked")
    private static Object manageCoupon(Store db, Req req) {
        Map<String, Object> user = db.byId("users", req.param("huiyuan_id", req.param("custId")));
        if (user == null) return Reply.fail(1, "用户不存在");
        if (!VideoApi.isVip(user)) return Reply.fail(1, "开通物信通后即可参与");
        String id = String.valueOf(user.get("id"));
        Map<String, Object> set = couponSetting(db, id);
        List<String> lines = (List<String>) set.get("lines");
        switch (req.param("operType", "")) {
            case "0":
            case "1":
                set.put("state", "1".equals(req.param("operType")) ? 1 : 0);
                set.put("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return Reply.ret("操作成功");
            case "2":
            case "3":
                for (String w : req.param("wid", "").split(",")) {
                    if (w.isEmpty()) continue;
                    if ("3".equals(req.param("operType"))) {
                        if (!lines.contains(w)) lines.add(w);
                    } else {
                        lines.remove(w);
                    }
                }
                return Reply.ret("操作成功");
            case "4": {
                Map<String, Object> c = db.byId("coupons", req.param("id"));
                if (c == null) return Reply.fail(1, "优惠券不存在");
                c.put("clickphone", 1);
                return Reply.ret("操作成功");
            }
            default:
                return Reply.fail(1, "未知操作");
        }
    }

    private static Map<String, Object> posterInfo(Store db, Map<String, Object> user) {
        String id = String.valueOf(user.get("id"));
        Map<String, Object> info = db.first("posterInfo", r -> id.equals(str(r.get("custId"))));
        if (info == null) {
            info = new LinkedHashMap<>();
            info.put("custId", id);
            info.put("com_name", user.getOrDefault("company_name", ""));
            info.put("contact", user.getOrDefault("lianxiren", ""));
            info.put("tel", user.get("phone"));
            info.put("address", "");
            info.put("service", "");
            info.put("desc", "");
            db.insert("posterInfo", info);
        }
        return info;
    }

    private static Map<String, Object> pwdResult(int status, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("updateStatus", status);
        data.put("updatePwdMsg", msg);
        return Reply.status(data);
    }

    private static boolean matchesPassword(Map<String, Object> user, String sent) {
        if (sent == null) return false;
        String stored = String.valueOf(user.get("password"));
        return sent.equalsIgnoreCase(stored) || sent.equalsIgnoreCase(md5(stored));
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
