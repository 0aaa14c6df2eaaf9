/*
 * Collects the form for publishing a new freight line, or for editing an existing one, and hands
 * the finished parameter map to PublishLinePresenter. onCreate builds the views, then initData
 * chooses the mode: edit mode fills the form from a serialized SpeLine and keeps a snapshot of the
 * parameters built from it. Child screens for city, price, transfer station and title report back
 * through onActivityResult, which updates shared fields such as the area IDs and names,
 * weightList/lightList, unit, lowestPrice and strTransferAreas. The publish button checks whether
 * the transfer field is empty. If it is, checkInfo fills paramsData for a publish, full edit or
 * title-only edit; otherwise paramsOk fills paramsDataMore for a batch publish, and the presenter
 * answers through the IPublishLineView callbacks.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.baselibrary.dialog.DialogCommon;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputTextWatcher;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.adapter.DialogRvAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter.PublishLinePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.IPublishLineView;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.CooperationDescriptionActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.OpenVipActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.TransferStationActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.bean.ShowTransitBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.SpelineGetUserInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.TransportPrice;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WebSiteImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and checked-change listener, so onClick and onCheckedChanged
 * dispatch on the view id. It also implements IPublishLineView, so the presenter drives it through
 * the callbacks near the end of the class.
 */
