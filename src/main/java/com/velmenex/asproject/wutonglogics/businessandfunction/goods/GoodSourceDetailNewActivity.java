/*
 * Shows the detail screen for one freight listing that arrives as a serialized
 * `GoodsNewSource.ListDTO` in the launching intent, and lets the viewer collect it, complain,
 * call, view routes, and take or cancel the order. `onCreate` must bind views (`init`) and create
 * the two route searchers (`initClick`) before `initData`, because `initData` fills those views
 * and starts the driving searches. Each search result arrives asynchronously in its listener and
 * is written into the distance labels. The listing object `mGoodsSource` is the shared state:
 * click handlers read it, EventBus order events and collection results change it, and
 * `flushJieDanButton` redraws the order controls from it. `onDestroy` undoes the EventBus
 * registration and releases both searchers.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.ComplaintActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DistanceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class GoodSourceDetailNewActivity extends BaseMeActivity {

    /**
     * Time in milliseconds of the last call record sent by `callRecord`. Starting at 0 means the
     * first call always passes the 2000 ms throttle.
     */
    private long firstTime = 0;
    private ImageView img_collect;
    private LinearLayout ll_yf;
    private LinearLayout ll_distance1;
    private LinearLayout ll_distance2;
    private TextView tv_send_time;
    private TextView tv_from;
    private TextView tv_from_detail;
    private TextView tv_to;
    private TextView tv_to_detail;
    private TextView tv_look_line;
    private TextView tv_go_start;
    private TextView tv_look_map;
    private WebView web;
    private TextView tv_fa_name;
    private TextView tv_info_msg;
    private TextView tv_info_c;
    private LinearLayout ll_info_z;
    private LinearLayout ll_info_q;
    private TextView tv_info_f;
    private TextView tv_info_remark;
    private RoundedImageView iv_head;
    private ImageView iv_cjhy;
    /**
     * The listing read from the "good_source" extra. It stays null if the extra is absent, and it
     * is set to null after a successful cancel, so `event` and `postScanInfo` check for null
     * first.
     */
    private GoodsNewSource.ListDTO mGoodsSource;
    /**
     * Read from the intent. When false, calling and the no-call-status branch of taking an order
     * show the `strState`/`strMsg` dialog instead.
     */
    private boolean showPhone;
    /**
     * Passed to `showDialog`; the value "1" selects the complete-profile dialog, and any other
     * value selects the web-page dialog.
     */
    private String strState;
    private String strMsg;
    private TextView tv_info_time;
    /**
     * Route search from the listing's origin to its destination. Its result fills `tv_look_line`
     * and `tv_look_map`.
     */
    private RoutePlanSearch disAll;
    /**
     * Route search from the user's current location to the listing's origin. It is only started
     * when the origin detail row is shown.
     */
    private RoutePlanSearch disStart;
    private FrameLayout fl_tips;
    private TextView tv_jiedan;
    private View v_to_space;
    private View v_from_space;
    private TextView tv_info_yf;
    private LinearLayout ll_info_yf;

    /**
     * EventBus receiver for string events. On success, the listing is marked as ordered by the
     * current user. On fail, only the order state is set to 1, and the button is redrawn from the
     * resulting fields.
     */
    @Subscribe
    public void event(String event) {
        if ("EVENT_FLAG_FLUSH_GOODS_ORDER_SUCCESS".equals(event)) {
            if (mGoodsSource != null) {
                mGoodsSource.setOrderState(1);
                // Setting the carrier id to this user makes the first branch of
                // `flushJieDanButton` match, so the button switches to "取消订单".
                mGoodsSource.setCyCustId(WTUserManager.INSTANCE.getCurrentUser().getUserId());
                flushJieDanButton();
            }
        } else if ("EVENT_FLAG_FLUSH_GOODS_ORDER_FAIL".equals(event)) {
            if (mGoodsSource != null) {
                mGoodsSource.setOrderState(1);
                flushJieDanButton();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `onCreate`. Without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Both searchers are created in `initClick`, so they are non-null after a normal
        // `onCreate`. The null checks only guard an early failure.
        if (disAll != null) {
            disAll.destroy();
        }
        if (disStart != null) {
            disStart.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any data is loaded, so order events posted while this screen is open
        // reach `event`.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_good_source_detail_new);
        // The order matters: views first, then the searchers, then `initData`, which uses both.
        // `postScanInfo` runs last, once `mGoodsSource` is set.
        init();
        initClick();
        initData();
        postScanInfo();
    }

    /**
     * Reports a browse of this listing to the server. Nothing happens when there is no listing, or
     * when the current user id equals the listing's `cust_id` (the viewer is its owner).
     */
    private void postScanInfo() {
        if (mGoodsSource == null) {
            return;
        }
        // `getCust_id` is a string and is parsed to compare it with the int user id.
        if (WTUserManager.INSTANCE.getCurrentUser().getUserId() == Integer.parseInt(mGoodsSource.getCust_id())) {
            return;
        }
        String lineId = mGoodsSource.getGoodsId();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "AddBrowseRecord");
        map.put("huo_cust_id", mGoodsSource.getCust_id());
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("UserType", "3");
        map.put("huo_id", StringUtils.TextDeal(lineId + ""));
        // Only failures are shown, as toasts. A successful response is ignored.
        HttpRequest.instance().sendPost("https://android.logistics-app.example/AddData.ashx", map, this, new StringCallBack() {
            @Override
            public void onNetError(Exception e) {
                ToastUtils.showMainToast("网络暂时不可用");
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                ToastUtils.showMainToast(strMsg);
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    private void initClick() {
        // The listener attached here is only called after `drivingSearch` is invoked in
        // `initData`.
        disAll = RoutePlanSearch.newInstance();
        disAll.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Only an error-free result with at least one route line updates the labels. The
                // first route line is used.
                if (null != drivingRouteResult && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                        //更新页面数据
                        String km = DistanceUtils.formatDistanceKm((drivingRouteResult.getRouteLines().get(0).getDistance() / 1000.0));
                        tv_look_line.setText(km);
                        // The same kilometre text also goes on the map link, with "km >" appended.
                        tv_look_map.setText(km + "km >");
                    } else {
                        ToastUtils.showToast("距离计算失败");
                    }
                } else {
                    ToastUtils.showToast("距离计算失败");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        // A separate searcher is used so the two driving results land in different listeners and
        // cannot overwrite each other's label.
        disStart = RoutePlanSearch.newInstance();
        disStart.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (null != drivingRouteResult && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                        //更新页面数据
                        String km = DistanceUtils.formatDistanceKm((drivingRouteResult.getRouteLines().get(0).getDistance() / 1000.0));
                        // Only the distance-to-origin label is updated; the map link keeps the
                        // full-route distance.
                        tv_go_start.setText(km);

                    } else {
                        ToastUtils.showToast("距离计算失败");
                    }
                } else {
                    ToastUtils.showToast("距离计算失败");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
    }

    private void initData() {
        // All four values come from the launching intent. `showPhone` defaults to false and the
        // strings may be null.
        showPhone = getIntent().getBooleanExtra("showPhone", false);
        strState = getIntent().getStringExtra("strState");
        strMsg = getIntent().getStringExtra("strMsg");
        mGoodsSource = (GoodsNewSource.ListDTO) getIntent().getSerializableExtra("good_source");
        try {
            // Without a listing nothing is filled in and no route searches start; the
            // `finally`-less return leaves every view as laid out.
            if (mGoodsSource == null) {
                return;
            }
            // Called first so the order controls and the price rows are set before the remaining
            // fields.
            flushJieDanButton();
            // `getCollectionState` "1" selects the white star; any other value selects the other
            // icon.
            img_collect.setImageResource("1".equals(mGoodsSource.getCollectionState()) ? R.drawable.icon_star_white : R.drawable.icon_star_transport);
            tv_send_time.setText(mGoodsSource.getData_time() + " 发布");
            tv_from.setText(AreaUtils.formatAreaSpace(mGoodsSource, " ", true));
            tv_to.setText(AreaUtils.formatAreaSpace(mGoodsSource, " ", false));
            tv_from_detail.setText(mGoodsSource.getInformationfrom());
            tv_to_detail.setText(mGoodsSource.getInformationto());

            // The listing summary joins the name, weight, volume, packing and quantity with "，".
            // For example, quantity "3" with unit "箱" gives "3箱", while quantity "0" or empty is
            // left as "".
            String zhong = StringUtils.getWeightStr(mGoodsSource);
            String ji = StringUtils.volumeConvertation(mGoodsSource);
            String shuliang;
            if (TextUtils.isEmpty(mGoodsSource.getShuliang()) || "0".equals(mGoodsSource.getShuliang())) {
                shuliang = "";
            } else {
                // "件" is passed as the fallback argument when `getDanwei` gives no unit.
                shuliang = mGoodsSource.getShuliang() + Tools.getString(mGoodsSource.getDanwei(), "件");
            }
            tv_info_msg.setText(Tools.joinString("，", mGoodsSource.getGoods_name(), zhong, ji, mGoodsSource.getPacking(), shuliang));
            // A car length of "0" or empty is dropped; otherwise "米" is appended, so "9.6" gives
            // "9.6米". Commas in the car type become slashes, so "高栏,厢式" gives "高栏/厢式".
            String changKuan = TextUtils.isEmpty(mGoodsSource.getCarLength()) || "0".equals(mGoodsSource.getCarLength()) ? "" : mGoodsSource.getCarLength() + "米";
            String chexing = TextUtils.isEmpty(mGoodsSource.getCarType()) ? "" : mGoodsSource.getCarType().replace(",", "/");
            tv_info_c.setText(Tools.joinString("，", changKuan, chexing));
            tv_info_time.setText(Tools.getString(mGoodsSource.getLoadingtime(), "暂无"));
            tv_info_remark.setText(TextUtils.isEmpty(mGoodsSource.getShuo_ming()) ? "暂无备注" : mGoodsSource.getShuo_ming());
            // The car and loading-time rows are only shown when the transport mode is exactly
            // "整车配货".
            ll_info_z.setVisibility("整车配货".equals(mGoodsSource.getTrans_mode()) ? View.VISIBLE : View.GONE);
            ll_info_q.setVisibility("整车配货".equals(mGoodsSource.getTrans_mode()) ? View.VISIBLE : View.GONE);
            // `com` is the display name for the HTML header built below. `tv_fa_name` shows a
            // contact name under it, or is hidden.
            String com;

            // For "货源提供商" listings with `ShimingState` "2" and `RenzhengType` "0", the company
            // name is the header and the contact (or card name) is shown below. Other provider
            // listings put contact, company or card name, in that preference, into the header and
            // hide the second line.
            if ("货源提供商".equals(mGoodsSource.getCustKind())) {
                if ("2".equals(mGoodsSource.getShimingState()) && "0".equals(mGoodsSource.getRenzhengType())) {
                    //认证公司
                    com = mGoodsSource.getCompany_name();
                    tv_fa_name.setText(!TextUtils.isEmpty(mGoodsSource.getHuo_contact()) ? mGoodsSource.getHuo_contact() : mGoodsSource.getCard_Name());
                    tv_fa_name.setVisibility(View.VISIBLE);
                } else {
                    com = !TextUtils.isEmpty(mGoodsSource.getHuo_contact()) ? mGoodsSource.getHuo_contact() :
                            (!TextUtils.isEmpty(mGoodsSource.getCompany_name()) ? mGoodsSource.getCompany_name() : mGoodsSource.getCard_Name());
                    tv_fa_name.setVisibility(View.GONE);
                }
            } else {
                // All other customer kinds use the company name as the header, plus the contact
                // or, if that is empty, the card name.
                com = mGoodsSource.getCompany_name();
                tv_fa_name.setText(TextUtils.isEmpty(mGoodsSource.getHuo_contact()) ? mGoodsSource.getCard_Name() : mGoodsSource.getHuo_contact());
                tv_fa_name.setVisibility(View.VISIBLE);
            }
            // Runs after every branch, so an empty contact name never leaves a blank visible line.
            if (TextUtils.isEmpty(tv_fa_name.getText().toString())) {
                tv_fa_name.setVisibility(View.GONE);
            }

            // `isShowR` adds a blue kind tag for "物流公司" and "配货信息部". `authentication` adds the
            // "已认证" tag only for provider listings whose `Is_identify` is "1".
            boolean isShowR = "物流公司".equals(mGoodsSource.getCustKind()) || "配货信息部".equals(mGoodsSource.getCustKind());
            boolean authentication = "货源提供商".equals(mGoodsSource.getCustKind()) && "1".equals(mGoodsSource.getIs_identify());
            // The `iv_cjhy` badge uses the same three-field condition as the first provider branch
            // above.
            iv_cjhy.setVisibility("货源提供商".equals(mGoodsSource.getCustKind()) && "2".equals(mGoodsSource.getShimingState()) && "0".equals(mGoodsSource.getRenzhengType()) ? View.VISIBLE : View.GONE);
            boolean vip = "1".equals(mGoodsSource.getVip());
            // An empty or "0" year is shown as "1年", and "5" is shown as "5年". The text is only
            // used when `vip` is true.
            String year = (TextUtils.isEmpty(mGoodsSource.getYear()) || "0".equals(mGoodsSource.getYear()) ? "1" : mGoodsSource.getYear()) + "年";
            String head_pic = mGoodsSource.getHeadpic();
            // The avatar falls back to `img_user` both as the Glide placeholder and when there is
            // no picture URL.
            if (!TextUtils.isEmpty(head_pic)) {
                ImgUtils.loadGlidePlace(head_pic, iv_head, R.mipmap.img_user);
            } else {
                iv_head.setImageResource(R.mipmap.img_user);
            }

            // The origin area is looked up by its numeric id. When `Tools.checkLatLng` returns
            // true for the listing's coordinates against that area's coordinates, the detail
            // address and the distance-to-origin row are hidden, `ll_distance2` is shown instead,
            // and no search from the user's position is started.
            Area area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(mGoodsSource.getFrom_area()));
            if (Tools.checkLatLng(mGoodsSource.getFrom_lat(), mGoodsSource.getFrom_lng(), area.getLat(), area.getLng())) {
                tv_from_detail.setVisibility(View.GONE);
                v_from_space.setVisibility(View.GONE);
                ll_distance1.setVisibility(View.GONE);
                ll_distance2.setVisibility(View.VISIBLE);
            } else {
                // The detail text and its spacer are shown only when `Informationfrom` is
                // non-empty.
                tv_from_detail.setVisibility(TextUtils.isEmpty(mGoodsSource.getInformationfrom()) ? View.GONE : View.VISIBLE);
                v_from_space.setVisibility(TextUtils.isEmpty(mGoodsSource.getInformationfrom()) ? View.GONE : View.VISIBLE);
                ll_distance1.setVisibility(View.VISIBLE);
                ll_distance2.setVisibility(View.GONE);
                // The user's current area and coordinates are the start of the distance-to-origin
                // search. Its result is handled by the `disStart` listener.
                Area areaLatLng = new GetUserLocation().getLocationAreaAndLatLng();
                DrivingRoutePlanOption opitonStart = new DrivingRoutePlanOption().from(PlanNode.withLocation(new LatLng(Double.parseDouble(areaLatLng.getLat()), Double.parseDouble(areaLatLng.getLng()))))
                        .to(PlanNode.withLocation(new LatLng(Double.parseDouble(mGoodsSource.getFrom_lat()), Double.parseDouble(mGoodsSource.getFrom_lng()))))
                        .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
                disStart.drivingSearch(opitonStart);
            }
            // The origin-to-destination search always runs, whichever origin branch was taken, and
            // its result fills the full-route labels.
            DrivingRoutePlanOption option = new DrivingRoutePlanOption().from(PlanNode.withLocation(new LatLng(Double.parseDouble(mGoodsSource.getFrom_lat()), Double.parseDouble(mGoodsSource.getFrom_lng()))))
                    .to(PlanNode.withLocation(new LatLng(Double.parseDouble(mGoodsSource.getTo_lat()), Double.parseDouble(mGoodsSource.getTo_lng()))))
                    .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
            disAll.drivingSearch(option);

            // Same test as for the origin, applied to the destination area. Here it only controls
            // the detail text and spacer, because no extra search depends on the destination.
            area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(mGoodsSource.getTo_area()));
            if (Tools.checkLatLng(mGoodsSource.getTo_lat(), mGoodsSource.getTo_lng(), area.getLat(), area.getLng())) {
                tv_to_detail.setVisibility(View.GONE);
                v_to_space.setVisibility(View.GONE);
            } else {
                tv_to_detail.setVisibility(TextUtils.isEmpty(mGoodsSource.getInformationto()) ? View.GONE : View.VISIBLE);
                v_to_space.setVisibility(TextUtils.isEmpty(mGoodsSource.getInformationto()) ? View.GONE : View.VISIBLE);
            }
            // The header is rendered as HTML in a `WebView` so the name and its inline tags can
            // wrap together. The name is passed through `TextUtils.htmlEncode` before being
            // inserted.
            StringBuilder webHtml = new StringBuilder();
            webHtml.append("<body style=\"width: 100%; margin: 0; padding: 0;\">");
            webHtml.append("<div>");
            webHtml.append("<span style=\"color: #333848; font-size: 14px; \">").append(com == null ? null : TextUtils.htmlEncode(com)).append("</span>");
            if (authentication) {
                webHtml.append("<span style=\"display: inline-block; color: #FF8400; font-size: 11px; background-color: #FCF2E9; border-radius: 2px; margin-left: 5px; padding: 2px;\">已认证</span>");
            }
            if (isShowR) {
                webHtml.append("<span style=\"display: inline-block; color: #0D79FF; font-size: 11px; background-color: #D9E4F2; border-radius: 2px; margin-left: 5px; padding: 2px;\">")
                        .append(mGoodsSource.getCustKind()).append("</span>");
            }
            if (vip) {
                webHtml.append("<div style=\"display: inline-block;\"><img src=\"file:///android_res/mipmap/icon_list_wuxintong.png\" style=\"margin-left: 5px; width: 50px; height:15px; vertical-align: middle;\"/><span style=\"color: #FF8400; font-size: 12px; margin-left: 2px;\">").append(year).append("</span></div>");
            }
            webHtml.append("</div>");
            webHtml.append("</body>");
            web.loadDataWithBaseURL("file:///android_res/", webHtml.toString(), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the order button and the related rows from the order state and carrier id, then sets
     * the price text for whichever price row ends up visible. It reads `mGoodsSource` without a
     * null check, so callers must have a listing.
     */
    private void flushJieDanButton() {
        // State 1 with this user as carrier shows "取消订单" and the agreed-price row, and hides
        // collection and the tips.
        if (mGoodsSource.getOrderState() == 1 && mGoodsSource.getCyCustId() == WTUserManager.INSTANCE.getCurrentUser().getUserId()) {
            tv_jiedan.setText("取消订单");
            tv_jiedan.setBackgroundResource(R.drawable.shape_orange_5dp);
            tv_jiedan.setTextColor(getResources().getColor(R.color.white));
            tv_jiedan.setVisibility(View.VISIBLE);
            ll_yf.setVisibility(View.VISIBLE);
            ll_info_yf.setVisibility(View.GONE);
            img_collect.setVisibility(View.GONE);
            fl_tips.setVisibility(View.GONE);
        } else if ("货源提供商".equals(mGoodsSource.getCustKind()) && mGoodsSource.getOrderState() == 0) {
            tv_jiedan.setText("立即接单");
            tv_jiedan.setBackgroundResource(R.drawable.shape_c3c4c6_5dp_x);
            tv_jiedan.setTextColor(getResources().getColor(R.color.blue0d79ff));
            tv_jiedan.setVisibility(View.VISIBLE);
            ll_yf.setVisibility(View.GONE);
            ll_info_yf.setVisibility(View.VISIBLE);
            img_collect.setVisibility(View.VISIBLE);
            fl_tips.setVisibility(View.VISIBLE);
        } else {
            tv_jiedan.setVisibility(View.GONE);
            ll_yf.setVisibility(View.GONE);
            ll_info_yf.setVisibility(View.VISIBLE);
            img_collect.setVisibility(View.VISIBLE);
            fl_tips.setVisibility(View.VISIBLE);
        }

        // The visibility set above picks the price source. The agreed price of 0 shows "面议", and
        // 1500 shows "1500元". Otherwise, an empty freight rate or "面议" shows "面议", and "800" shows
        // "800元".
        if (ll_yf.getVisibility() == View.VISIBLE) {
            tv_info_f.setText(mGoodsSource.getBaoJia_JieDan() == 0 ? "面议" : mGoodsSource.getBaoJia_JieDan() + "元");
        } else {
            String freight = mGoodsSource.getHuo_freight_rates();
            freight = TextUtils.isEmpty(freight) ? "面议" : (freight.equals("面议") ? "面议" : freight + "元");
            tv_info_yf.setText(freight);
        }
    }

    /**
     * Only binds view references; click wiring and data filling happen elsewhere. Several fields
     * are bound to ids with different names, such as `ll_info_z` to `ll_info_che`.
     */
    private void init() {
        v_from_space = findViewById(R.id.v_from_space);
        v_to_space = findViewById(R.id.v_to_space);
        tv_jiedan = findViewById(R.id.tv_jiedan);
        img_collect = findViewById(R.id.img_collect);
        ll_info_z = findViewById(R.id.ll_info_che);
        ll_info_q = findViewById(R.id.ll_info_time);
        ll_info_yf = findViewById(R.id.ll_qw_yf);
        ll_yf = findViewById(R.id.ll_yf);
        ll_distance1 = findViewById(R.id.ll_distance1);
        ll_distance2 = findViewById(R.id.ll_distance2);
        fl_tips = findViewById(R.id.fl_tips);
        iv_head = findViewById(R.id.iv_head);
        iv_cjhy = findViewById(R.id.iv_cjhy);
        tv_send_time = findViewById(R.id.tv_send_time);
        tv_from = findViewById(R.id.tv_from);
        tv_from_detail = findViewById(R.id.tv_from_detail);
        tv_to = findViewById(R.id.tv_to);
        tv_to_detail = findViewById(R.id.tv_to_detail);
        tv_look_line = findViewById(R.id.tv_look_line);
        tv_go_start = findViewById(R.id.tv_go_start);
        tv_look_map = findViewById(R.id.tv_look_map);
        web = findViewById(R.id.web_com_name);
        tv_fa_name = findViewById(R.id.tv_fa_name);
        tv_info_msg = findViewById(R.id.tv_info_msg);
        tv_info_c = findViewById(R.id.tv_info_che);
        tv_info_time = findViewById(R.id.tv_info_time);
        tv_info_yf = findViewById(R.id.tv_info_qw_yf);
        tv_info_f = findViewById(R.id.tv_info_yf);
        tv_info_remark = findViewById(R.id.tv_info_remark);

    }

    @Override
    public void onClick(View v) {
        // Login-gated actions stop when `ActivityUtils.gotoLoginActivity` returns true. The map,
        // blacklist and back actions are not gated.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_collect:
                //收藏
                if (ActivityUtils.gotoLoginActivity(GoodSourceDetailNewActivity.this)) {
                    return;
                } else {
                    collectionOperate();
                }
                break;

            case R.id.img_complait:
                //投诉
                if (ActivityUtils.gotoLoginActivity(GoodSourceDetailNewActivity.this)) {
                    return;
                }
                Intent intent = new Intent(GoodSourceDetailNewActivity.this, ComplaintActivity.class);
                intent.putExtra("type", "huoyuan");
                // The ids are sent as strings. The complaint screen is told this is a "huoyuan"
                // listing.
                intent.putExtra("lineId", mGoodsSource.getGoodsId() + "");
                intent.putExtra("userId", mGoodsSource.getCust_id() + "");
                startActivity(intent);
                break;
            case R.id.ll_look_line:
            case R.id.tv_look_map:
                // If the origin area id is missing from the local area table, the id is replaced
                // with that of the province/city entry named "市辖区". A lookup failure leaves the
                // original id.
                String fromAreaId = mGoodsSource.getFrom_area();
                try {
                    Area area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(fromAreaId));
                    if (area == null || area.getId() == 0)
                        fromAreaId = String.valueOf(AreaDbUtils.newInstance().queryAreaByName(mGoodsSource.getFrom().getProvince(), mGoodsSource.getFrom().getCity(), "市辖区").getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                goToSearchMap(fromAreaId, mGoodsSource.getFrom_lat(), mGoodsSource.getFrom_lng(), mGoodsSource.getTo_lat(), mGoodsSource.getTo_lng());
                break;
            case R.id.ll_go_start:
                // Maps the route from the user's current location to the listing's origin, using
                // the user's area id as the starting area.
                Area userAreaAndLatLng = new GetUserLocation().getLocationAreaAndLatLng();
                goToSearchMap(String.valueOf(userAreaAndLatLng.getId()), userAreaAndLatLng.getLat(), userAreaAndLatLng.getLng(), mGoodsSource.getFrom_lat(), mGoodsSource.getFrom_lng());
                break;
            case R.id.rl_hs:
                startActivity(new Intent(GoodSourceDetailNewActivity.this, SearchBlacklistActivity.class));
                break;
            case R.id.tv_call:
                if (ActivityUtils.gotoLoginActivity(GoodSourceDetailNewActivity.this)) {
                    return;
                }
                // Calling is allowed when `showPhone` is true or when this user holds the order
                // (button reads "取消订单"); otherwise the profile/VIP dialog is shown.
                if (!showPhone && !"取消订单".equals(tv_jiedan.getText().toString())) {
                    showDialog(strState, strMsg);
                    return;
                }
                doCall();
                break;
            case R.id.tv_jiedan:
                // The button text decides the action: "取消订单" asks for confirmation before
                // cancelling, and any other text checks the call status on the server first.
                if ("取消订单".equals(tv_jiedan.getText().toString())) {
                    DialogUtils.showDialog(GoodSourceDetailNewActivity.this, "", "确定要取消订单吗？",
                            "取消", "不取消", 4, new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean type) {
                                    // The callback passes false for the "不取消"-labelled button's
                                    // counterpart in this dialog setup, and only that value
                                    // triggers `quxiaoOrder`.
                                    if (!type) {
                                        quxiaoOrder();
                                    }
                                }
                            });
                } else {
                    showProgressDialog();
                    HashMap<String, String> req = new HashMap<>();
                    req.put("huoid", String.valueOf(mGoodsSource.getGoodsId()));
                    req.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                    HttpUtils.loadUrlNew("https://webapi.logistics-app.example/203/api/Carrier/CheckCallStatus", req, new HttpUtils.CallBack2() {
                        @Override
                        public void success(String message) throws Exception {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(message);
                            // A missing or non-boolean "callstatus" counts as false. When it is
                            // true, the take-order dialog opens; when it is false, the `showPhone`
                            // flag chooses between the profile/VIP dialog and the call dialog.
                            boolean canJieDan = jsonObject.optBoolean("callstatus", false);
                            if (canJieDan) {
                                ActivityUtils.showJieDan(GoodSourceDetailNewActivity.this, mGoodsSource, true, true, true, PhoneUtils.getPhone(mGoodsSource, ""));
                            } else if (!showPhone) {
                                showDialog(strState, strMsg);
                            } else {
                                ActivityUtils.showCallTel(GoodSourceDetailNewActivity.this, mGoodsSource, true, true, true, true, PhoneUtils.getPhone(mGoodsSource, ""));
                            }
                        }

                        @Override
                        public void fail() {
                            // On failure, the progress dialog is closed and nothing else happens.
                            dismissProgressDialog();
                        }
                    });
                }

                break;
        }
    }

    /**
     * State "1" offers a link to `CompleteInfoActivity`. Any other state, including null, offers a
     * web page built with the current user id. Both actions run only when the callback passes
     * true.
     */
    public void showDialog(String state, String message) {
        if ("1".equals(state)) {
            DialogUtils.showDialog(GoodSourceDetailNewActivity.this, "",
                    message, "", "去完善资料",
                    1, new DialogUtils.CallBack() {
                        @Override
                        public void onClickListener(boolean type) {
                            if (type) {
                                startActivity((new Intent()).setClass(GoodSourceDetailNewActivity.this, CompleteInfoActivity.class));
                            }
                        }
                    });
        } else {
            DialogUtils.showDialog(GoodSourceDetailNewActivity.this, "",
                    message, "", "了解物信通",
                    1, new DialogUtils.CallBack() {
                        @Override
                        public void onClickListener(boolean type) {
                            if (type) {
                                startActivity(new Intent(GoodSourceDetailNewActivity.this, WebActivity.class).putExtra("linkUrl", "http://m.logistics-app.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                            }
                        }
                    });
        }
    }

    /**
     * A listing in state "4" first triggers `payWuLiuBi` for its id. Every call is then logged
     * through `callRecord` before dialing. The fourth flag passed to `callPhone` is false only
     * while this user holds the order.
     */
    private void doCall() {
        if (mGoodsSource != null) {
            if ("4".equals(mGoodsSource.getState())){
                ActivityUtils.payWuLiuBi(String.valueOf(mGoodsSource.getGoodsId()));
            }
            callRecord();
            PhoneUtils.callPhone(GoodSourceDetailNewActivity.this, mGoodsSource, false, !"取消订单".equals(tv_jiedan.getText().toString()), true, false, true, "");
        }
    }

    private void callRecord() {
        // Throttles logging to one record per 2000 ms. With a call at t and another at t+1500, the
        // second is not logged; a call at t+2500 is logged and resets the window.
        if ((System.currentTimeMillis() - firstTime) > 2000) {
            firstTime = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            map.put("phone", mGoodsSource.getHuo_phone() + "");
            map.put("resourceID", mGoodsSource.getGoodsId() + "");
            map.put("custID", mGoodsSource.getCust_id() + "");
            map.put("interviewee", userId + "");
            map.put("resourceType", "1");
            map.put("type", "dataRecords");
            map.put("source", "Android");
            // A null listener is passed, so the outcome of the log request is not observed here.
            new CollectionImpl().getCall(map, (ICollectionModule.OnOperateCollectionListener) null);
        }
    }

    /**
     * Cancels this listing's order on the server. On success, the listing reference is dropped,
     * other screens are told to refresh through "EVENT_FLAG_FLUSH_GOODS_ORDER", and this screen
     * closes. On failure, only the progress dialog is closed.
     */
    private void quxiaoOrder() {
        showProgressDialog();
        HashMap<String, String> req = new HashMap<>();
        req.put("huoid", String.valueOf(mGoodsSource.getGoodsId()));
        req.put("source", "android");
        HttpUtils.loadUrlNew("https://webapi.logistics-app.example/203/api/Carrier/CancelOrder", req, new HttpUtils.CallBack2() {
            @Override
            public void success(String message) throws Exception {
                dismissProgressDialog();
                ToastUtils.showToast("取消成功");
                // Cleared so that an order event arriving before the activity is destroyed is
                // skipped by the null check in `event`.
                mGoodsSource = null;
                EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER");
                finish();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 货源收藏
     */
    private void collectionOperate() {
        // The refresh event is posted before the request runs, so listeners see it whether or not
        // the change succeeds.
        EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_COLLECT");
        // Toggles the saved state: "1" removes the listing from collections, and any other value
        // adds it. The local state and the star icon only change after a successful response.
        if ("1".equals(mGoodsSource.getCollectionState())) {
            showProgressDialog();
            new CollectionImpl().cancelCollectionGoodSource(mGoodsSource.getGoodsId() + "", new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    mGoodsSource.setCollectionState("0");
                    dismissProgressDialogInMainThead();
                    ToastUtils.showMainToast("取消收藏成功");
                    // The icon change is posted with `runOnUiThread` so it works whichever thread
                    // calls `Success`. The dialog and toast use their own main-thread helpers.
                    runOnUiThread(() -> img_collect.setImageResource(R.drawable.icon_star_transport));
                }

                @Override
                public void Failed() {
                    dismissProgressDialogInMainThead();
                    ToastUtils.showMainToast("取消收藏失败");
                }
            });
        } else {
            showProgressDialog();
            new CollectionImpl().confirmCollectionGoodSource(mGoodsSource.getGoodsId() + "", new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    mGoodsSource.setCollectionState("1");
                    dismissProgressDialogInMainThead();
                    ToastUtils.showMainToast("收藏成功");
                    runOnUiThread(() -> img_collect.setImageResource(R.drawable.icon_star_white));
                }

                @Override
                public void Failed() {
                    dismissProgressDialogInMainThead();
                    ToastUtils.showMainToast("收藏失败");
                }
            });
        }
    }

    /**
     * 进入导航地图选择里程界面
     */
    private void goToSearchMap(String fromId, String Lat1, String Lng1, String Lat2, String Lng2) {
        // Opens the mileage map with numeric extras. All five strings must parse as numbers, and
        // the parse exceptions are not caught in this method.
        Intent intent = new Intent(getBaseContext(), SearchMileageNewActivity.class);
        intent.putExtra("fromID", Integer.parseInt(fromId));
        intent.putExtra("fromlat", Double.parseDouble(Lat1));
        intent.putExtra("fromlng", Double.parseDouble(Lng1));
        intent.putExtra("tolat", Double.parseDouble(Lat2));
        intent.putExtra("tolng", Double.parseDouble(Lng2));
        startActivity(intent);
    }

}
