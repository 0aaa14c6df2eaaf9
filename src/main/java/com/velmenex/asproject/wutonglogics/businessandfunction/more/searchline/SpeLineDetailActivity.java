/*
 * Shows one line record (a SpeLine) passed in through the launching Intent, with a type extra of 1
 * or 2 that picks the title, the collection endpoints and the company-detail screen. onCreate
 * binds the views, then initData reads the extras and hands the record to notifyData, which fills
 * the labels from plain fields and from JSON strings holding the company and the tiered prices.
 * User actions branch out from onClick: calling a contact number (recorded on the server at most
 * once per two seconds), toggling the collection star on the server, filing a complaint, opening
 * company or site details, and, for type 2 opened from ManagerActivity, re-editing the line after
 * a server check. The record in speLine is shared state: collection toggles and returned company
 * details update it, and the back button hands it to the caller as the result.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.ComplaintActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.PublishLineActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.IPublishVertifyView;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.PublishVerifyImp;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.LogicDetailActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.VertifyBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSiteLine;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WebSiteImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专线路线详情
 */
public class SpeLineDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels filled once by notifyData; the four phone and mobile labels also act as call buttons,
     * and one with no value is made invisible rather than left blank.
     */
    private TextView tvFactory, tvMoreInfo, tvFromWebPoint, tvToWebPoint, tvFromAddress, tvToAddress, tvFromPhone, tvFromMobile,
            tvToPhone, tvToMobile, tvFromContact, tvToContact, tvLowestPrice, tvTime,tvInfo,tvFrequency,
            tvWeightPrice, tvLightPrice, tvTitle;
    /**
     * imbStar toggles collection and is hidden when the screen is opened from ManagerActivity;
     * complaint opens ComplaintActivity.
     */
    private ImageButton  imbStar,imbBack,complaint;
    /**
     * Banner holding the reason text; mHandler shows it and the close image hides it.
     */
    private LinearLayout llTip;


    /**
     * Record being shown; replaced from the extras in initData, updated in place by collection
     * toggles and returned company details, and sent back to the caller on back.
     */
    private SpeLine speLine;
    /**
     * Read from the extras only when type is 2; when present it makes the more-info label open
     * LogicDetailActivity instead of the company screen.
     */
    private WebSiteLine webSite;
    /**
     * Value of the type extra; 1 selects the allot-line collection calls and picking company data,
     * any other value selects the logic-line calls, and 2 also enables site details and
     * re-editing.
     */
    private int type;
    /**
     * Company data for type 1, taken from the picking extra, parsed from the record's company
     * JSON, or replaced by the result of SpeLineFactoryDetailActivity.
     */
    private Picking picking;
    /**
     * Marker extra from the caller; the value ManagerActivity hides the star, for type 2 shows the
     * edit button, and is forwarded to the company screen.
     */
    private String fromActivity;

    public final static int REQUEST_CODE = 5;//专线公司详情请求码
    public final static int REQUEST_CODE_CHANGE = 6;//重新发布请求码
    /**
     * Sent with setResult in place of RESULT_OK after a republish, so the caller gets a distinct
     * code telling it to fetch its data again.
     */
    public final static int CHANGE_RESULT = 7;//重新发布成功后返回管理界面重新获取数据
    /**
     * Copy of the record's collection state taken in notifyData; the toggle logic reads speLine
     * directly.
     */
    private String collectionState;
    /**
     * Created in initData only when extras exist; star clicks and call records both go through it.
     */
    private CollectionImpl collection;

    /**
     * Created on demand by getReason.
     */
    private WebSiteModule mModule;
    /**
     * Edit button, made visible only for type 2 opened from ManagerActivity; its click runs the
     * edit check before PublishLineActivity opens.
     */
    private Button btChange;

    // 显示审核未通过的原因
    private Handler mHandler = new Handler() {
        // The handler is built on the thread that constructs the activity, so messages run on that
        // thread's looper. getReason posts what 0 with the reason text in obj, which shows the tip
        // banner; other what values are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                llTip.setVisibility(View.VISIBLE);
                tvInfo.setText((String) msg.obj);
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spe_line_detail);
        // initView must run first, because initData sets visibility and text on the views it looks
        // up.
        initView();
        initData();
    }

    private void initView() {
        llTip = (LinearLayout) getView(R.id.ll_tip);
        tvInfo = (TextView) getView(R.id.tv_info);
        ImageView imgClose = (ImageView) getView(R.id.img_close_tip);

        // Closing only hides the banner; the reason is fetched once per initData, so it stays
        // hidden unless a pending message arrives.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTip.setVisibility(View.GONE);
            }
        });

        imbBack = (ImageButton) getView(R.id.imb_title_back);
        tvTitle = (TextView) getView(R.id.tv_title);
        imbStar = (ImageButton) getView(R.id.imb_title_star);
        complaint = (ImageButton) getView(R.id.imb_complaint);

        // The back button gets its listener in initData instead; all of these share onClick.
        imbStar.setOnClickListener(this);
        complaint.setOnClickListener(this);

        tvFactory = (TextView) getView(R.id.tv_speline_detail_factory);
        tvMoreInfo = (TextView) getView(R.id.tv_speline_get_more_info);
        tvMoreInfo.setOnClickListener(this);
        tvFromWebPoint = (TextView) getView(R.id.tv_speline_detail_from_webPoint);
        tvFromContact = (TextView) getView(R.id.tv_speline_detail_from_contact);
        tvFromPhone = (TextView) getView(R.id.tv_speline_detail_from_phone);
        tvFromPhone.setOnClickListener(this);
        tvFromMobile = (TextView) getView(R.id.tv_speline_detail_from_mobile_phone);
        tvFromMobile.setOnClickListener(this);
        tvFromAddress = (TextView) getView(R.id.tv_speline_detail_form_addres);
        tvToWebPoint = (TextView) getView(R.id.tv_speline_detail_to_webPoint);
        tvToContact = (TextView) getView(R.id.tv_speline_detail_to_contact);
        tvToPhone = (TextView) getView(R.id.tv_speline_detail_to_phone);
        tvToPhone.setOnClickListener(this);
        tvToMobile = (TextView) getView(R.id.tv_speline_detail_to_mobile_phone);
        tvToMobile.setOnClickListener(this);

        tvToAddress = (TextView) getView(R.id.tv_speline_detail_to_addres);
        tvLowestPrice = (TextView) getView(R.id.tv_speline_detail_lowest_price);
        tvWeightPrice = (TextView) getView(R.id.tv_speline_detail_weight_price);
        tvLightPrice = (TextView) getView(R.id.tv_speline_detail_light_price);

        tvTime = (TextView) getView(R.id.tv_speline_detail_time);
        tvFrequency = (TextView) getView(R.id.tv_speline_detail_frequent);
        btChange = (Button) getView(R.id.btn_submit);
        btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays until one of the two verify callbacks dismisses it.
                // The check sends the current user id, the action Edit and this line's id; only a
                // success opens PublishLineActivity with the record for result
                // REQUEST_CODE_CHANGE, and a failure shows the returned message.
                showProgressDialog();
                //判断是否可以进行编辑
                PublishVerifyImp.getSingleton().toVertify(String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()), "Edit",
                        String.valueOf(speLine.getLineId()), new IPublishVertifyView() {
                            @Override
                            public void VertifySuccess(VertifyBean bean) {
                                // Both callbacks wrap their UI work in runOnUiThread so it runs on
                                // the main thread whichever thread delivers the result.
                                SpeLineDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();

                                        Intent intent = new Intent(SpeLineDetailActivity.this, PublishLineActivity.class);
                                        intent.putExtra("speline",speLine);
                                        startActivityForResult(intent, REQUEST_CODE_CHANGE);

                                    }
                                });
                            }

                            @Override
                            public void VertifyField(String msg) {

                                SpeLineDetailActivity.this.runOnUiThread( () -> {
                                        dismissProgressDialog();
                                        showShortString(msg);

                                });

                            }
                        });
            }
        });
    }

    /**
     * Runs after initView; attaches the back listener, reads the extras and then renders the
     * record.
     */
    private void initData() {

        imbBack.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();

        // Default record for an Intent without extras; with extras it is replaced by the speline
        // extra, which can be null, so notifyData is guarded below.
        speLine = new SpeLine();
        if (bundle != null) {

            speLine = (SpeLine) bundle.getSerializable("speline");
            this.type = bundle.getInt("type");

            // Type 1 is the picking line; its company data comes from the picking extra when
            // given, or else from the record's company JSON, and a parse failure leaves picking
            // null.
            if (type == 1) {
                fromActivity = bundle.getString("from_activity");
                if ("ManagerActivity".equals(fromActivity)) {

                    imbStar.setVisibility(View.INVISIBLE);

                }

                tvTitle.setText("配货专线详情");
                if (bundle.getSerializable("picking") != null) {

                    picking = (Picking) bundle.getSerializable("picking");

                } else if (!TextUtils.isEmpty(speLine.getCompany())) {
                    try {
                        picking = Picking.parsePicking(new JSONObject(speLine.getCompany()));

                    } catch (JSONException e) {
                    }
                }
            } else if (type == 2) {

                // For type 2, only a ManagerActivity caller hides the star and shows the edit
                // button, and a record in state -3 also triggers getReason, whose text mHandler
                // shows.
                tvTitle.setText("物流专线详情");
                fromActivity = bundle.getString("from_activity");
                if ("ManagerActivity".equals(fromActivity)) {
                    imbStar.setVisibility(View.INVISIBLE);
                    btChange.setVisibility(View.VISIBLE);

                    if (speLine.getState() == -3) {
                        getReason(speLine.getLineId());
                    }
                }

                this.webSite = (WebSiteLine) bundle.getSerializable("website");

            }

            // Created after the extras are read; with no extras it stays null and nothing is
            // rendered.
            collection = new CollectionImpl();


            if (speLine != null) {
                notifyData(speLine);
            }


        }

    }

    /**
     * Sends version 1, the line id, kind 2 and the current user id; a success posts the returned
     * text to mHandler, and a failure shows nothing.
     */
    private void getReason(int lineId) {
        mModule = new WebSiteImpl(this);

        HashMap<String, String> map = new HashMap<>();
        map.put("ver_version", "1");
        map.put("id", lineId + "");
        map.put("kind", "2");//1货源；2专线
        map.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");

        mModule.getReson(map, new WebSiteModule.onGetReasonListener() {
            @Override
            public void Success(String s) {
                // Handed to mHandler instead of touching views here, so the banner is updated on
                // the handler's thread.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = s;
                mHandler.sendMessage(msg);

            }

            @Override
            public void Failed(String s) {

            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }


    /**
     * Fills every label from the record; an empty field leaves the layout's text in place, except
     * phones and mobiles, which are hidden.
     */
    private void notifyData(SpeLine speLine) {

        // Both the duration and its unit code must be present. Unit 0 means hours, 1 days and 2
        // many days; time 24 with unit 0 reads 24小时, and any other unit code leaves the label
        // unchanged.
        if (!TextUtils.isEmpty(speLine.getSpeline_timetype()) && !TextUtils.isEmpty(speLine.getSpeline_time())) {
            String time = speLine.getSpeline_time();
            String timeType = speLine.getSpeline_timetype();

            switch (timeType) {
                case "0":
                    tvTime.setText(time + "小时");
                    break;
                case "1":
                    tvTime.setText(time + "天");
                    break;
                case "2":
                    tvTime.setText(time + "多天");
                    break;
            }
        }
        // formatAreaSpace is called with true for the start point and false for the destination.
        tvFromWebPoint.setText(AreaUtils.formatAreaSpace(speLine,true));
        tvToWebPoint.setText(AreaUtils.formatAreaSpace(speLine,false));

        collectionState = speLine.getCollectionState();

        // getCollectionState must not be null, as equals is called on it; 0 shows the
        // icon_star_transport drawable, 1 the white star, and any other value keeps the current
        // background.
        if (speLine.getCollectionState().equals("0")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_transport);
        } else if (speLine.getCollectionState().equals("1")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_white);
        }

        // The company name field wins; otherwise the company JSON string is parsed and its company
        // key shown, and if parsing fails the label keeps its text.
        if (!TextUtils.isEmpty(speLine.getCompany_name()) && !"".equals(speLine.getCompany_name())) {
            tvFactory.setText(speLine.getCompany_name());
        } else {
            String company = speLine.getCompany();
            try {
                JSONObject jsonObject = new JSONObject(company);
                String factory = jsonObject.getString("company");
                tvFactory.setText(factory);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(speLine.getFrom_address())) {
            tvFromAddress.setText(speLine.getFrom_address());
        }

        if (!TextUtils.isEmpty(speLine.getFrom_contact())) {
            tvFromContact.setText(speLine.getFrom_contact());
        }

        if (!TextUtils.isEmpty(speLine.getFrom_phone())) {
            tvFromPhone.setText(speLine.getFrom_phone());
        } else {
            tvFromPhone.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(speLine.getFrom_mobilephone())) {
            tvFromMobile.setText(speLine.getFrom_mobilephone());
        } else {
            tvFromMobile.setText(speLine.getFrom_mobilephone());
            tvFromMobile.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(speLine.getTo_address())) {
            tvToAddress.setText(speLine.getTo_address());
        }

        if (!TextUtils.isEmpty(speLine.getTo_phone())) {
            tvToPhone.setText(speLine.getTo_phone());
        } else {
            tvToPhone.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(speLine.getTo_mobilephone())) {
            tvToMobile.setText(speLine.getTo_mobilephone());
        } else {
            tvToMobile.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(speLine.getTo_contact())) {
            tvToContact.setText(speLine.getTo_contact());
        }

        //一口价类型 0 表示最低价 1表示一口价
        if (speLine.getPayType().equals("1")){
            // getPayType must not be null; pay type 1 shows the deal price, anything else the more
            // price, and a value REUtils.isZeroData flags shows the default price string. For pay
            // type 0 and price 50 the label reads 50元.
            if (REUtils.isZeroData(speLine.getPriceMoreDeal())){
                tvLowestPrice.setText(getString(R.string.price_default));
            }else {
                tvLowestPrice.setText(speLine.getPriceMoreDeal() + "元");
            }

        }else {

            if (REUtils.isZeroData(speLine.getPriceMore())){
                tvLowestPrice.setText(getString(R.string.price_default));
            }else {
                tvLowestPrice.setText(speLine.getPriceMore() + "元");
            }

        }

        //发货频次
        if (!REUtils.isZeroData(speLine.getFrequency_times()) && !REUtils.isZeroData(speLine.getFachepinlv())){
            // Shown only when neither the day count nor the times are flagged by
            // REUtils.isZeroData; fachepinlv 3 with frequency_times 2 reads 3天2次.
            tvFrequency.setText(speLine.getFachepinlv() + "天"+ speLine.getFrequency_times() + "次");
        }

        //价格单位
        String yjdanwei = "元/公斤";
        // Units default to kilograms; only a yjdanwei of 1 switches both the unit price text and
        // the threshold suffix to tons, and other codes keep kilograms.
        String company = "公斤以上";
        if (!TextUtils.isEmpty(speLine.getYjdanwei()) && !"0".equals(speLine.getYjdanwei())){
            switch (speLine.getYjdanwei()){
                case "1":
                    yjdanwei = "元/吨";
                    company = "吨以上";
                    break;
            }
        }
        // jsonJieti holds arrays w and l; getJSONArray throws when either key is missing, so both
        // must exist or neither price label is set, since the exception is swallowed.
        if (!TextUtils.isEmpty(speLine.getJsonJieti())){
            try {
                JSONObject object = new JSONObject(speLine.getJsonJieti());
                JSONArray weight = object.getJSONArray("w");
                JSONArray light = object.getJSONArray("l");


                // Each w entry becomes one line: an optional threshold, three spaces, then the
                // price with its unit, or the default price string when the price is flagged. If
                // REUtils.isZeroData flags neither value, an entry with start 100 and price 1.5
                // under yjdanwei 1 gives 100吨以上   1.5元/吨. Lines are joined by newlines, with none
                // after the last.
                if (weight != null && weight.length() != 0) {

                    StringBuffer weightString = new StringBuffer();
                    for (int i = 0; i < weight.length(); i++) {
                        if (REUtils.isZeroData(weight.getJSONObject(i).optString("price", ""))){
                            weightString.append(getString(R.string.price_default));
                        }else {

                            if (!REUtils.isZeroData(weight.getJSONObject(i).optString("start", ""))) {
                                weightString.append(weight.getJSONObject(i).optString("start", "") + company);
                                weightString.append("   ");
                            }

                            weightString.append(weight.getJSONObject(i).optString("price", "") + yjdanwei);
                        }


                        if (i != weight.length() - 1) {
                            weightString.append("\n");
                        }
                    }
                    if (!TextUtils.isEmpty(weightString.toString())) {
                        tvWeightPrice.setText(weightString.toString());
                    }

                }

                // Same layout as the w array, but the unit is fixed to cubic metres whatever
                // yjdanwei says.
                if (light != null && light.length() != 0) {
                    StringBuffer lightString = new StringBuffer();
                    for (int i = 0; i < light.length(); i++) {
                        if (REUtils.isZeroData(light.getJSONObject(i).optString("price", ""))){
                            lightString.append(getString(R.string.price_default));
                        }else {
                            if (!REUtils.isZeroData(light.getJSONObject(i).optString("start", ""))){
                                lightString.append(light.getJSONObject(i).optString("start", "") + "立方以上");
                                lightString.append("   ");
                            }

                            lightString.append(light.getJSONObject(i).optString("price", "") + "元/立方");
                        }


                        if (i != light.length() - 1) {
                            lightString.append("\n");
                        }
                    }
                    if (!TextUtils.isEmpty(lightString)) {
                        tvLightPrice.setText(lightString.toString());
                    }

                }

            } catch (JSONException e) {

            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //返回按钮
            case R.id.imb_title_back:
                // Back returns RESULT_OK with the possibly updated record, so the caller can pick
                // up a changed collection state.
                Intent intent = new Intent();
                intent.putExtra("speline", speLine);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.imb_title_star:
                // Sets RESULT_OK without data before the server call; a later back press replaces
                // it with a result that carries the record.
                setResult(Activity.RESULT_OK);
                editStar2Servers();
                break;
            case R.id.tv_speline_detail_from_phone:
                // Each number label calls the text it currently shows; phoneNum keeps that same
                // text, and an empty label does nothing in makeCall.
                phoneNum = tvFromPhone.getText().toString();
                makeCall(tvFromPhone.getText().toString());
                break;
            case R.id.tv_speline_detail_from_mobile_phone:
                phoneNum = tvFromMobile.getText().toString();
                makeCall(tvFromMobile.getText().toString());
                break;
            case R.id.tv_speline_detail_to_phone:
                phoneNum = tvToPhone.getText().toString();
                makeCall(tvToPhone.getText().toString());
                break;
            case R.id.tv_speline_detail_to_mobile_phone:
                phoneNum = tvToMobile.getText().toString();
                makeCall(tvToMobile.getText().toString());
                break;
            case R.id.imb_complaint:
                //投诉页面
                intent = new Intent(this,ComplaintActivity.class);
                // The complaint screen gets the literal zhuanxian, the line id and the publisher's
                // customer id, all as strings.
                intent.putExtra("type","zhuanxian");
                intent.putExtra("lineId",""+ speLine.getLineId());
                intent.putExtra("userId",""+speLine.getCust_id());
                startActivity(intent);
                break;
            case R.id.tv_speline_get_more_info:
                // Site details need both type 2 and a website extra; otherwise the company JSON is
                // parsed into a Picking for SpeLineFactoryDetailActivity, started for REQUEST_CODE
                // so edits come back through onActivityResult. An empty company string or a parse
                // error opens nothing.
                if (type == 2 && webSite != null) {
                    intent = new Intent(this, LogicDetailActivity.class);
                    intent.putExtra("website", webSite);
                    startActivity(intent);

                } else {
                    if (!TextUtils.isEmpty(speLine.getCompany())) {
                        try {
                            intent = new Intent(this, SpeLineFactoryDetailActivity.class);
                            String company = speLine.getCompany();
                            if ("ManagerActivity".equals(fromActivity)) {
                                intent.putExtra("from_activity", "ManagerActivity");
                            }
                            intent.putExtra("picking", Picking.parsePicking(new JSONObject(company)));
                            startActivityForResult(intent, REQUEST_CODE);
                        } catch (JSONException e) {

                        }
                    }
                }
                break;
        }
    }

    /**
     * 与服务器交互收藏
     */
    private void editStar2Servers() {

        // The record's state decides the direction: 1 cancels, any other value collects. Type 1
        // uses the allot-line calls and other types the logic-line calls; each success updates
        // speLine and the star so the next click goes the other way, and a failure leaves both as
        // they were.
        if (speLine.getCollectionState().equals("1")) {
            showProgressDialog("正在取消收藏...");
            if (type == 1) {

                collection.cancelCollectionAllotLine(speLine.getLineId() + "", new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("取消成功");
                                speLine.setCollectionState("0");
                                imbStar.setBackgroundResource(R.drawable.icon_star_transport);
                            }
                        });

                    }

                    @Override
                    public void Failed() {

                        showShortString("取消失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                dismissProgressDialog();

                            }
                        });

                    }
                });
            } else {
                collection.cancelCollectionLogicLine(speLine.getLineId() + "", new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imbStar.setBackgroundResource(R.drawable.icon_star_transport);
                                dismissProgressDialog();
                                showShortString("取消成功");
                                speLine.setCollectionState("0");


                            }
                        });

                    }

                    @Override
                    public void Failed() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("取消失败");

                            }
                        });

                    }
                });
            }


        } else {
            showProgressDialog("正在努力收藏...");
            if (type == 1) {
                collection.confirmCollectionAllotLine(speLine.getLineId() + "", new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                speLine.setCollectionState("1");
                                imbStar.setBackgroundResource(R.drawable.icon_star_white);
                                showShortString("收藏成功");

                            }
                        });

                    }

                    @Override
                    public void Failed() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("收藏失败");

                            }
                        });

                    }
                });
            } else {
                collection.confirmCollectionLogicLine(speLine.getLineId() + "", new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                speLine.setCollectionState("1");
                                imbStar.setBackgroundResource(R.drawable.icon_star_white);
                                showShortString("收藏成功");
                            }
                        });

                    }

                    @Override
                    public void Failed() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("收藏失败");
                            }
                        });

                    }
                });
            }

        }

    }


    private String phoneNum = "";

    /**
     * Two checks: an empty string returns silently, while a number that TextUtilWT.isEmpty still
     * flags shows a no-contact toast. Otherwise the call is recorded on the server first and then
     * placed through PhoneUtils.
     */
    public void makeCall(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (!TextUtilWT.isEmpty(number)) {
                callRecord(number);
                PhoneUtils.callPhone(SpeLineDetailActivity.this, number);
            } else {
                showShortString("暂无联系方式");
            }
        }
    }

    private void callRecord(String number) {
        // A record is sent only if more than 2000 ms have passed since the last one, and the
        // timestamp is updated before the request. With firstTimes at 0 the first call always
        // passes; a second tap 1500 ms later is not recorded, one 2500 ms later is.
        if (System.currentTimeMillis() - firstTimes > 2000) {
            firstTimes = System.currentTimeMillis();
            HashMap<String, String> param = new HashMap<>();
            int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            param.put("phone", number + "");
            if (TextUtilWT.isEmpty(number)) {
                return;
            }

            // The line id, its publisher's customer id and the caller's user id go with fixed type
            // and source values; both callbacks ignore the outcome.
            param.put("resourceID", speLine.getLineId() + "");// 资源ID
            param.put("custID", speLine.getCust_id() + "");//资源发布人id
            param.put("interviewee", userId + "");
            param.put("resourceType", "3");
            param.put("type", "dataRecords");
            param.put("source", "Android");
            collection.getCall(param, new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {

                }

                @Override
                public void Failed() {

                }
            });
        }

    }


    /**
     * Time of the last call record in milliseconds; 0 lets the first record through.
     */
    private long firstTimes = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The company screen must return the updated picking in data; it is turned back into JSON
        // with Gson and stored as the record's company string, so the next more-info click and the
        // back result use the new details.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            picking = (Picking) data.getSerializableExtra("picking");

            //转换成json对象
            Gson gson = new Gson();
            //公司详情信息gson解析
            String pickingInfo = gson.toJson(picking);
            speLine.setCompany(pickingInfo);

        } else if (requestCode == REQUEST_CODE_CHANGE && resultCode == Activity.RESULT_OK) {
            //重新发送后，上传重新刷新列表

            setResult(CHANGE_RESULT);
            // A successful republish ends this screen with CHANGE_RESULT instead of RESULT_OK, so
            // the caller knows to reload.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the back button before the default key handling closes the
        // activity; returning super keeps the normal back behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("speline", speLine);
            setResult(Activity.RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestCharge(){
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending reason message so the banner is not updated after the activity is
        // destroyed.
        mHandler.removeMessages(0);
    }
}