public class PublishLineActivity extends WTBaseActivity<IPublishLineView, PublishLinePresenter> implements IPublishLineView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final String TAG = "----" + this.getClass().getSimpleName();
    /**
     * Request codes for the city picker. onActivityResult reuses the same literals 124 and 123
     * when it asks the presenter for the default contacts of the chosen departure or destination
     * area.
     */
    private static final int RESULT_FROM = 124;
    private static final int RESULT_TO = 123;
    /**
     * Request code for TransferStationActivity. Its result is parsed into strTransferAreas and
     * into the short summary shown in the transfer field.
     */
    public static final int ADD_TRANSFER_OK = 9;
    public static final int ADD_WEBSITE_OK = 8;
    private AlertDialog mDialogOption;
    /**
     * Holds the website label last picked in the website dialog. It is passed back to the adapter
     * so the same row shows as selected when the dialog opens again, and clear() empties it.
     */
    private String checkValue;
    /**
     * Area IDs of the chosen endpoints, where 0 means not chosen yet. checkInfo and checkUserInfo
     * reject 0, and onActivityResult and the website dialog set these IDs.
     */
    private int fromAreaID;
    private int toAreaID;
    /**
     * 出发地址所选省名称
     */
    private String AreaFromSheng;
    /**
     * 出发地址所选市名称
     */
    private String AreaFromShi;
    /**
     * 出发地址所选县名称
     */
    private String AreaFromXian;
    /**
     * 出发地址所选乡镇名称
     */
    private String AreaFromTown;
    /**
     * 到达地址所选省名称
     */
    private String AreaToSheng;
    /**
     * 到达地址所选市名称
     */
    private String AreaToShi;
    /**
     * 到达地址所选县名称
     */
    private String AreaToXian;
    /**
     * 到达地址所选乡镇名称
     */
    private String AreaToTown;

    /**
     * 是否有乡镇街道地址
     */
    private boolean isHaveTown;

    private ImageButton imBack;
    private TextView tvTitle;
    private TextView tvMenu;
    private TextView tvFrom;
    private TextView tvTo;
    /**
     * The text here is the summary of the chosen transfer areas. Whether it is empty decides which
     * publish route onClick takes and which toast onPublishSuccess shows.
     */
    private TextView transfer;
    private EditText etTime;
    private EditText etBackOrder;
    private EditText etPercent;
    private EditText etOtherRequest;
    private SwitchCompat scMoney;// 代收货款
    private Spinner spTimeType;
    private SwitchCompat scSavePrice;
    private SwitchCompat scBackOrder;
    private ImageView imgPublishMsg;
    private LinearLayout llHide;
    private LinearLayout llHideAll;
    private FrameLayout mFramLayout;// 选择单位
    private TextView tvPriceLight;// 轻重货
    private RelativeLayout rlAddPrice;// 添加运价
    private LinearLayout llPriceInfo;
    private TextView btPublish;
    private TextView tvRule;
    private LinearLayout llBackOrder;
    private LinearLayout llSavePrice;
    private LinearLayout llMoney;
    private LinearLayout.LayoutParams moneyParams;
    private TextView tv_line_title;
    private View v_hongdian;
    private EditText etHandCharge;//手续费
    private EditText etAccountCycle;//结算周期
    private EditText etSaveOfcharge;//保价费率
    private LinearLayout llTip;
    private TextView tvInfo;
    private ImageView imDictate;
    /**
     * Created on each successful voice request in getVoice. The lifecycle methods forward pause,
     * resume and destroy to it only when it is non-null.
     */
    private Iat dicate;
    private TextView tvHint;
    //是否是首页进入
    private boolean isHome;

    private TextView tv_cooperation;
    // 合作模式开关
    private SwitchCompat sc_cooperation;
    private LinearLayout linear_cooperation_hint_1;
    private LinearLayout llCooperation;
    private TextView tv_cooperation_1, tv_cooperation_2;
    private LinearLayout linear_cooperation_hint_2;

    /**
     * Encoded price string built by translateList2String from weightList and lightList. checkInfo
     * rebuilds it before every send.
     */
    private String price_new;
    private String price_new_temp;//仅用于标记合作模式下是否填写了运价
    /**
     * Price tiers returned by TransportCoastActivity, or parsed from the line's JSON in edit mode.
     * They are sent back to that screen each time it opens, so earlier input is kept.
     */
    private ArrayList<TransportPrice> weightList;// 重量价格
    private ArrayList<TransportPrice> lightList;// 体积价格
    /**
     * Lowest estimated price returned by the price screen. checkInfo sends it as min_price_agree
     * in mode "1" and as priceMore otherwise; the value 面议 (negotiable) is sent as an empty
     * string.
     */
    private String lowestPrice = "";// 最低预估运价
    private TextView tv_zz_tip;
    private LinearLayout flPublishTransfer;
    /**
     * Weight unit code: "0" means kilogram and "1" means ton, as used by setShowPrice and
     * paramsOk. The default is ton, and checkInfo sends "0" if it ends up empty.
     */
    private String unit = "1";
    private Drawable mDrawableChecked, mDrawableNormal;
    /**
     * Index of the spinner item (0 hour, 1 day, 2 multi-day). The spinner listener updates it, and
     * checkInfo and paramsOk read it.
     */
    private int timeType = 0;
    /**
     * True when the activity opened with extras that do not mark a home entry. In that case the
     * endpoints are locked and publishing goes through the edit calls.
     */
    private boolean isEdit;
    private SpeLine mSpeLine;
    private EditText etFromName;
    private EditText etFromPhone;
    private EditText etFromTelePhone;
    private EditText ettoName;
    private EditText ettoPhone;
    private EditText ettoTelePhone;
    private FrameLayout fromName, fromPhone, fromTelePhone, toName, toPhone, toTelePhone;
    private FrameLayout flPublishFrom, flPublishTo;
    private EditText etFrequencyDay, etFrequencyTime;
    private LinearLayout ll_from, ll_to;
    //合作模式 0：未选 1：议价 2：返佣比例
    private String is_ZhanLv = "0";
    //站点名称
    private String[] arrWebSite;
    //站点ID
    private int[] arrWebSiteID;
    public static final int RESULT_RESULT_OK = 7;
    //选择单位
    public static final int REQUEST_COAST_CODE = 6;
    private WebSiteModule mModule;

    public static final int LINE_TITLE_OK = 1281;
    /**
     * Raw transfer selection string returned by TransferStationActivity. It is sent back as
     * hasChosedArea so the picker can restore its state, and it is cleared whenever a new
     * destination is chosen.
     */
    private String strTransferAreas = "";

    /**
     * Both maps are created once in initData and are not cleared. Each validation pass overwrites
     * keys in place, so a key written only under a condition keeps its value from an earlier pass.
     */
    private Map<String, String> paramsData, paramsDataMore;

    // 同步网络货运线路
    private int syncallwlline = 0;
    private AreaImpl areaImpl;
    private Area mFrom, mTo;
    private View viewDivider;
    // 发送次数（超过20次提醒）
    private int sendCount = -1;
    /**
     * Carries the reason text from getReason's network callback to the handler's thread, which
     * shows it in the tip bar. onDestroy removes any pending message with code 0.
     */
    private Handler mHandler = new Handler() {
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
        setContentView(R.layout.activity_line);
        // The same IS_HOME flag is read again from the extras in initData to pick edit or new
        // mode. Here it only feeds flushTransit's visibility rule.
        isHome = getIntent().getBooleanExtra("IS_HOME", false);
        initView();
        // initView must run first: initData and setEdit write into the views it binds.
        initData();
        // Asks the presenter to load line descriptions; showLineMark later reads them through
        // getLineMark.
        mPresenter.loadLineMark();
    }

    private void initView() {
        ll_from = getView(R.id.ll_from);
        ll_to = getView(R.id.ll_to);
        llTip = getView(R.id.ll_tip);
        tvInfo = getView(R.id.tv_info);
        ImageView img_close_tip = getView(R.id.img_close_tip);
        // The close icon only hides the tip bar that mHandler fills; it does not cancel a pending
        // reason message.
        img_close_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTip.setVisibility(View.GONE);
            }
        });
        imBack = getView(R.id.im_back);
        imBack.setOnClickListener(this);
        tv_zz_tip = getView(R.id.tv_zz_tip);
        tvTitle = getView(R.id.tv_title);

        tvMenu = getView(R.id.tv_menu_title_menu);
        tvMenu.setOnClickListener(this);

        tvFrom = getView(R.id.tv_publish_line_from);
        tvFrom.setOnClickListener(this);
        tvTo = getView(R.id.tv_publish_line_to);
        tvTo.setOnClickListener(this);

        transfer = getView(R.id.tv_publish_transfer);
        transfer.setOnClickListener(this);

        etTime = getView(R.id.et_publish_line_time);
        spTimeType = getView(R.id.sp_publish_time_type);

        scMoney = getView(R.id.sc_publish_line_get_money);
        scMoney.setOnCheckedChangeListener(this);

        scBackOrder = getView(R.id.sc_publish_line_back_order);
        etBackOrder = getView(R.id.et_publish_line_back_order);
        scBackOrder.setOnCheckedChangeListener(this);

        scSavePrice = getView(R.id.sc_publish_line_save_price);
        scSavePrice.setOnCheckedChangeListener(this);

        tvRule = getView(R.id.tv_publish_line_price_rule);
        tvRule.setOnClickListener(this);
        etOtherRequest = getView(R.id.et_publish_line_request);
        mFramLayout = getView(R.id.fl_publish_line_unit);
        tvPriceLight = getView(R.id.tv_price_light);
        rlAddPrice = getView(R.id.tv_publish_line_add_price);
        llPriceInfo = getView(R.id.ll_publish_speline_price_info);
        mFramLayout.setOnClickListener(this);
        llMoney = getView(R.id.ll_publish_line_get_money);
        llMoney = getView(R.id.ll_publish_line_get_money);
        llBackOrder = getView(R.id.ll_publish_line_is_support_back_order);
        llSavePrice = getView(R.id.ll_publish_line_save_price_rate);

        btPublish = getView(R.id.btn_publish_line_publish);
        btPublish.setOnClickListener(this);
        tv_line_title = getView(R.id.tv_line_title);
        v_hongdian = getView(R.id.v_hongdian);
        // A small marker dot on the title row shows until the title row is tapped, which clears
        // the stored flag.
        v_hongdian.setVisibility(ActivityUtils.isLineRedPoint() ? View.VISIBLE : View.GONE);

        etHandCharge = getView(R.id.et_publish_line_rate_of_charge);
        etAccountCycle = getView(R.id.et_publish_line_account_circle);
        etSaveOfcharge = getView(R.id.et_publish_line_save_price_rate);
        imDictate = getView(R.id.img_publish_line_media);
        imDictate.setOnClickListener(this);
        tvHint = getView(R.id.tv_hint);

        tv_cooperation = getView(R.id.tv_cooperation);
        tv_cooperation.setOnClickListener(this);
        sc_cooperation = getView(R.id.sc_cooperation);
        sc_cooperation.setOnCheckedChangeListener(this);
        linear_cooperation_hint_1 = getView(R.id.linear_cooperation_hint_1);
        llCooperation = getView(R.id.ll_cooperation);
        imgPublishMsg = getView(R.id.img_publish_msg);
        llHide = getView(R.id.ll_hide);
        llHideAll = getView(R.id.ll_hide_all);

        tv_cooperation_1 = getView(R.id.tv_cooperation_1);
        tv_cooperation_1.setOnClickListener(this);
        tv_cooperation_2 = getView(R.id.tv_cooperation_2);
        tv_cooperation_2.setOnClickListener(this);
        linear_cooperation_hint_2 = getView(R.id.linear_cooperation_hint_2);
        viewDivider = findViewById(R.id.view_divider);

        // 发车频率：几天几次
        ((TextView) findViewById(R.id.tv_transport_view_weight)).setText("天");
        ((TextView) findViewById(R.id.tv_transport_view_price_unit)).setText("次");
        etFrequencyDay = findViewById(R.id.et_transport_view_weight);
        etFrequencyTime = findViewById(R.id.et_transport_view_price);
        etPercent = findViewById(R.id.et_percent);
        flPublishFrom = findViewById(R.id.fl_publish_line_from);
        flPublishTo = findViewById(R.id.fl_publish_line_to);
        flPublishTransfer = findViewById(R.id.fl_publish_transfer);

        etFromName = findViewById(R.id.tv_from_user_name);
        etFromPhone = findViewById(R.id.tv_from_phone);
        etFromTelePhone = findViewById(R.id.tv_from_telephone);
        ettoName = findViewById(R.id.tv_to_user_name);
        ettoPhone = findViewById(R.id.tv_to_phone);
        ettoTelePhone = findViewById(R.id.tv_to_telephone);

        fromName = findViewById(R.id.fl_from_name);
        fromPhone = findViewById(R.id.fl_from_phone);
        fromTelePhone = findViewById(R.id.fl_from_telephone);
        toName = findViewById(R.id.fl_to_name);
        toPhone = findViewById(R.id.fl_to_phone);
        toTelePhone = findViewById(R.id.fl_to_telephone);
        fromName.setOnClickListener(this);
        fromPhone.setOnClickListener(this);
        fromTelePhone.setOnClickListener(this);
        toName.setOnClickListener(this);
        toPhone.setOnClickListener(this);
        toTelePhone.setOnClickListener(this);
        flPublishFrom.setOnClickListener(this);
        flPublishTo.setOnClickListener(this);
        flPublishTransfer.setOnClickListener(this);

        // Caps both contact names at 20 characters and shows a warning once the limit is reached.
        etFromName.addTextChangedListener(new LimitInputTextWatcher(etFromName, 20, "最多输入20个字"));
        ettoName.addTextChangedListener(new LimitInputTextWatcher(ettoName, 20, "最多输入20个字"));
    }

    /**
     * The lists and maps must exist before setEdit runs, because setEdit appends price tiers and
     * checkInfo writes into paramsData.
     */
    private void initData() {
        initSpinner();
        areaImpl = new AreaImpl();
        paramsData = new HashMap<>();
        paramsDataMore = new HashMap<>();
        weightList = new ArrayList<>();
        lightList = new ArrayList<>();
        mDrawableNormal = getResources().getDrawable(R.drawable.icon_single_normal);
        mDrawableNormal.setBounds(0, 0, mDrawableNormal.getMinimumWidth(), mDrawableNormal.getMinimumHeight());
        mDrawableChecked = getResources().getDrawable(R.drawable.icon_single_checked);
        mDrawableChecked.setBounds(0, 0, mDrawableChecked.getMinimumWidth(), mDrawableChecked.getMinimumHeight());
        Bundle bundle = getIntent().getExtras();
        // Edit mode needs extras that do not set IS_HOME to true. Opening with no extras, or from
        // the home page, gives a blank publish form.
        if (null != bundle && !bundle.getBoolean("IS_HOME", false)) {
            ll_from.setVisibility(View.VISIBLE);
            ll_to.setVisibility(View.VISIBLE);
            isEdit = true;
            setEdit(bundle);
            // Validates the loaded line once to build its parameters, then copies them with putAll
            // so later writes to paramsData cannot change the snapshot. This run can also leave a
            // message in infoErrMsg.
            if (checkInfo()) {
                oldParamsData = new HashMap<>();
                oldParamsData.putAll(paramsData);
            }
        } else {
            isEdit = false;
            setUi();
        }
        // Both calls return through the view callbacks: initWebSiteList fills the website arrays,
        // and flushTransit sets sendCount and the transfer row's visibility.
        mPresenter.initWebSiteList();
        mPresenter.checkShowTransit();
    }

    /**
     * Starts recognition only after the audio permission is granted. A refusal does nothing here.
     */
    private void doVoice() {
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isOpen) {
                if (isOpen) {
                    getVoice();
                }
            }
        });
    }

    /**
     * The recognized text replaces the whole route description rather than appending to it.
     * Failures are shown as a short toast.
     */
    private void getVoice() {
        dicate = new Iat(PublishLineActivity.this);
        dicate.iatRecognize();
        dicate.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String msg) {
                etOtherRequest.setText(msg);
            }

            @Override
            public void failed(String msg) {
                showShortString(msg);
            }
        });
    }

    /**
     * Fills every form field from the SpeLine passed under the key "speline". If it is missing,
     * the method returns right after the title and button text change, so both area IDs stay 0.
     */
    private void setEdit(Bundle bundle) {
        tvTitle.setText("修改专线");
        tvMenu.setVisibility(View.GONE);
        btPublish.setText("立即修改");
        mSpeLine = (SpeLine) bundle.getSerializable("speline");
        if (mSpeLine == null) return;
        setUserInfo();

        // For a line whose state is -3, the reason text is fetched and shown in the tip bar
        // through mHandler.
        if (mSpeLine.getState() == -3) {
            getReason(mSpeLine.getLineId());
        }
        // A value of "0" counts as unset, matching checkInfo, which sends "0" when these fields
        // are empty.
        if (!TextUtils.isEmpty(mSpeLine.getFachepinlv()) && !mSpeLine.getFachepinlv().equals("0")) {
            etFrequencyDay.setText(mSpeLine.getFachepinlv());
        }
        if (!TextUtils.isEmpty(mSpeLine.getFrequency_times()) && !mSpeLine.getFrequency_times().equals("0")) {
            etFrequencyTime.setText(mSpeLine.getFrequency_times());
        }
        LogUtils.LogEInfo(TAG, mSpeLine.toString());
        if (!TextUtils.isEmpty(mSpeLine.getXianlushuoming())) {
            etOtherRequest.setText(mSpeLine.getXianlushuoming());
        }
        fromAreaID = mSpeLine.getFrom_area();
        toAreaID = mSpeLine.getTo_area();
        tvFrom.setText(AreaUtils.formatAreaSpace(mSpeLine, "-", true));
        tvTo.setText(AreaUtils.formatAreaSpace(mSpeLine, "-", false));

        // Looks up the stored area rows so the province, city, county and town names are available
        // to paramsOk and to the default title built in onClick.
        Area mFrom = AreaDbUtils.newInstance().queryAreaById(fromAreaID);
        Area mTo = AreaDbUtils.newInstance().queryAreaById(toAreaID);
        AreaFromSheng = mFrom.getSheng();
        AreaFromShi = mFrom.getShi();
        AreaFromXian = mFrom.getXian();
        AreaFromTown = mFrom.getTown();
        AreaToSheng = mTo.getSheng();
        AreaToShi = mTo.getShi();
        AreaToXian = mTo.getXian();
        AreaToTown = mTo.getTown();

        if (!TextUtils.isEmpty(mSpeLine.getTitle())) {
            tv_line_title.setText(mSpeLine.getTitle());//标题
        }
        String speline_timetype = mSpeLine.getSpeline_timetype();//0：小时 1：天 2：多天
        if (!TextUtils.isEmpty(speline_timetype)) {
            // Setting the selection also fires the spinner listener, which updates timeType and
            // the time field's hint and input type.
            spTimeType.setSelection(Integer.parseInt(speline_timetype));
        }

        String speline_time = mSpeLine.getSpeline_time();
        if (!TextUtils.isEmpty(speline_time)) {
            etTime.setText(speline_time);// 几天送到
        }

        String speline_hktpye = mSpeLine.getSpeline_hktpye();// 代收货款
        if (!TextUtils.isEmpty(speline_hktpye) && "1".equals(speline_hktpye)) {
            scMoney.setChecked(true);
            String dshk_jszq = mSpeLine.getDshk_jszq();
            String dshk_sxf = mSpeLine.getDshk_sxf();
            if (!TextUtils.isEmpty(dshk_jszq)) {
                etAccountCycle.setText(dshk_jszq);
            }
            if (!TextUtils.isEmpty(dshk_sxf)) {
                etHandCharge.setText(dshk_sxf);
            }
        }

        String lightPriceMore = mSpeLine.getLightPriceMore();// 保价费率
        if (!TextUtils.isEmpty(lightPriceMore) && !"0".equals(lightPriceMore)) {
            scSavePrice.setChecked(true);
            // 去掉开头的0和非数字字符
            char[] chars = lightPriceMore.trim().toString().toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                int num = 0;
                try {
                    num = Integer.parseInt(String.valueOf(chars[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (num == 0 && !(chars[i] == '0' && i + 1 < chars.length && chars[i + 1] == '.')) {
                    continue;
                } else {
                    for (int j = i; j < chars.length; j++) {
                        stringBuilder.append(chars[j]);
                    }
                    break;
                }
            }
            etSaveOfcharge.setText(stringBuilder.toString());
        }
        String back_receipt = mSpeLine
                .getBack_receipt();// 回单
        if (!TextUtils.isEmpty(back_receipt)) {
            // The field shows the value parsed as a double, so a stored "5" appears as "5.0".
            // Values of 0 or less leave the switch off.
            Double back_receipt2 = Double.parseDouble(back_receipt);
            if (back_receipt2 > 0) {
                scBackOrder.setChecked(true);
                etBackOrder.setText(back_receipt2 + "");
            }
        }
        unit = mSpeLine.getYjdanwei();//计算单位 0：公斤 1：吨

        // The price JSON holds arrays "w" (weight) and "l" (volume) of objects with start, price
        // and agree. Each array is read until the first entry with an empty start. getJSONArray
        // throws when a key is missing, and the catch keeps whatever was already read: for
        // example, with "w" present and "l" missing, weightList is filled and lightList stays
        // empty.
        price_new = mSpeLine.getJsonJieti();
        // Copying the loaded JSON into price_new_temp lets an unchanged line that is already in
        // cooperation mode pass checkInfo's "price entered" check without reopening the price
        // screen.
        price_new_temp = price_new;
        if (!TextUtils.isEmpty(price_new)) {
            JSONObject jsonObject;
            JSONArray jsonArrayW;
            JSONArray jsonArrayL;
            try {
                jsonObject = new JSONObject(price_new);
                jsonArrayW = jsonObject.getJSONArray("w");
                jsonArrayL = jsonObject.getJSONArray("l");
                if (jsonArrayW != null && jsonArrayW.length() != 0) {
                    int length = jsonArrayW.length();
                    for (int i = 0; i < length; i++) {
                        TransportPrice tp = new TransportPrice();
                        String start = jsonArrayW.getJSONObject(i).optString("start", "");
                        if (TextUtils.isEmpty(start)) break;
                        tp.setWeight(start);
                        tp.setPrice(jsonArrayW.getJSONObject(i).optString("price",""));
                        tp.setPriceAgree(jsonArrayW.getJSONObject(i).optString("agree",""));
                        weightList.add(tp);
                    }
                }

                if (jsonArrayL != null && jsonArrayL.length() != 0) {
                    int length = jsonArrayL.length();
                    for (int i = 0; i < length; i++) {
                        TransportPrice tp = new TransportPrice();
                        String start = jsonArrayL.getJSONObject(i).optString("start", "");
                        if (TextUtils.isEmpty(start)) break;
                        tp.setWeight(start);
                        tp.setPrice(jsonArrayL.getJSONObject(i).optString("price",""));
                        tp.setPriceAgree(jsonArrayL.getJSONObject(i).optString("agree",""));
                        lightList.add(tp);
                    }
                }
            } catch (JSONException e) {
            }
        }

        lowestPrice = mSpeLine.getPriceMore();
        String payType = mSpeLine.getPayType();
        // Restores the cooperation mode from payType. "1" checks option one. "2" also expands the
        // percentage row and fills it. "0" leaves the switch off.
        switch (payType) {
            case "0":
                break;
            case "1":
                is_ZhanLv = "1";
                sc_cooperation.setChecked(true);
                openUpLinearLayout(true, linear_cooperation_hint_1);
                tv_cooperation_1.setCompoundDrawables(mDrawableChecked, null, null, null);
                tv_cooperation_2.setCompoundDrawables(mDrawableNormal, null, null, null);
                break;
            case "2":
                is_ZhanLv = "2";
                sc_cooperation.setChecked(true);
                openUpLinearLayout(true, linear_cooperation_hint_1);
                openUpLinearLayout(true, linear_cooperation_hint_2);
                etPercent.setText(mSpeLine.getFanyong());
                tv_cooperation_2.setCompoundDrawables(mDrawableChecked, null, null, null);
                tv_cooperation_1.setCompoundDrawables(mDrawableNormal, null, null, null);
                break;
        }
        // Runs after the lists and unit are restored, so the summary reflects the loaded tiers.
        setShowPrice();
    }

    private void setUserInfo() {
        etFromName.setText(mSpeLine.getFrom_contact());
        etFromPhone.setText(mSpeLine.getFrom_mobilephone());
        etFromTelePhone.setText(mSpeLine.getFrom_phone());
        ettoName.setText(mSpeLine.getTo_contact());
        ettoPhone.setText(mSpeLine.getTo_mobilephone());
        ettoTelePhone.setText(mSpeLine.getTo_phone());
    }

    /**
     * Requests the reason text for this line with kind "2" and the current user's ID. Success goes
     * through mHandler, so the view is updated on the handler's thread and not on the network
     * callback's thread; failures are ignored.
     */
    private void getReason(int spelineId) {
        mModule = new WebSiteImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("ver_version", "1");
        map.put("id", spelineId + "");
        map.put("kind", "2");
        map.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        mModule.getReson(map, new WebSiteModule.onGetReasonListener() {
            @Override
            public void Success(String response) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String msg) {

            }
        });
    }

    /**
     * New-line mode only sets the title and hides the clear menu. All fields start empty.
     */
    private void setUi() {
        tvMenu.setVisibility(View.GONE);
        tvTitle.setText("发布专线");
    }

    private void initSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.layout_spinner_close, getResources().getStringArray(R.array.time_format));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTimeType.setAdapter(adapter);
        // Index 2 is the multi-day format. It switches the time field to text input so a range
        // such as "2-5" can be typed; other indexes allow digits only. checkInfo and paramsOk
        // detect multi-day mode by this hint text.
        spTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                timeType = i;
                if (i == 2) {
                    etTime.setHint("多天格式:2-5");
                    etTime.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    etTime.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etTime.setHint("请输入运输时效");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Expands or collapses a section by animating its layout height for 100 ms. The measure call
     * uses an exact width of 0 and a height of at most 500, so the target height is the content
     * height capped at 500 px. The same LayoutParams object is changed in place, so after
     * expanding, the height stays a fixed pixel value.
     */
    private void openUpLinearLayout(final boolean flag, final LinearLayout view) {
        final ViewGroup.LayoutParams moneyParams = view.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(500,
                View.MeasureSpec.AT_MOST);
        view.measure(w, h);
        ValueAnimator valueAnimator;
        if (flag) {
            valueAnimator = ValueAnimator.ofInt(0,
                    view.getMeasuredHeight());
            // 设置动画的时长
            valueAnimator.setDuration(100);
            // 循环应用更新linearLayout高度值的逻辑
            valueAnimator
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            moneyParams.height = (int) animation.getAnimatedValue();
                            view.setLayoutParams(moneyParams);
                        }
                    });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
            });
        } else {
            // When collapsing, the view is set to GONE as soon as the animated value reaches 0,
            // and again at the end, so it ends up hidden even if the last update is not exactly 0.
            valueAnimator = ValueAnimator.ofInt(
                    view.getMeasuredHeight(), 0);
            // 设置动画的时长
            valueAnimator.setDuration(100);
            // 循环应用更新linearLayout高度值的逻辑
            valueAnimator
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int curValue = (Integer) animation
                                    .getAnimatedValue();
                            if (curValue == 0) {
                                view.setVisibility(View.GONE);
                            }
                            moneyParams.height = (int) animation.getAnimatedValue();
                            view.setLayoutParams(moneyParams);
                        }
                    });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
            });

        }
        valueAnimator.start();
    }

    @Override
    protected PublishLinePresenter createPresenter() {
        return new PublishLinePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_publish_line_media:
                doVoice();
                break;
            case R.id.im_back://返回键
                finish();
                break;
            case R.id.tv_menu_title_menu://清空
                clear();
                break;
            case R.id.tv_cooperation:
                startActivity(new Intent(this, CooperationDescriptionActivity.class));
                break;
            case R.id.fl_publish_line_from:
            case R.id.tv_publish_line_from:
                // Both endpoints are locked while editing, so the from/to and area IDs stay those
                // of the loaded line.
                if (isEdit) {
                    showShortString("不能修改");
                } else {
                    Intent intentFrom = new Intent(this,SelectCityNewActivity.class);
                    intentFrom.putExtra("toOrFrom", "from").
                            putExtra("AREA", mFrom).putExtra("showType",1);
                    startActivityForResult(intentFrom, RESULT_FROM);
                }
                break;
            case R.id.fl_publish_line_to:
            case R.id.tv_publish_line_to:
                if (isEdit) showShortString("不能修改");
                else {
                    Intent intentTo = new Intent(this,SelectCityNewActivity.class);
                    intentTo.putExtra("toOrFrom", "to").
                            putExtra("AREA", mTo).putExtra("showType",1);
                    startActivityForResult(intentTo, RESULT_TO);
                }
                break;
            case R.id.fl_publish_line_unit:
                // In mode "2", the percentage must be entered first, because the price string that
                // comes back embeds it.
                if (is_ZhanLv.equals("2") && TextUtils.isEmpty(etPercent.getText())) {
                    showShortString("请先填写返佣比例");
                    return;
                }
                Intent intent2 = new Intent(this, TransportCoastActivity.class);
                if (lightList != null)
                    intent2.putParcelableArrayListExtra("lightList", lightList);
                if (weightList != null)
                    intent2.putParcelableArrayListExtra("weightList", weightList);

                // While editing, the starting lowest price comes from the loaded line (the agreed
                // value in mode "1"). Otherwise it comes from lowestPrice, which holds whatever
                // the price screen last returned.
                if (mSpeLine != null) {
                    if (is_ZhanLv.equals("1")) {
                        intent2.putExtra("priceMore", mSpeLine.getPriceMoreDeal());
                    } else {
                        intent2.putExtra("priceMore", mSpeLine.getPriceMore());
                    }
                } else {
                    intent2.putExtra("priceMore", lowestPrice);
                }
                intent2.putExtra("unit", unit);
                // For mode "1" only the presence of the isProtocol extra matters; its value is
                // empty.
                if (is_ZhanLv.equals("1")) {
                    intent2.putExtra("isProtocol", "");
                }
                startActivityForResult(intent2, REQUEST_COAST_CODE);
                break;
            case R.id.btn_publish_line_publish:// 立即发布
                // An empty transfer field means a single line: it goes through checkInfo to a
                // publish, a full edit, or a title-only edit when checkOldData finds nothing but
                // the title changed. A non-empty field sends a batch through paramsOk.
                if (TextUtils.isEmpty(transfer.getText().toString().trim())) {
                    if (checkInfo()) {
                        if (isEdit) {
                            // The title-only request carries just the line ID, the title and the
                            // sync flag that checkInfo has just placed in paramsData.
                            if (checkOldData()) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("wshimainlineid", mSpeLine.getLineId() + "");
                                hashMap.put("title", paramsData.get("title"));
                                hashMap.put("syncallwlline", paramsData.get("syncallwlline"));
                                mPresenter.EditSpeLineTitle(hashMap);
                            } else {
                                paramsData.put("spelineId", mSpeLine.getLineId() + "");
                                mPresenter.EditSpeLine(paramsData);
                            }
                        } else {
                            mPresenter.publishLine(paramsData);
                        }
                    } else {
                        if (!TextUtils.isEmpty(infoErrMsg)) showShortString(infoErrMsg);
                    }
                    // Logs every parameter, including those left from earlier attempts, whether or
                    // not validation passed.
                    for (String key : paramsData.keySet()) {
                        LogUtils.LogEInfo(TAG, key + " " + paramsData.get(key));
                    }
                } else {
                    if (paramsOk()) {
                        mPresenter.publishLineMore(paramsDataMore);
                    } else {
                        if (!TextUtils.isEmpty(infoErrMsg))
                            showShortString(infoErrMsg);
                    }
                }
                break;
            case R.id.fl_publish_transfer:
            case R.id.tv_publish_transfer:
                String fromA = tvFrom.getText().toString().trim();
                String toA = tvTo.getText().toString().trim();
                // Batch publishing is refused until flushTransit has delivered the queue count,
                // and refused again once 20 tasks are queued.
                if (sendCount == -1) {
                    showShortString("正在加载数据，请稍后...");
                    break;
                } else if (sendCount >= 20) {
                    new DialogCommon(PublishLineActivity.this, "", "最多同时排队20个批量发布任务哦，请耐心等待", "", "知道了", 1, null).show();
                    break;
                }

                // Transfers are refused when either endpoint includes a town, then when either
                // endpoint text is empty. Only the destination names and the previous selection
                // are sent to the transfer picker.
                if (isHaveTown) {
                    showShortString("乡镇地区不支持中转");
                } else if (fromA.equals("")) {
                    showShortString("请先选择出发地");
                } else if (toA.equals("")) {
                    showShortString("请先选择到达地");
                } else {
                    Intent intent = new Intent(this, TransferStationActivity.class);
                    intent.putExtra("sheng", AreaToSheng);
                    intent.putExtra("shi", AreaToShi);
                    intent.putExtra("xian", AreaToXian);
                    intent.putExtra("hasChosedArea", strTransferAreas);
                    startActivityForResult(intent, ADD_TRANSFER_OK);
                }
                break;
            // The frames around the contact fields place the cursor at the end of the text and
            // open the keyboard for that field.
            case R.id.fl_from_name:
                etFromName.setSelection(etFromName.getText().toString().length());
                showInput(etFromName);
                break;
            case R.id.fl_from_phone:
                etFromPhone.setSelection(etFromPhone.getText().toString().length());
                showInput(etFromPhone);
                break;
            case R.id.fl_from_telephone:
                etFromTelePhone.setSelection(etFromTelePhone.getText().toString().length());
                showInput(etFromTelePhone);
                break;
            case R.id.fl_to_name:
                ettoName.setSelection(ettoName.getText().toString().length());
                showInput(ettoName);
                break;
            case R.id.fl_to_phone:
                ettoPhone.setSelection(ettoPhone.getText().toString().length());
                showInput(ettoPhone);
                break;
            case R.id.fl_to_telephone:
                ettoTelePhone.setSelection(ettoTelePhone.getText().toString().length());
                showInput(ettoTelePhone);
                break;
            // Option one works as a toggle: tapping it while it is selected returns to mode "0".
            // In both cases price_new_temp is cleared, so checkInfo asks for the price to be
            // entered again before any cooperation mode can be published. Selecting it also clears
            // and collapses the percentage row.
            case R.id.tv_cooperation_1:
                price_new_temp = null;
                if (is_ZhanLv.equals("1")) {
                    is_ZhanLv = "0";
                    tv_cooperation_1.setCompoundDrawables(mDrawableNormal, null, null, null);
                    break;
                }
                is_ZhanLv = "1";
                etPercent.setText("");
                tv_cooperation_1.setCompoundDrawables(mDrawableChecked, null, null, null);
                tv_cooperation_2.setCompoundDrawables(mDrawableNormal, null, null, null);
                openUpLinearLayout(false, linear_cooperation_hint_2);
                break;
            // Option two also toggles, and the percentage row expands or collapses with it. Unlike
            // option one, it leaves price_new_temp as it is.
            case R.id.tv_cooperation_2:
                if (is_ZhanLv.equals("2")) {
                    is_ZhanLv = "0";
                    tv_cooperation_2.setCompoundDrawables(mDrawableNormal, null, null, null);
                    openUpLinearLayout(false, linear_cooperation_hint_2);
                    break;
                }
                is_ZhanLv = "2";
                tv_cooperation_2.setCompoundDrawables(mDrawableChecked, null, null, null);
                tv_cooperation_1.setCompoundDrawables(mDrawableNormal, null, null, null);
                openUpLinearLayout(true, linear_cooperation_hint_2);
                break;
            case R.id.ll_line_title://专线主题
                // Tapping the title row clears the marker dot for good and needs both provinces
                // chosen. It then asks the server for the sync flag and whether this is the first
                // title before opening the title editor.
                ActivityUtils.setLineRedPoint(false);
                v_hongdian.setVisibility(View.GONE);
                if (TextUtils.isEmpty(AreaFromSheng)) {
                    ToastUtils.showToast("请先选择出发地");
                    return;
                }
                if (TextUtils.isEmpty(AreaToSheng)) {
                    ToastUtils.showToast("请先选择到达地");
                    return;
                }
                showProgressDialog();
                HashMap<String, String> param = new HashMap<>();
                param.put("type", "checksyncallwlline");
                param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                HttpUtils.loadUrl("https://android.logistics-app.example/AddData.ashx",
                        param, new HttpUtils.CallBack2() {
                            @Override
                            public void success(String result) throws Exception {
                                dismissProgressDialog();
                                JSONObject jo = new JSONObject(result);
                                int sync = jo.optInt("syncallwlline", 0);
                                boolean first = jo.optBoolean("first", false);
                                // The default title is the departure city and county, then 到
                                // ("to"), the destination city and county, then 物流 ("logistics"),
                                // each shortened by the AreaUtils helpers.
                                String lineTitle = AreaUtils.resetShi(AreaFromShi) +
                                        AreaUtils.resetXian(AreaFromXian, false) + "到" +
                                        AreaUtils.resetShi(AreaToShi) +
                                        AreaUtils.resetXian(AreaToXian, false) + "物流";
                                startActivityForResult(new Intent(PublishLineActivity.this, LineTitleActivity.class)
                                        .putExtra("LINE_TITLE", lineTitle).putExtra("LINE_TITLE_FIRST", first)
                                        .putExtra("LINE_MSG", Tools.getString(tv_line_title.getText().toString())).putExtra("SYNC_LINE", sync), LINE_TITLE_OK);
                            }

                            @Override
                            public void fail() {
                                dismissProgressDialog();
                            }
                        });
                break;
            case R.id.tv_publish_line_price_rule://查看规则
                ActivityUtils.startAdPage(this, "运价优先规则", "http://m.logistics-app.example/Mobile/wtapp_help/yxgz.html");
                break;
        }
    }

    /**
     * Snapshot of paramsData taken in initData right after the loaded line passes checkInfo. It
     * stays null in new mode.
     */
    private Map<String, String> oldParamsData;

    /**
     * This returns true when every field captured at load time, except the title, still matches
     * the freshly built params. The caller then sends only a title update instead of a full edit.
     * If oldParamsData is null because the loaded line failed checkInfo, this returns false, so
     * the full edit is sent.
     */
    private boolean checkOldData() {
        if (oldParamsData != null) {
            // The first loop covers keys that existed at load time. The second catches keys added
            // later by checkInfo, such as xianlushuoming after the user types a description where
            // there was none.
            for (String key: oldParamsData.keySet()) {
                if (!"title".equals(key)) {
                    if (!TextUtils.equals(oldParamsData.get(key), paramsData.get(key))) {
                        return false;
                    }
                }
            }
            for (String key: paramsData.keySet()) {
                if (!"title".equals(key) && !oldParamsData.containsKey(key)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 提示错误信息
     */
    private String infoErrMsg = "";

    /**
     * 联系人信息
     */
    private boolean checkUserInfo(Map<String, String> paramsData) {
        if (TextUtilWT.isEmpty(etFromName.getText().toString())) {
            infoErrMsg = "请输入正确的出发地联系人姓名";
            KeyboardUtils.show(etFromName);
            return false;
        }
        paramsData.put("sender_Name", etFromName.getText().toString().trim());

        if (TextUtilWT.isEmpty(etFromPhone.getText().toString()) && TextUtilWT.isEmpty(etFromTelePhone.getText().toString())) {
            infoErrMsg = "出发地联系人手机号、固话至少填写一项";
            KeyboardUtils.show(etFromPhone);
            return false;
        } else if(!TextUtilWT.isEmpty(etFromPhone.getText().toString()) && !REUtils.isMobilePhoneNum(etFromPhone.getText().toString())){
            infoErrMsg = "请输入正确的出发地联系人手机号";
            KeyboardUtils.show(etFromPhone);
            return false;
        }
        paramsData.put("sender_Phone", etFromPhone.getText().toString().trim());

        if (!TextUtilWT.isEmpty(etFromTelePhone.getText().toString()) && !REUtils.isTelNum(etFromTelePhone.getText().toString())) {
            infoErrMsg = "请输入正确的出发地联系人固话";
            KeyboardUtils.show(etFromTelePhone);
            return false;
        }
        paramsData.put("sender_Tel", etFromTelePhone.getText().toString().trim());

        if (toAreaID == 0) {
            infoErrMsg = "请选择到达地";
            return false;
        }

        paramsData.put("to_area", toAreaID + "");
        // Province, city and county names are added only when the stored area has a province.
        // Otherwise these keys keep any earlier value.
        Area areaById = areaImpl.getAreaById(toAreaID);
        if (!TextUtilWT.isEmpty(areaById.getSheng())) {
            paramsData.put("ToProvince", areaById.getSheng());
            paramsData.put("ToCity", areaById.getShi());
            paramsData.put("ToArea", areaById.getXian());
        }
        if (TextUtilWT.isEmpty(ettoName.getText().toString())) {
            infoErrMsg = "请输入正确的到达地联系人姓名";
            KeyboardUtils.show(ettoName);
            return false;
        }
        paramsData.put("receiver_Name", ettoName.getText().toString().trim());
        if (TextUtilWT.isEmpty(ettoPhone.getText().toString()) && TextUtilWT.isEmpty(ettoTelePhone.getText().toString())) {
            infoErrMsg = "到达地联系人手机号、固话至少填写一项";
            KeyboardUtils.show(ettoPhone);
            return false;
        } else if (!TextUtilWT.isEmpty(ettoPhone.getText().toString()) && !REUtils.isMobilePhoneNum(ettoPhone.getText().toString())) {
            infoErrMsg = "请输入正确的到达地联系人手机号";
            KeyboardUtils.show(ettoPhone);
            return false;
        }
        paramsData.put("receiver_Phone", ettoPhone.getText().toString().trim());

        if (!TextUtilWT.isEmpty(ettoTelePhone.getText().toString()) && !REUtils.isTelNum(ettoTelePhone.getText().toString())) {
            infoErrMsg = "请输入正确的到达地联系人固话";
            KeyboardUtils.show(ettoTelePhone);
            return false;
        }
        paramsData.put("receiver_Tel", ettoTelePhone.getText().toString().trim());
        return true;
    }

    /**
     * Builds paramsData for a single line, stopping at the first invalid field with infoErrMsg
     * set. The order matters: endpoint and contacts come first, then time, frequency, cash
     * collection, insurance, receipt, description, cooperation, price, unit and title. Keys
     * written before a failure stay in the map.
     */
    public boolean checkInfo() {
        // 获取必要参数 params
        if (fromAreaID == 0) {
            infoErrMsg = "请选择出发地";
            return false;
        }
        paramsData.put("from_area", fromAreaID + "");
        Area areaById = areaImpl.getAreaById(fromAreaID);
        if (!TextUtilWT.isEmpty(areaById.getSheng())) {
            paramsData.put("FromProvince", areaById.getSheng());
            paramsData.put("FromCity", areaById.getShi());
            paramsData.put("FromArea", areaById.getXian());
        }
        if (!checkUserInfo(paramsData)) return false;

        String time = etTime.getText().toString().trim();
        if (!TextUtils.isEmpty(time)) {
            // A range typed with "day" selected is sent as multi-day: "2-5" with index 1 gives
            // speline_timetype "2". An empty time sends type "0" and no speline_time key.
            if (isShixiaoMatches(time) && timeType == 1) {
                paramsData.put("speline_timetype", "2");
            } else {
                paramsData.put("speline_timetype", timeType + "");
            }
            paramsData.put("speline_time", time);
        } else {
            paramsData.put("speline_timetype", "0");
        }

        String tranTime = etTime.getText().toString().trim();
        // Only multi-day mode checks the range format. An empty field passes this check, so the
        // time stays optional.
        if ("多天格式:2-5".equals(etTime.getHint())) {
            if (!matcher(tranTime) && !"".equals(etTime.getText().toString())) {
                infoErrMsg = "运输时效格式错误，正确格式为2-5";
                return false;
            }
        }

        if (etFrequencyDay.getText().toString().equals("")) {
            paramsData.put("fachepinlv", "0");
        } else {
            paramsData.put("fachepinlv", etFrequencyDay.getText().toString());
        }

        if (etFrequencyTime.getText().toString().equals("")) {
            paramsData.put("frequency_times", "0");
        } else {
            paramsData.put("frequency_times", etFrequencyTime.getText().toString());
        }

        // Turning cash collection off sends "0" for the type, fee and cycle. When it is on, the
        // fee must be non-empty and must not start or end with '.', and the cycle must be
        // non-empty.
        if (scMoney.isChecked()) {
            paramsData.put("speline_hktype", "1");
            if (TextUtils.isEmpty(etHandCharge.getText().toString().trim()) || !isDecimalNumberLegal(etHandCharge.getText().toString().trim())) { // 手续费
                infoErrMsg = "请输入代收手续费";
                return false;
            }
            paramsData.put("dshk_sxf", etHandCharge.getText().toString().trim());

            if (TextUtils.isEmpty(etAccountCycle.getText().toString().trim())) {// 结算周期
                infoErrMsg = "请输入结算周期";
                return false;
            }
            paramsData.put("dshk_jszq", etAccountCycle.getText().toString().trim());
        } else {
            paramsData.put("speline_hktype", "0");
            paramsData.put("dshk_sxf", "0");
            paramsData.put("dshk_jszq", "0");
        }

        if (scSavePrice.isChecked()) {
            if (TextUtils.isEmpty(etSaveOfcharge.getText().toString().trim()) || !isDecimalNumberLegal(etSaveOfcharge.getText().toString().trim())) {
                infoErrMsg = "请输入保价费率";
                return false;
            }
            paramsData.put("lightPriceMore", etSaveOfcharge.getText().toString().trim());
        } else {
            paramsData.put("lightPriceMore", "0");
        }

        // An unchecked receipt switch is sent as "-1"; setEdit only turns the switch on for values
        // above 0.
        if (scBackOrder.isChecked()) {
            if (TextUtils.isEmpty(etBackOrder.getText().toString().trim())) {
                infoErrMsg = "请输入回单费";
                return false;
            }
            paramsData.put("back_receipt", etBackOrder.getText().toString().trim());
        } else {
            paramsData.put("back_receipt", "-1");
        }

        if (!TextUtils.isEmpty(etOtherRequest.getText().toString().trim())) {
            paramsData.put("xianlushuoming", etOtherRequest.getText().toString().trim());
        }

        paramsData.put("is_ZhanLv", is_ZhanLv);
        if (is_ZhanLv.equals("2") && TextUtils.isEmpty(etPercent.getText())) {
            infoErrMsg = "请输入返佣比例";
            return false;
        }

        // Any cooperation mode needs price_new_temp to be set. That happens when the price screen
        // returns while in cooperation mode, or when the loaded line already had a price.
        price_new = translateList2String(weightList, lightList);
        if (!is_ZhanLv.equals("0")) {
            if (TextUtils.isEmpty(price_new_temp)) {
                infoErrMsg = "请重新填写完整的运输价格";
                return false;
            }
        }
        paramsData.put("price_new", price_new);

        if (is_ZhanLv.equals("1")) {
            if (lowestPrice.equals("面议")) {
                paramsData.put("min_price_agree", "");
            } else {
                paramsData.put("min_price_agree", lowestPrice);
            }
        } else {
            if (lowestPrice.equals("面议")) {
                paramsData.put("priceMore", "");
            } else {
                paramsData.put("priceMore", lowestPrice);
            }
        }

        if (!TextUtils.isEmpty(unit)) {
            paramsData.put("selec_danwei", unit);
        } else {
            paramsData.put("selec_danwei", "0");
        }
        // The title and sync flag are added last, so only a fully valid pass includes them. The
        // title-only edit reads them from this map.
        paramsData.put("title", Tools.getString(tv_line_title.getText().toString()));
        paramsData.put("syncallwlline", String.valueOf(syncallwlline));
        return true;
    }

    /**
     * Builds paramsDataMore for batch publishing with a transfer. It sends area names instead of
     * IDs, plus the raw transfer string. Area and transfer failures show a toast directly instead
     * of setting infoErrMsg.
     */
    private boolean paramsOk() {
        if (!checkUserInfo(paramsDataMore)) return false;

        if (!TextUtilWT.isEmpty(AreaFromSheng)) {
            paramsDataMore.put("FromProvince", AreaFromSheng);
            paramsDataMore.put("FromCity", AreaFromShi);
            paramsDataMore.put("FromArea", AreaFromXian);
        } else {
            showShortString("请选择出发地");
            return false;
        }

        if (!TextUtilWT.isEmpty(AreaToSheng)) {
            paramsDataMore.put("ToProvince", AreaToSheng);
            paramsDataMore.put("ToCity", AreaToShi);
            paramsDataMore.put("ToArea", AreaToXian);
        } else {
            showShortString("请选择到达地");
            return false;
        }

        if (!TextUtilWT.isEmpty(strTransferAreas)) {
            paramsDataMore.put("transitCitys", strTransferAreas);
        } else {
            showShortString("请选择中转城市");
            return false;
        }
        // The price-and-time section is hidden when the chosen transfer areas span more than one
        // city. In that case every time, frequency, description and price key is sent blank or
        // "0", so those fields are filled in later.
        if (llHideAll.getVisibility() == View.VISIBLE) {
            String tranTime = etTime.getText().toString().trim();
            switch (timeType) {
                case 0:
                    paramsDataMore.put("tranTimeUint", "小时");
                    break;
                case 1:
                    paramsDataMore.put("tranTimeUint", "天");
                    break;
                case 2:
                    // Only the ASCII hyphen or em-dash range format is accepted for multi-day. An
                    // empty time passes and is sent as an empty string.
                    if ("多天格式:2-5".equals(etTime.getHint().toString())) {
                        if (!matcher(tranTime) && !"".equals(etTime.getText().toString())) {
                            showShortString("运输时效格式错误，正确格式为2-5");
                            return false;
                        }
                    }
                    paramsDataMore.put("tranTimeUint", "多天");
                    break;
            }
            paramsDataMore.put("tranTime", tranTime);

            if (etFrequencyDay.getText().toString().equals("")) {
                paramsDataMore.put("frequency", "0");
            } else {
                paramsDataMore.put("frequency", etFrequencyDay.getText().toString().trim());
            }

            if (etFrequencyTime.getText().toString().equals("")) {
                paramsDataMore.put("FrequencyTimes", "0");
            } else {
                paramsDataMore.put("FrequencyTimes", etFrequencyTime.getText().toString());
            }

            // 线路说明
            if (!TextUtils.isEmpty(etOtherRequest.getText().toString().trim())) {
                paramsDataMore.put("info", etOtherRequest.getText().toString().trim());
            } else {
                paramsDataMore.put("info", "");
            }

            // Tiers use getWeightPrice's comma/dollar format here, unlike the price_new format
            // used by the single-line route.
            String weight = getWeightPrice(weightList);
            String light = getWeightPrice(lightList);
            // Units other than "0" and "1" add no weightUnit key.
            switch (unit) {
                case "0":
                    paramsDataMore.put("weightUnit", "公斤");
                    break;
                case "1":
                    paramsDataMore.put("weightUnit", "吨");
                    break;
            }
            paramsDataMore.put("weightPrice", weight);
            paramsDataMore.put("lightPrice", light);
            if (!TextUtils.isEmpty(lowestPrice)) {
                paramsDataMore.put("PriceMore", lowestPrice);
            } else {
                paramsDataMore.put("PriceMore", "0");
            }
        } else {
            paramsDataMore.put("tranTimeUint", "");
            paramsDataMore.put("tranTime","");
            paramsDataMore.put("frequency", "0");
            paramsDataMore.put("FrequencyTimes","0");
            paramsDataMore.put("info","");
            paramsDataMore.put("weightUnit", "");
            paramsDataMore.put("weightPrice", "");
            paramsDataMore.put("lightPrice", "");
            paramsDataMore.put("PriceMore", "0");
        }
        paramsDataMore.put("title", Tools.getString(tv_line_title.getText().toString()));
        paramsDataMore.put("syncallwlline", String.valueOf(syncallwlline));
        return true;
    }

    /**
     * Joins tiers as "weight,price" separated by "$". Example: rows (10, 2) and (20, 1.5) give
     * "10,2$20,1.5"; a null or empty list gives "".
     */
    private String getWeightPrice(ArrayList<TransportPrice> weightList) {
        String weightPrice = "";
        if (weightList != null && weightList.size() > 0) {
            for (int i = 0; i < weightList.size(); i++) {
                weightPrice += weightList.get(i).getWeight() + "," + weightList.get(i).getPrice();
                if (i != weightList.size() - 1) {
                    weightPrice += "$";
                }
            }
        }
        return weightPrice;
    }

    /**
     * 时间格式验证
     */
    private boolean matcher(String str) {
        Pattern MatchingX1 = Pattern.compile("^[0-9]{1,4}\\-[0-9]{1,4}$");
        Pattern MatchingX2 = Pattern.compile("^[0-9]{1,4}\u2014[0-9]{1,4}$");
        Matcher matcherX1 = MatchingX1.matcher(str);
        Matcher matcherX2 = MatchingX2.matcher(str);
        return matcherX1.matches() || matcherX2.matches();
    }

    public static final int REQUEST_AREA_CODE = 5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed child screens change nothing; every case below runs only on
        // RESULT_OK.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_AREA_CODE:
                break;
            case REQUEST_COAST_CODE:
                // This branch reads the extras without a null check on data. It replaces both tier
                // lists, the unit and the lowest price, then refreshes the summary.
                Bundle bundle = data.getExtras();
                lightList = bundle.getParcelableArrayList("lightList");
                weightList = bundle.getParcelableArrayList("weightList");
                price_new = translateList2String(weightList, lightList);
                // Only a price returned while in cooperation mode marks price_new_temp. A price
                // entered in mode "0" does not count once a cooperation mode is chosen later.
                if (!is_ZhanLv.equals("0")) {
                    price_new_temp = price_new;
                }
                LogUtils.LogEInfo(TAG, price_new);
                unit = bundle.getString("unit");
                lowestPrice = bundle.getString("priceMore");
                setShowPrice();
                break;
            case RESULT_FROM://出发地填充
                if (data == null) return;
                // The picker returns the area as a JSON string under "selectedArea", parsed with
                // fastjson. An ID of 0 counts as an invalid choice.
                mFrom = JSON.parseObject(data.getStringExtra("selectedArea"), Area.class);
                if (mFrom != null && mFrom.getId() != 0) {
                    fromAreaID = mFrom.getId();
                    AreaFromSheng = mFrom.getSheng();
                    AreaFromShi = mFrom.getShi();
                    AreaFromXian = mFrom.getXian();
                    AreaFromTown = mFrom.getTown();
                    // isHaveTown is true when either endpoint has a town. It is recomputed from
                    // both sides on each pick, because the other side may already carry a town.
                    isHaveTown = !(TextUtils.isEmpty(AreaToTown) && TextUtils.isEmpty(AreaFromTown));
                    tvFrom.setText(AreaUtils.formatAreaSpace(mFrom));
                    ll_from.setVisibility(View.VISIBLE);
                    // Fetches default contacts for the chosen area, then fills the route
                    // description from the loaded descriptions. This overwrites any text already
                    // typed.
                    mPresenter.getUserInfoByArea(mFrom, 124);
                    showLineMark();
                } else {
                    showShortString("所选地区无效");
                }
                break;
            case RESULT_TO://到达地址填充
                if (data != null) {
                    // A new destination clears the transfer selection, because the transfer picker
                    // is built from the destination's province, city and county.
                    showLayout(true);
                    strTransferAreas = "";
                    transfer.setText("");

                    mTo = JSON.parseObject(data.getStringExtra("selectedArea"), Area.class);
                    if (mTo != null && mTo.getId() != 0) {
                        toAreaID = mTo.getId();
                        AreaToSheng = mTo.getSheng();
                        AreaToShi = mTo.getShi();
                        AreaToXian = mTo.getXian();
                        AreaToTown = mTo.getTown();
                        isHaveTown = !(TextUtils.isEmpty(AreaToTown) && TextUtils.isEmpty(AreaFromTown));
                        tvTo.setText(AreaUtils.formatAreaSpace(mTo));
                        ll_to.setVisibility(View.VISIBLE);
                        mPresenter.getUserInfoByArea(mTo, 123);
                        showLineMark();
                    } else {
                        showShortString("所选地区无效");
                    }
                }
                break;
            case ADD_TRANSFER_OK: //添加中转站
                if (requestCode == ADD_TRANSFER_OK && resultCode == RESULT_OK) {
                    String res = data.getStringExtra("result");
                    LogUtils.LogEInfo("zhefu_area_back", " result = " + res);
                    String areaTemp = "";
                    if (res != null) {
                        strTransferAreas = res;
                        // The result is a list-like string. Brackets and quotes are removed,
                        // entries are split on ',' and each entry on '-', with index 1 the city
                        // and index 2 the county. "全部" becomes "全" plus the city without 市, "市辖区"
                        // becomes the shortened city, and anything else keeps the county. Example:
                        // entries "P-C市-D" and "P-C市-全部" give "D,全C".
                        res = res.replaceAll("\\[|\\]", "").
                                replaceAll("\"", "");
                        String[] transferAreas = res.split(",");
                        if (transferAreas.length > 1) {
                            String temp = transferAreas[0].split("-")[1];
                            int i = 0;
                            for (int k = 0; k < transferAreas.length; k++) {
                                // i counts the entries whose city differs from the first entry's
                                // city. Any difference hides the price-and-time section and
                                // explains that pricing is completed later.
                                if (!transferAreas[k].split("-")[1].equals(temp)) {
                                    i++;
                                }
                                if (transferAreas[k].split("-")[2].equals("全部")) {
                                    areaTemp += "全" + transferAreas[k].split("-")[1].replace("市", "");
                                } else if (transferAreas[k].split("-")[2].equals("市辖区")) {
                                    areaTemp += AreaUtils.resetShi(transferAreas[k].split("-")[1]);
                                } else
                                    areaTemp += transferAreas[k].split("-")[2];

                                if (k != transferAreas.length - 1) {
                                    areaTemp += ",";
                                }
                            }
                            if (i != 0) {
                                new DialogCommon(PublishLineActivity.this, "", "线路发布成功后，可以在[管理专线]页面完善运价信息", "", "知道了", 1, null).show();
                                llHideAll.setVisibility(View.GONE);
                            } else {
                                showLayout(false);
                            }
                        } else if ((transferAreas.length == 1) && !TextUtilWT.isEmpty(transferAreas[0])) {
                            if (res.split("-")[2].equals("全部")) {
                                areaTemp += "全" + res.split("-")[1].replace("市", "");
                            } else if (res.split("-")[2].equals("市辖区")) {
                                areaTemp += AreaUtils.resetShi(res.split("-")[1]);
                            } else areaTemp += res.split("-")[2];
                            showLayout(false);
                        } else {
                            showLayout(true);
                        }
                        transfer.setText(areaTemp);
                    }

                    // The transfer tip is shown only when a summary was produced. If the result
                    // string is null, the previous summary stays.
                    if (!TextUtils.isEmpty(transfer.getText().toString().trim())) {
                        tv_zz_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_zz_tip.setVisibility(View.GONE);
                    }
                }
                break;
            case ADD_WEBSITE_OK:
                mPresenter.initWebSiteList();
                break;
            case LINE_TITLE_OK:
                if (data != null) {
                    // Keeps the sync flag and the title chosen in LineTitleActivity; both are sent
                    // with the next publish.
                    syncallwlline = data.getIntExtra("SYNC_LINE", 0);
                    tv_line_title.setText(data.getStringExtra("LINE_TITLE"));
                }
                break;
        }
    }

    /**
     * 根据出发地、到达地获取线路说明
     */
    private void showLineMark() {
        if (!TextUtils.isEmpty(AreaFromSheng)
                && !TextUtils.isEmpty(AreaFromShi)
                && !TextUtils.isEmpty(AreaToShi)) {
            String text = mPresenter.getLineMark(AreaFromSheng, AreaFromShi, AreaToShi);
            etOtherRequest.setText(text);
        }
    }

    /**
     * Makes the price-and-time section visible. In either case the llHide and llCooperation
     * sections are hidden.
     */
    private void showLayout(boolean is) {
        llHideAll.setVisibility(View.VISIBLE);
        if (is) {
            llHide.setVisibility(View.GONE);
            llCooperation.setVisibility(View.GONE);
        } else {
            llCooperation.setVisibility(View.GONE);
            llHide.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first tier of each list. Example: with unit "1" and a first weight tier (10,
     * 200), the text starts "重货价10吨以上\t200元/吨\t". If both lists are empty, the panel is left as it
     * was.
     */
    private void setShowPrice() {
        StringBuffer price = new StringBuffer();
        if (weightList != null && weightList.size() > 0) {
            TransportPrice transportPrice = weightList.get(0);
            price.append("重货价");

            if ("0".equals(unit)) {
                price.append(transportPrice.getWeight() + "公斤以上\t" + transportPrice.getPrice() + "元/公斤\t");
            } else
                price.append(transportPrice.getWeight() + "吨以上\t" + transportPrice.getPrice() + "元/吨\t");
        }
        if (lightList != null && lightList.size() > 0) {
            TransportPrice transportPrice = lightList.get(0);
            price.append("轻货价");
            price.append(transportPrice.getWeight() + "立方以上\t" + transportPrice.getPrice() + "元/立方");
        }
        if (price.length() != 0) {
            rlAddPrice.setVisibility(View.GONE);
            llPriceInfo.setVisibility(View.VISIBLE);
            tvPriceLight.setText(price.toString());
        }
    }

    /**
     * Resets the form for a new line. Unchecking the cooperation switch fires onCheckedChanged
     * only if it was checked, and that is what resets the mode and percentage.
     */
    private void clear() {
        checkValue = "";
        fromAreaID = 0;
        tvFrom.setText("");
        toAreaID = 0;
        tvTo.setText("");
        etTime.setText("");
        transfer.setText("");
        spTimeType.setSelection(0);

        if (scMoney.isChecked()) {
            etHandCharge.setText("");
            etAccountCycle.setText("");
            scMoney.setChecked(false);
        }
        if (scSavePrice.isChecked()) {
            etSaveOfcharge.setText("");
            scSavePrice.setChecked(false);
        }
        if (scBackOrder.isChecked()) {
            etBackOrder.setText("");
            scBackOrder.setChecked(false);
        }
        etOtherRequest.setText("");

        if (rlAddPrice.getVisibility() == View.GONE) {
            tvPriceLight.setText("");
            llPriceInfo.setVisibility(View.GONE);
            rlAddPrice.setVisibility(View.VISIBLE);
        }

        if (lightList != null) {
            lightList.clear();
        }
        if (weightList != null) {
            weightList.clear();
        }
        sc_cooperation.setChecked(false);
        tv_cooperation_1.setCompoundDrawables(mDrawableNormal, null, null, null);
        tv_cooperation_2.setCompoundDrawables(mDrawableNormal, null, null, null);
        openUpLinearLayout(false, linear_cooperation_hint_1);
    }

    /**
     * Each switch expands or collapses its own detail section through openUpLinearLayout. This
     * also runs when the code calls setChecked, for example in setEdit and clear.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_publish_line_save_price:
                // 保价费率
                openUpLinearLayout(isChecked, llSavePrice);
                break;
            case R.id.sc_publish_line_back_order:
                // 是否支持回单
                openUpLinearLayout(isChecked, llBackOrder);
                break;
            case R.id.sc_publish_line_get_money:
                // 代收货款
                openUpLinearLayout(isChecked, llMoney);
                break;
            case R.id.sc_cooperation:
                // 合作模式开关
                if (!isChecked) {
                    // Turning cooperation off returns to mode "0" and clears the percentage and
                    // both option icons.
                    is_ZhanLv = "0";
                    translateList2String(weightList, lightList);
                    etPercent.setText("");
                    tv_cooperation_1.setCompoundDrawables(mDrawableNormal, null, null, null);
                    tv_cooperation_2.setCompoundDrawables(mDrawableNormal, null, null, null);
                }
                openUpLinearLayout(isChecked, linear_cooperation_hint_1);
                break;
        }
    }

    /**
     * 是否为正确的小数格式（不能以.开头或结尾）
     *
     * @param str 源数据
     * @return 结果
     */
    private boolean isDecimalNumberLegal(String str) {
        return !(str.startsWith(".") || str.endsWith("."));
    }

    /**
     * 将list转化为运价字符串
     */
    private String translateList2String(List<TransportPrice> list_weight, List<TransportPrice> list_light) {
        StringBuilder stringBuilderW = new StringBuilder();
        StringBuilder stringBuilderL = new StringBuilder();
        StringBuilder stringBuilderANDL = new StringBuilder();
        if (list_weight != null) {
            if (list_weight.size() == 0) {
                stringBuilderW.append("");
            } else {
                for (int i = 0; i < list_weight.size(); i++) {
                    if (i > 0) {
                        stringBuilderW.append("o");
                    }
                    if (!TextUtils.isEmpty(list_weight.get(i).getPrice()) && !TextUtils.isEmpty(list_weight.get(i).getWeight())) {
                        stringBuilderW.append(list_weight.get(i).getWeight());
                        stringBuilderW.append("|");
                        stringBuilderW.append(list_weight.get(i).getPrice());
                    }
                    if (is_ZhanLv.equals("1")) {
                        stringBuilderW.append("|");
                        stringBuilderW.append(list_weight.get(i).getPriceAgree());
                    }
                }
                stringBuilderANDL.append(stringBuilderW);
            }
        }
        if (is_ZhanLv.equals("2")) {
            stringBuilderANDL.append("|");
            stringBuilderANDL.append(etPercent.getText());
        }
        if (list_light != null) {
            if (list_light.size() == 0) {
                stringBuilderL.append("");
            } else {
                stringBuilderL.append("s");
                for (int i = 0; i < list_light.size(); i++) {
                    if (i > 0) {
                        stringBuilderL.append("o");
                    }
                    if (!TextUtils.isEmpty(list_light.get(i).getWeight()) || !TextUtils.isEmpty(list_light.get(i).getPrice())) {
                        stringBuilderL.append(list_light.get(i).getWeight());
                        stringBuilderL.append("|");
                        stringBuilderL.append(list_light.get(i).getPrice());
                    }
                    if (is_ZhanLv.equals("1")) {
                        stringBuilderL.append("|");
                        stringBuilderL.append(list_light.get(i).getPriceAgree());
                    }
                }
                stringBuilderANDL.append(stringBuilderL);
            }
            if (is_ZhanLv.equals("2")) {
                stringBuilderANDL.append("|");
                stringBuilderANDL.append(etPercent.getText());
            }
        }
        return stringBuilderANDL.toString();
    }

    /**
     * 时间格式验证
     */
    private boolean isShixiaoMatches(String time) {
        Pattern pattern = Pattern.compile("^\\d{1,4}-\\d{1,4}$");
        Matcher timeMatcher = pattern.matcher(time);
        return timeMatcher.matches();
    }

    @Override
    public void onPublishSuccess() {
        // Reports success to the caller and posts EVENT_FLAG_FLUSH_LINE so line lists can refresh.
        // A batch publish shows a "queued" toast instead of "published". It then opens
        // MainActivity on the goods tab before finishing.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new EventMsg("EVENT_FLAG_FLUSH_LINE", ""));
        showShortString(TextUtils.isEmpty(transfer.getText().toString().trim()) ? "发布成功" : "提交成功，开始排队发布");
        startActivity(new Intent(this, MainActivity.class).putExtra("RADIO", R.id.rb_goods));
        finish();
    }

    // 修改成功
    @Override
    public void onEditSuccess() {
        // Edits return to the caller directly, without opening MainActivity.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new EventMsg("EVENT_FLAG_FLUSH_LINE", ""));
        showShortString("修改成功");
        finish();
    }

    @Override
    public void showNoPermission() {
        // Offers the membership screen when the presenter reports that publishing is not allowed.
        // Cancelling only closes the dialog.
        showDialog("温馨提示", "您还没有开通会员，不能发布专线，是否立刻开通？",
                1, "取消", "确定", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        startActivity(new Intent(PublishLineActivity.this, OpenVipActivity.class));
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });
    }

    @Override
    public void initWebSiteList(List<WebSite> webSiteList) {
        // Builds two parallel arrays, display names and area IDs, with the same index per website.
        // The website dialog relies on this to map a tapped position back to an ID.
        arrWebSite = new String[webSiteList.size()];
        arrWebSiteID = new int[webSiteList.size()];
        for (int i = 0; i < webSiteList.size(); i++) {
            WebSite webSite = webSiteList.get(i);
            arrWebSite[i] = AreaUtils.formatAreaSpace(webSite.getArea());
            arrWebSiteID[i] = webSite.getArea();
        }
    }

    @Override
    public void showWebSiteList() {
        // A null array means the list callback has not run yet, so the user is asked to add a
        // website.
        if (arrWebSite == null) {
            showShortString("请先添加网点");
        } else {
            // The dialog is built once and reused. Later calls close it if it is showing and open
            // it otherwise, then refresh the adapter with the current selection. Picking a row
            // sets the departure ID and label.
            if (mDialogOption == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.insure_dialog, null);
                View ivBack = view.findViewById(R.id.iv_dialog_back);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogOption.dismiss();
                    }
                });
                TextView tvTitle = view.findViewById(R.id.tv_insure_dialog_title);
                tvTitle.setText("我的网点");
                RecyclerView lvOption = view.findViewById(R.id.recycler_view);
                lvAdapter = new DialogRvAdapter(arrWebSite, this, 2);
                lvAdapter.setOnItemClickListener(new DialogRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String str, int position) {
                        fromAreaID = arrWebSiteID[position];
                        checkValue = str;
                        tvFrom.setText(str);
                        mDialogOption.dismiss();
                    }
                });
                lvOption.setAdapter(lvAdapter);
                lvOption.setLayoutManager(new LinearLayoutManager(this));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setCancelable(true);
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The key listener returns true for every key, so the dialog handles back
                        // itself and dismisses on the first back press.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0
                                && event.getAction() == KeyEvent.ACTION_DOWN) {
                            mDialogOption.dismiss();
                        }
                        return true;
                    }
                });
                mDialogOption = builder.show();
            } else {
                if (mDialogOption.isShowing()) {
                    mDialogOption.dismiss();
                } else {
                    mDialogOption.show();
                }
                lvAdapter.setData(arrWebSite, checkValue, 2);
            }
        }
    }

    private DialogRvAdapter lvAdapter;

    @Override
    public void toPublishWebSite() {
        startActivityForResult(new Intent(this, PublishWebSiteActivity.class), ADD_WEBSITE_OK);
    }

    @Override
    public void setFromUserInfo(SpelineGetUserInfo data) {
        // The text is set inside runOnUiThread, so the presenter may call this from any thread.
        // Missing values become empty strings through getStringEmpty.
        runOnUiThread(() -> {
            etFromName.setText(TextUtilWT.getStringEmpty(data.getLianxiren()));
            etFromPhone.setText(TextUtilWT.getStringEmpty(data.getShouji()));
            etFromTelePhone.setText(TextUtilWT.getStringEmpty(data.getDianhua()));
        });
    }

    @Override
    public void setToUserInfo(SpelineGetUserInfo data) {
        runOnUiThread(() -> {
            ettoName.setText(TextUtilWT.getStringEmpty(data.getLianxiren()));
            ettoPhone.setText(TextUtilWT.getStringEmpty(data.getShouji()));
            ettoTelePhone.setText(TextUtilWT.getStringEmpty(data.getDianhua()));
        });
    }

    @Override
    public void flushTransit(ShowTransitBean stb) {
        // The queue count arrives here, which unblocks the transfer picker in onClick.
        sendCount = stb.getSendCount();
        // The transfer row is hidden when the server says not to show it. Otherwise it appears
        // only for a new line or a home-page entry, so an edit opened with extras keeps whatever
        // the layout sets.
        if (!stb.isShow()) {
            flPublishTransfer.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else if (getIntent().getExtras() == null || isHome) {
            flPublishTransfer.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Forwards the pause and resume to the recognizer so it can follow the activity lifecycle.
        // Before the first voice request it is null.
        if(dicate!=null){
            dicate.onPauseCall();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(dicate!=null){
            dicate.onResumeCall();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any reason message still queued, so the handler does not touch the tip views after
        // the activity is destroyed.
        mHandler.removeMessages(0);
        if (dicate != null) {
            dicate.onDestroyCall();
        }
    }

    /**
     * Gives the field focus first, because showSoftInput works on the focused view.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
