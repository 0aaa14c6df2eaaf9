/*
 * Drives a bid-detail screen: it reads bid parameters from the launching Intent, asks the bidding
 * module for the current top and suggested bids, checks the amount the user typed, and then places
 * or edits a bid. Three launch paths fill the same fields (type, line_id, area ids, bidState,
 * bidPX): a push URI containing pushKind=bidLine, a JSON extra named bidJSON, or plain Bundle
 * extras. prepareData must run first, because every later step reads those fields. Most network
 * callbacks do not update the view themselves; they wrap their results in Messages sent to the
 * shared handler, and HandlerMsg turns each message code into view calls. The type value (0, 1 or
 * 2) picks the title and the pair of max-bid and bid endpoints throughout.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.view.IBidDetailView;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;
import com.velmenex.asproject.wutonglogics.entity.bean.BidRankBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.BiddingImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IBiddingModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

public class BidDetailPresenter extends WTBasePresenter<IBidDetailView> {
    /**
     * Message codes that the bid and max-bid callbacks send and HandlerMsg switches on, so each
     * value must stay distinct.
     */
    private final int DO_BID_SUCCESS = 0;
    private final int DO_BID_FAILED = 1;
    private final int GET_MAX_BID_SUCCESS = 2;
    private final int GET_MAX_BID_FAILED = 3;

    /**
     * areaData is filled only on the Bundle path; when it is present, initAreaInfo shows it as
     * given instead of formatting areaFrom and areaTo.
     */
    private String areaData, fromArea, toArea;
    private Area areaFrom, areaTo;
    /**
     * type selects the title and the endpoints: 0, 1 or 2. Any other value sets no title and sends
     * no request.
     */
    private int type;
    private String line_id;
    /**
     * bidState and bidPX come from the launch data and are passed to setEtPx along with the
     * suggested amount; bidState 3 makes doBid edit a bid rather than place one. finalPx holds the
     * amount parsed by paramsIllegal and is read by doBid right after.
     */
    private int bidState, bidPX, finalPx;
    private IBidDetailView iBidDetailView;
    private IBiddingModule biddingModule;
    private IAreaModule areaModule;
    /**
     * True for both push paths and for Bundle launches with isDownPX set; for type 1 it chooses
     * getSpeLineMaxBidPush over getSpeLineMaxBid.
     */
    private boolean isPush = false;

    /**
     * Static, so all instances share the handler from the most recently constructed presenter.
     */
    private static MyHandler mHandler;

    /**
     * The Activity must implement IBidDetailView or the cast throws ClassCastException; the
     * bidding module gets the application context rather than the Activity.
     */
    public BidDetailPresenter(Activity context) {
        Context mContext = context.getApplicationContext();
        iBidDetailView = (IBidDetailView) context;
        mHandler = GetHandler(context);
        biddingModule = new BiddingImpl(mContext);
        areaModule = new AreaImpl();
    }

    /**
     * Fills the launch fields from the first source that matches, in order: push URI, bidJSON
     * extra, then plain extras. It then runs the four init steps, which all read those fields. If
     * nothing matches, the fields keep their defaults (type 0) when the init steps run.
     */
    public void prepareData(Intent intent) {
        Bundle bundle = intent.getExtras();
        String bundleJson = intent.getStringExtra("bidJSON");
        // Serialises the whole Intent as an intent: URI, so the push parameters can be found by
        // plain string search.
        String pushUrl = intent.toUri(Intent.URI_INTENT_SCHEME);
        LogUtils.LogEInfo("dev_huawei_bid", "pushUri = " + pushUrl);
        if (pushUrl.contains("pushKind=bidLine")) {
            isPush = true;
            iBidDetailView.fromWhere(true);

            // push params in order: lineID, bidPX, line state, fromArea, toArea

            String uri = pushUrl.substring(pushUrl.indexOf("lineID"), pushUrl.indexOf("#Intent"));
            LogUtils.LogEInfo("dev_huawei_bid", "info = " + uri);
            // For example "lineID=7&b=20&c=3&d=11&e=12" gives params 7, 20, 3, 11, 12. Every piece
            // needs an '=', or indexing [1] throws.
            String[] uriArg = uri.split("&");

            List<String> params = new ArrayList<>();
            for (int i = 0; i < uriArg.length; i++) {
                params.add(uriArg[i].split("=")[1]);
            }
            // Push launches always treat the line as type 1.
            type = 1;
            // fromArea is read only when more than four values arrived, and toArea below only when
            // more than five. Otherwise they keep their current values, and no lookup happens
            // while they are empty.
            if (params.size() > 4) {
                fromArea = params.get(3);
            }
            if (!TextUtilWT.isEmpty(fromArea)) {
                // Integer.valueOf throws NumberFormatException for a non-numeric id.
                areaFrom = areaModule.getAreaById(Integer.valueOf(fromArea));
            }
            if (params.size() > 5) {
                toArea = params.get(4);
            }
            if (!TextUtilWT.isEmpty(toArea)) {
                areaTo = areaModule.getAreaById(Integer.valueOf(toArea));
            }
            // Line id, state and px come from the fixed positions 0, 2 and 1.
            line_id = params.get(0);
            bidState = TextUtilWT.isEmptyInt(params.get(2));
            bidPX = TextUtilWT.isEmptyInt(params.get(1));
        } else if (!TextUtilWT.isEmpty(bundleJson)) {
            isPush = true;
            iBidDetailView.fromWhere(true);
            Gson gson = new Gson();
            BidNotifyBean bnb = gson.fromJson(bundleJson, BidNotifyBean.class);
            type = 1;
            fromArea = bnb.getFromArea();
            if (! TextUtilWT.isEmpty(fromArea)) {
                areaFrom = areaModule.getAreaById(Integer.valueOf(fromArea));
            } else {
                areaFrom = new Area();
            }

            toArea = bnb.getToArea();
            if (!TextUtilWT.isEmpty(toArea)) {
                areaTo = areaModule.getAreaById(Integer.valueOf(toArea));
            } else {
                areaTo = new Area();
            }

            // Concatenating with "" turns the numeric line id into the String that the module
            // calls take.
            line_id =  "" + bnb.getLineID();
            bidState = bnb.getLineState();
            bidPX = bnb.getPxNum();
        } else if (bundle != null) {
            iBidDetailView.fromWhere(false);
            type = bundle.getInt("bid_type", 0);
            if (bundle.getBoolean("isDownPX", false)) {
                isPush = true;
            } else {
                isPush = false;
            }
            areaData = bundle.getString("AREA_DATA");

            fromArea = bundle.getString("from_area");
            areaFrom = areaModule.getAreaById(Integer.valueOf(fromArea));

            toArea = bundle.getString("to_area");
            areaTo = areaModule.getAreaById(Integer.valueOf(toArea));

            line_id = bundle.getString("line_id");
            bidState = bundle.getInt("bidState");
            bidPX = bundle.getInt("bidPX");
        }
        // All four steps read the fields set above; initTopPx starts an asynchronous request whose
        // result arrives later through HandlerMsg.
        initTitle();
        initAreaInfo();
        initTopPx();
        initTotalPx();
    }

    public void initTotalPx() {
        // Reads the current total from the WtPxImpl singleton, the same figure paramsIllegal
        // checks the entered amount against.
        iBidDetailView.setTotalPx(WtPxImpl.getInstance().getUserTotalPx());
    }

    /**
     * Type 1 also shows the chart, which handlerResp later fills through setBidRank.
     */
    private void initTitle() {
        switch (type) {
            case 0:
                iBidDetailView.setTitle("车源线路竞价");
                break;
            case 1:
                iBidDetailView.setTitle("修改专线竞价");
                iBidDetailView.showChart();
                break;
            case 2:
                iBidDetailView.setTitle("货源竞价");
                break;
        }
    }

    /**
     * The push paths never set areaData, so they always show the two formatted areas joined by a
     * fixed separator.
     */
    private void initAreaInfo() {
        if (!TextUtils.isEmpty(areaData)) {
            iBidDetailView.setFrom(areaData);
        } else {
            iBidDetailView.setFrom(AreaUtils.formatAreaSpace(areaFrom) + "    [IMG]    "
                    + AreaUtils.formatAreaSpace(areaTo));
        }
    }

    /**
     * Both GET_MAX_BID codes in HandlerMsg dismiss the progress dialog shown here. Each listener
     * copies its three strings into a Bundle under topPx, recommendPx and tishi, the keys
     * HandlerMsg reads back.
     */
    private void initTopPx() {
        iBidDetailView.showProgressDialog();
        switch (type) {
            case 0:
                biddingModule.getCarSourceMaxBid(fromArea,toArea, new IBiddingModule.OnGetMaxBidListener(){
                    @Override
                    public void Success(String topPx, String advicePx, String tishi) {
                        Message msg = new Message();
                        msg.what = GET_MAX_BID_SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("topPx", topPx);
                        bundle.putString("recommendPx", advicePx);
                        bundle.putString("tishi", tishi);
                        msg.obj = bundle;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void Failed(String msgStr) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MAX_BID_FAILED;
                        msg.obj = msgStr;
                        mHandler.sendMessage(msg);
                    }
                });
                break;
            case 1:
                // For type 1 the listener is the second kind, which also receives the raw response
                // in onSuccess; the super call runs first, then handlerResp parses the ranking.
                if (isPush) {
                    biddingModule.getSpeLineMaxBidPush(fromArea,toArea,line_id,new IBiddingModule.OnGetMaxBid2Listener() {
                        @Override
                        public void Success(String topPx, String advicePx, String tishi) {
                            Message msg = new Message();
                            msg.what = GET_MAX_BID_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("topPx", topPx);
                            bundle.putString("recommendPx", advicePx);
                            bundle.putString("tishi", tishi);
                            msg.obj = bundle;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void Failed(String msgStr) {
                            Message msg = new Message();
                            msg.what = GET_MAX_BID_FAILED;
                            msg.obj = msgStr;
                            mHandler.sendMessage(msg);
                        }

                        // 获取自己应该排在的名次
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            handlerResp(result);
                        }
                    });
                } else {
                    biddingModule.getSpeLineMaxBid(fromArea, toArea, line_id, new IBiddingModule.OnGetMaxBid2Listener() {
                        @Override
                        public void Success(String topPx, String advicePx, String tishi) {
                            Message msg = new Message();
                            msg.what = GET_MAX_BID_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("topPx", topPx);
                            bundle.putString("recommendPx", advicePx);
                            bundle.putString("tishi", tishi);
                            msg.obj = bundle;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void Failed(String msgStr) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_MAX_BID_FAILED;
                            msg.obj = msgStr;
                            mHandler.sendMessage(msg);
                        }

                        // 获取自己应该排在的名次
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            handlerResp(result);
                        }
                    });
                }
                break;
            case 2:
                biddingModule.getGoodSourceMaxBid(fromArea, toArea, new IBiddingModule.OnGetMaxBidListener(){
                    @Override
                    public void Success(String topPx, String advicePx, String tishi) {
                        Message msg = new Message();
                        msg.what = GET_MAX_BID_SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("topPx", topPx);
                        bundle.putString("recommendPx", advicePx);
                        bundle.putString("tishi", tishi);
                        msg.obj = bundle;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void Failed(String msgStr) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MAX_BID_FAILED;
                        msg.obj = msgStr;
                        mHandler.sendMessage(msg);
                    }
                });
                break;
        }
    }

    /**
     * Parses the raw response into a BidRankBean, and acts only for type 1. setHasHigh is called
     * directly from the callback, while setBidRank is posted to the handler so it runs alongside
     * the other view updates.
     */
    private void handlerResp(String result) {
        if (type != 1) {
            return;
        }

        final BidRankBean bidRankBean = new Gson().fromJson(result, BidRankBean.class);
        iBidDetailView.setHasHigh(bidRankBean.isHasMultipleUnread());

        final List<String> pxData = bidRankBean.getPxData();
        final List<String> allPXdata = bidRankBean.getAllPXdata();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isPush) {
                    iBidDetailView.setBidRank(pxData, allPXdata, bidRankBean.getCurrentPx());
                } else {
                    iBidDetailView.setBidRank(pxData, allPXdata, bidRankBean.getCurrentPx());
                }
            }
        });
    }

    // 判断竞价的参数是否合法
    private boolean paramsIllegal() {
        // Returns true and shows a toast at the first failed check, in this order: empty input,
        // amount not below the balance, amount not positive, and for type 2 an amount under 10.
        // With a balance of 50, input 50 fails the balance check, 0 fails the positive check, and
        // 8 on a type 2 bid fails the minimum.
        String etPx = iBidDetailView.getEtPx();
        if (TextUtils.isEmpty(etPx)) {
            iBidDetailView.showShortString("请输入物流币个数");
            return true;
        }
        // Stores the parsed amount in finalPx for doBid. Non-numeric text makes Integer.valueOf
        // throw NumberFormatException here, and it is not caught.
        finalPx = Integer.valueOf(etPx);
        if (finalPx >= WtPxImpl.getInstance().getUserTotalPx()) {
            iBidDetailView.showShortString("您没有足够的物流币");
            return true;
        }
        if (finalPx <= 0) {
            iBidDetailView.showShortString("输入的物流币个数不合法");
            return true;
        }
        if (type == 2 && finalPx < 10) {
            iBidDetailView.showShortString("货源竞价最少需要10个物流币");
            return true;
        }
        return false;
    }

    /**
     * Does nothing if paramsIllegal reports a problem; otherwise it shows the dialog and sends
     * finalPx as a string to the endpoint for type. Success posts DO_BID_SUCCESS with no payload,
     * and failure carries the server message.
     */
    public void doBid() {
        if (paramsIllegal()) {
            return;
        }

        iBidDetailView.showProgressDialog();
        switch (type) {
            case 0:
                biddingModule.carSourceBid(line_id, finalPx + "", new IBiddingModule.OnGetMaxBidListener(){
                    @Override
                    public void Success(String topPx, String advicePx, String tishi) {
                        Message msg = new Message();
                        msg.what = DO_BID_SUCCESS;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void Failed(String msgStr) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DO_BID_FAILED;
                        msg.obj = msgStr;
                        mHandler.sendMessage(msg);
                    }
                });
                break;
            case 1:
                // bidState 3 edits the existing special-line bid; any other state places a new
                // one.
                if (bidState == 3) {
                    biddingModule.editSpeLineBid(line_id, finalPx + "", new IBiddingModule.OnGetMaxBidListener() {
                        @Override
                        public void Success(String topPx, String advicePx, String tishi) {
                            Message msg = new Message();
                            msg.what = DO_BID_SUCCESS;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void Failed(String msgStr) {
                            Message msg = new Message();
                            msg.what = DO_BID_FAILED;
                            msg.obj = msgStr;
                            mHandler.sendMessage(msg);
                        }
                    });
                } else {
                    biddingModule.speLineBid(line_id, finalPx + "", new IBiddingModule.OnGetMaxBidListener(){

                        @Override
                        public void Success(String topPx, String advicePx, String tishi) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = DO_BID_SUCCESS;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void Failed(String msgStr) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = DO_BID_FAILED;
                            msg.obj = msgStr;
                            mHandler.sendMessage(msg);
                        }
                    });
                }
                break;
            case 2:
                biddingModule.goodSourceBid(line_id,finalPx + "",new IBiddingModule.OnGetMaxBidListener(){
                    @Override
                    public void Success(String topPx, String advicePx, String tishi) {
                        Message msg = new Message();
                        msg.what = DO_BID_SUCCESS;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void Failed(String msgStr) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DO_BID_FAILED;
                        msg.obj = msgStr;
                        mHandler.sendMessage(msg);
                    }
                });
                break;
        }
    }



    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            case DO_BID_SUCCESS:
                iBidDetailView.dismissProgressDialog();
                iBidDetailView.backToManager();
                break;
            case DO_BID_FAILED:
                iBidDetailView.dismissProgressDialog();
                // A failure whose payload is not a String falls back to a generic retry message.
                if (msg.obj instanceof String) {
                    iBidDetailView.showShortString((String) msg.obj);
                } else {
                    iBidDetailView.showShortString("操作失败了，请重试");
                }
                String msgStr = (String) msg.obj;
                break;
            case GET_MAX_BID_SUCCESS:
                iBidDetailView.dismissProgressDialog();
                Bundle bundle;
                // A payload that is not a Bundle makes the cast throw ClassCastException, which is
                // caught and replaced with an empty Bundle, so the lookups below return null.
                try {
                    bundle = (Bundle) msg.obj;
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle = new Bundle();
                }
                int topPx;
                // A null or non-numeric topPx, such as one from that empty Bundle, becomes 0.
                try {
                    topPx = Integer.valueOf(bundle.getString("topPx"));
                } catch (Exception e) {
                    e.printStackTrace();
                    topPx = 0;
                }
                String recommendPx = bundle.getString("recommendPx");
                String tishi = bundle.getString("tishi");
                String [] tishis = null;
                // tishi holds up to two hint texts separated by '$', which is escaped because
                // split takes a regex. "top {30}$advice {25}" sets both hints, text without a '$'
                // sets only the top hint, and null sets neither.
                if (tishi != null) tishis = tishi.split("\\$");

                if (tishis != null && tishis.length > 1) {
                    String topTishi = tishis[0];
                    String adviceTishi = tishis[1];
                    iBidDetailView.setTopPx(formatStr(topTishi));
                    iBidDetailView.setAdvicePx(formatStr(adviceTishi));
                } else if (tishis != null && tishis.length == 1) {
                    String topTishi = tishis[0];
                    iBidDetailView.setTopPx(formatStr(topTishi));
                }

                // For type 2, a top bid of 10 or less prefills 10, the minimum paramsIllegal
                // enforces; otherwise the server's recommended amount is prefilled.
                if (type == 2) {
                    if (topPx <= 10) {
                        iBidDetailView.setEtPx(bidState, bidPX, "10");
                    } else {
                        iBidDetailView.setEtPx(bidState, bidPX, recommendPx);
                    }
                } else {
                    iBidDetailView.setEtPx(bidState, bidPX, recommendPx);
                }
                break;
            case GET_MAX_BID_FAILED:
                iBidDetailView.dismissProgressDialog();
                iBidDetailView.showShortString("没有获取到最高竞价");
                break;
        }
    }

    /**
     * Strips the braces and colours the text the first pair enclosed. Empty text, or text missing
     * either brace, becomes an empty SpannableString.
     */
    private SpannableString formatStr(String mStr){
        if(TextUtils.isEmpty(mStr) || !mStr.contains("{") || !mStr.contains("}")){
            return new SpannableString("");
        }
        int startPosition = mStr.indexOf("{");
        // The minus one is needed because dropping the '{' shifts later characters left by one.
        // For "ab{12}c", start is 2 and '}' sits at 5, so the span runs from 2 up to 4 in "ab12c",
        // covering "12".
        int endPosition = mStr.indexOf("}") - 1;

        mStr = mStr.replace("{","");
        mStr = mStr.replace("}","");
        SpannableString spanString = new SpannableString(mStr);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fe6c00"));
        spanString.setSpan(span, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

}
