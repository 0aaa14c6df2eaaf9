/*
 * Shows the signed-in user's personal page: profile, membership status, counts, sign-in button,
 * phone-verification panel and shortcuts to other screens. onCreateView binds views, builds the
 * photo-choice sheet, loads data and wires listeners, in that order. onResume reloads the user
 * from the server and then calls getCollection, which both requests membership figures and
 * refreshes the labels built from the cached user. Network callbacks pass results to mHandler,
 * whose messages update views and close the progress dialog. Avatar changes go from a camera or
 * gallery result through compression and a Base64 upload to a Glide reload. Phone verification
 * goes through an external check screen, a code request with a 60-second countdown, and a submit
 * call.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.WXTDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MineMenuRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AliActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.CooperationApplyActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.CouponActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.FindErrorActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.ImageNewShowActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.MyCollectionActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.MyTaskActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.NewMessageActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.PosterStyleActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.SetUpActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.XianSuoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.RechargeNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser;
import com.velmenex.asproject.wutonglogics.entity.bean.MineCollectBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.CircleTransform;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import io.dcloud.uniplugin.activity.VideoManageActivity;
import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Implements OnClickListener so that most views on the page, and the buttons of the photo sheet,
 * share the one onClick switch keyed by view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the camera capture started in takePhotos; onActivityResult matches it to
     * compress and upload the file written to file_path.
     */
    public static final int REQUEST_CAMERA = 7;//拍照
    /**
     * Request code for the gallery pick; its result is resolved to a file path through the media
     * store before upload.
     */
    public static final int REQUEST_PICTURE = 6;
    /**
     * Handler codes for the membership info request in getCollection; their values differ from the
     * verification codes below, so one switch in mHandler can serve both.
     */
    private static final int GET_WXT_INFO_SUCCESS = 33;
    private static final int GET_WXT_INFO_FAILED = 34;

    /**
     * Caches the certification tip text fetched in setState; the request is made only while this
     * is still empty.
     */
    private String showTips;//提示

    private BottomDialog dialog;
    private View view;
    private ImageView imgPoint;

    private RecyclerView mRecyclerView;
    private MineMenuRecyclerAdapter mAdapter;
    private TextView tvCurrentVersion;
    private LinearLayout llCompleteInfo, llNewMessage, llMyCollection, llRecharge, llPartner, llChongZhi, llSheZhi;
    private FrameLayout flMessage, fl_tips;

    private TextView tvAccount, tvType, tvState, tvCollection, tvMessage, tvPx, tv_sign, tvCollectCount, tvVipYears, tvWuLiuBi,
            tvTip, tvWLBBay, tvJoinWXT, tvCallService, tvYouHuiQuan;

    private EditText etPhone, etCode;
    private AreaImpl areaImpl = new AreaImpl();

    private LinearLayout llCompleteInfoParent;

    private LinearLayout linearCheckTell;
    private CheckBox cbCodeState;
    private ImageView imgHeader, ivUnreadIcon, imgMsg;
    private LinearLayout ll_coupon, ll_video, ll_yixiangxiansuo, llXingXiang, llShouCang, llBangZhu, llJoinWXT, llYouHui;
    private LinearLayout llYaoQing, llShengji;
    private RelativeLayout rlVIP;

    /**
     * isWxtVip is 1 or 0 as set from the membership response, and it gates the coupon and video
     * entries. moreTime holds the seconds left in the code countdown and is reset to 60 by
     * startTimer.
     */
    private int isWxtVip, moreTime = 60;//是否是会员 、验证码倒计时
    /**
     * what values for mHandler: the countdown tick, the result of the code request and the result
     * of the phone check.
     */
    private final int CHANGE_TIME = 0, GET_CODE_SUCCESS = 2, GET_CODE_FAILED = 3, GET_VERIFY_FAILED = 4
            , GET_VERIFY_SUCCESS = 5;

    /**
     * Sent as msgType with each code request; it starts at "1" and becomes "2" once a countdown
     * runs out, so a resend uses the second value.
     */
    private String msgType = "1";//获取验证码方式
    /**
     * file_path is the local image shown in the header after a successful upload; headImg holds a
     * generated name for the same picture.
     */
    private String file_path, headImg;

    private ICollectionModule collectionModule;
    /**
     * isShowTips is cleared when the user taps the tips bar or the complete-info row, which keeps
     * the bar hidden for this fragment instance. isIntentClue comes from
     * updateCurrentUserIntentClueState and decides whether the clue screen opens or a membership
     * dialog appears.
     */
    private boolean isNeedRefresh = false, isShowTips = true, isIntentClue = false;

    /**
     * Created with no looper argument, so it is bound to the thread that builds the fragment; the
     * background callbacks post here because they must not touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every message closes the progress dialog first, whatever the outcome. This is how
            // both the code request and the verification submit end their loading state.
            dismissProgressDialog();
            switch (msg.what) {
                // The code request failed: the button is re-enabled and unchecked so the user can
                // try again, and the server or network message is shown.
                case GET_CODE_FAILED:
                    cbCodeState.setClickable(true);
                    cbCodeState.setChecked(false);
                    cbCodeState.setText("获取验证码");
                    showShortString((String) msg.obj);
                    break;
                case GET_CODE_SUCCESS:
                    // Success starts the countdown, which keeps the button unclickable until it
                    // ends.
                    startTimer();
                    showShortString("耐心等待验证码");
                    break;

                case GET_VERIFY_FAILED:
                    showShortString((String) msg.obj);
                    break;

                case GET_VERIFY_SUCCESS:
                    showShortString("验证成功");
                    // A verified phone no longer needs the panel, so it is hidden at once without
                    // waiting for the user record to refresh.
                    linearCheckTell.setVisibility(View.GONE);
                    break;
                // Sent once a second by the startTimer thread. While time remains, the button
                // shows the seconds left; at zero it is re-enabled and msgType switches to "2".
                case CHANGE_TIME:
                    if (moreTime > 0) {
                        cbCodeState.setText(moreTime + "S后重新发送");
                    } else {
                        msgType = "2";
                        cbCodeState.setClickable(true);
                        cbCodeState.setChecked(false);
                        cbCodeState.setText("获取验证码");
                    }
                    break;

                case GET_WXT_INFO_SUCCESS:
                    MineCollectBean mineCollectBean = (MineCollectBean) msg.obj;
                    tvVipYears.setText(mineCollectBean.getVipYear() + "");

                    // With more than 30 days left, the number between "余" and "天" in the tip is
                    // drawn at 12dp in a brown tone. For a tip such as "剩余45天", indexOf("余")+1 is
                    // 2 and indexOf("天") is 4, so both spans cover "45".
                    if (mineCollectBean.getVipSurplusDays() > 30) {
                        String tip = mineCollectBean.getTip();

                        SpannableStringBuilder builder = new SpannableStringBuilder(tip);

                        AbsoluteSizeSpan ssc = new AbsoluteSizeSpan(12, true);

                        ForegroundColorSpan fsc = new ForegroundColorSpan(Color.parseColor("#7D5C2C"));

                        builder.setSpan(ssc, tip.indexOf("余") + 1, tip.indexOf("天"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(fsc, tip.indexOf("余") + 1, tip.indexOf("天"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvTip.setText(builder);
                    } else {
                        tvTip.setText(mineCollectBean.getTip() + "");
                    }

                    tvCollectCount.setText(mineCollectBean.getCollectCount() + "个");

                    tvWuLiuBi.setText(mineCollectBean.getScoreAll());//物流币

                    // A value of 0 shows the coupon row; any other value hides it.
                    int couponblacklist = mineCollectBean.getCouponblacklist();
                    ll_coupon.setVisibility(couponblacklist == 0 ? View.VISIBLE : View.GONE);

                    // Membership decides which one of the join banner and the member card is
                    // visible, and sets isWxtVip for later click handling.
                    boolean isVip = mineCollectBean.isIsVip();

                    if (isVip) {
                        isWxtVip = 1;
                        llJoinWXT.setVisibility(View.GONE);
                        rlVIP.setVisibility(View.VISIBLE);
                    } else {
                        isWxtVip = 0;
                        llJoinWXT.setVisibility(View.VISIBLE);
                        rlVIP.setVisibility(View.GONE);
                    }

                    // The coupon count is restyled bold at 20dp on every successful response
                    // before its number is written.
                    tvYouHuiQuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    tvYouHuiQuan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvYouHuiQuan.setText(mineCollectBean.getCouponNum() + "");

                    // infoCount arrives as text and is parsed; any count above zero shows the
                    // unread dot on the message icon, and zero hides it.
                    if (Integer.parseInt(mineCollectBean.getInfoCount()) > 0) {
                        ivUnreadIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivUnreadIcon.setVisibility(View.GONE);
                    }

                    break;

                // When the info request fails, the page falls back to the non-member layout: join
                // banner shown, member card hidden.
                case GET_WXT_INFO_FAILED:
                    llJoinWXT.setVisibility(View.VISIBLE);
                    rlVIP.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public MineFragment() {
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound first because initDialog, initData and setListener all use the fields
        // that initView fills, including user, which initView reads from WTUserManager.
        view = inflater.inflate(R.layout.fragment_mine, null);
        initView();
        initDialog();
        initData();
        setListener();
        return view;
    }

    @Override
    protected void initView() {
        // Both this link and the WXTDialog callback below place a call through PhoneUtils to the
        // same fixed number.
        tvCallService = (TextView) getChildView(view, R.id.call_service);
        tvCallService.setOnClickListener(v -> PhoneUtils.callPhone(requireActivity(), "4000000000"));

        imgPoint = (ImageView) getChildView(view, R.id.img_message_point);

        llCompleteInfoParent = (LinearLayout) getChildView(view, R.id.ll_complete_info_parent);
        mRecyclerView = (RecyclerView) getChildView(view, R.id.rv_fragment_mine_menu);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        fl_tips = (FrameLayout) getChildView(view, R.id.fl_tips);

        llCompleteInfo = (LinearLayout) getChildView(view, R.id.ll_complete_info);
        llNewMessage = (LinearLayout) getChildView(view, R.id.ll_fragment_mine_new_message);
        llMyCollection = (LinearLayout) getChildView(view, R.id.ll_fragment_mine_my_collection);
        llRecharge = (LinearLayout) getChildView(view, R.id.ll_fragment_mine_recharge);
        tvAccount = (TextView) getChildView(view, R.id.tv_fragment_mine_account);
        tvType = (TextView) getChildView(view, R.id.tv_fragment_mine_name_type);
        tvState = (TextView) getChildView(view, R.id.tv_fragment_mine_state);
        tvPx = (TextView) getChildView(view, R.id.tv_fragment_mine_px);
        tvCollection = (TextView) getChildView(view, R.id.tv_collection_count);
        tvMessage = (TextView) getChildView(view, R.id.tv_message_count);
        imgHeader = (ImageView) getChildView(view, R.id.img_header);
        linearCheckTell = (LinearLayout) getChildView(view, R.id.linear_check_tell);

        // The back icon opens the login screen rather than leaving the fragment.
        getChildView(view, R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), LoginNewActivity.class));
            }
        });

        etPhone = (EditText) getChildView(view, R.id.et_register_phone);
        etCode = (EditText) getChildView(view, R.id.et_register_verify_code);
        cbCodeState = (CheckBox) getChildView(view, R.id.cb_register_verify_code);
        // Tapping the code button checks the phone format and then opens AliActivity with request
        // code 20. The code itself is requested only when that screen returns flag true in
        // onActivityResult. The CheckBox toggles itself on tap, so an invalid number unchecks it
        // again.
        view.findViewById(R.id.cb_register_verify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (REUtils.isMobilePhoneNum(etPhone.getText().toString())) {

                    Intent intent = new Intent(getContext(), AliActivity.class);
                    startActivityForResult(intent, 20);

                } else {
                    showShortString("请填写正确的手机号");
                    cbCodeState.setChecked(false);
                }
            }
        });

        // Submitting passes the phone and the entered code to getVerify.
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerify();
            }
        });

        tvJoinWXT = (TextView) getChildView(view, R.id.tv_join_wxt);
        tvJoinWXT.setOnClickListener(this);

        tvVipYears = (TextView) getChildView(view, R.id.tv_vip_years);
        tvTip = (TextView) getChildView(view, R.id.tv_tip);
        tv_sign = (TextView) getChildView(view, R.id.tv_sign);
        tvCollectCount = (TextView) getChildView(view, R.id.tv_collect_count);//收藏夹

        tvWuLiuBi = (TextView) getChildView(view, R.id.tv_wlb_count);
        tvWLBBay = (TextView) getChildView(view, R.id.tv_bay_more);
        // The "buy more" link only shows the WXTDialog built further down; that dialog's confirm
        // action places the service call.
        tvWLBBay.setOnClickListener(view -> wxtDialog.show());

        tvYouHuiQuan = (TextView) getChildView(view, R.id.tv_youhui);

        flMessage = (FrameLayout) getChildView(view, R.id.fl_mine_message);
        imgMsg = (ImageView) getChildView(view, R.id.tv_news);

        ivUnreadIcon = (ImageView) getChildView(view, R.id.iv_news_unread);
        llJoinWXT = (LinearLayout) getChildView(view, R.id.ll_join_wxt);//开通物信通
        rlVIP = (RelativeLayout) getChildView(view, R.id.rl_vip);
        rlVIP.setOnClickListener(this);

        llJoinWXT.setOnClickListener(this);
        ll_video = (LinearLayout) getChildView(view, R.id.ll_video);
        ll_video.setOnClickListener(this);
        ll_coupon = (LinearLayout) getChildView(view, R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);
        ll_yixiangxiansuo = (LinearLayout) getChildView(view, R.id.ll_yixiangxiansuo);
        ll_yixiangxiansuo.setOnClickListener(this);

        llXingXiang = (LinearLayout) getChildView(view, R.id.ll_xingxaing);
        llXingXiang.setOnClickListener(this);

        llShouCang = (LinearLayout) getChildView(view, R.id.ll_shoucang);
        llShouCang.setOnClickListener(this);

        llYaoQing = (LinearLayout) getChildView(view, R.id.ll_yaoqing);
        llPartner = (LinearLayout) getChildView(view, R.id.ll_partner);
        llYaoQing.setOnClickListener(this);
        llPartner.setOnClickListener(this);

        llBangZhu = (LinearLayout) getChildView(view, R.id.ll_bangzhu);
        llBangZhu.setOnClickListener(this);

        llSheZhi = (LinearLayout) getChildView(view, R.id.ll_shezhi);
        llSheZhi.setOnClickListener(this);
        llShengji = (LinearLayout) getChildView(view, R.id.ll_shengji);
        llShengji.setOnClickListener(this);

        view.findViewById(R.id.ll_hb).setOnClickListener(this);

        // Built here in initView, so the dialog exists before the link above can be tapped once
        // the view is shown.
        wxtDialog = new WXTDialog(getContext(), R.style.base_dialog);
        wxtDialog.setOnCickListener(() -> PhoneUtils.callPhone(requireActivity(), "4000000000"));

        // user is the snapshot read by initData, getCollection and the request methods;
        // updateCurrentUser replaces it after a server refresh.
        user = WTUserManager.INSTANCE.getCurrentUser();

        llChongZhi = (LinearLayout) getChildView(view, R.id.ll_chongzhi);
        llChongZhi.setOnClickListener(this);
        llYouHui = (LinearLayout) getChildView(view, R.id.ll_youhui);
        llYouHui.setOnClickListener(this);

        tvCurrentVersion = (TextView) getChildView(view, R.id.tv_mine_current_version);

    }

    /**
     * Reads the current user from WTUserManager each time, not the cached field, so a sign-in
     * saved by the sign callbacks shows at once. An IsSignIn of "0" means already signed: grey
     * text and the signed label. Any other value shows the dark sign label. Errors such as no
     * current user are only printed.
     */
    private void flushSign() {
        try {
            tv_sign.setText(
                    "0".equals(WTUserManager.INSTANCE.getCurrentUser().getIsSignIn())
                            ? "已签到"
                            : "签到");

            tv_sign.setTextColor(getResources().getColor(
                    "0".equals(WTUserManager.INSTANCE.getCurrentUser().getIsSignIn())
                            ? R.color.black7E7E88
                            : R.color.black333848
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-checks the sign label each time the fragment is shown again after being hidden, as
     * happens when tabs are switched with show and hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            flushSign();
        }
    }

    /**
     * Listeners for views bound in initView that were not wired there directly; all of them route
     * to onClick.
     */
    private void setListener() {
        fl_tips.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        llCompleteInfo.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llNewMessage.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        imgHeader.setOnClickListener(this);
        flMessage.setOnClickListener(this);

    }

    /**
     * Called from onCreateView and again at the start of every onActivityResult, so it rebuilds
     * the adapter and re-requests collection data each time. It needs user to be set.
     */
    @Override
    protected void initData() {
        // The header is loaded only when a URL exists; otherwise the layout's own image stays.
        if (user.getImg_header() != null) {
            Glide.with(getContext())
                    .load(user.getImg_header())
                    .placeholder(R.drawable.icon_complete_info_head)
                    .transform(new CircleTransform(getContext()))
                    .into(imgHeader);
        }

        // Area is an id string. It is parsed to look up the city, and when that city name lacks
        // "郑州" the partner row is hidden. An empty area leaves the row visible.
        if (!TextUtils.isEmpty(user.getArea()) &&
                !areaImpl.getAreaById(Integer.parseInt(user.getArea())).getShi().contains("郑州")) {
            llPartner.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(user.getArea()) &&
                !areaImpl.getAreaById(Integer.parseInt(user.getArea())).getShi().contains("郑州")) {
            llPartner.setVisibility(View.GONE);
        }

        // Menu clicks pass the adapter position to toActivity, which maps positions 0 to 5 to
        // screens.
        mAdapter = new MineMenuRecyclerAdapter(mActivity);
        mAdapter.setOnMenuItemClickListener(new MineMenuRecyclerAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toActivity(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        String versionName = WtHeader.getVersionName(getContext());
        String sss = getString(R.string.current_version, versionName);
        // The formatted version string is shown with ".0" appended; a formatted value ending in
        // "3.2" is shown ending in "3.2.0".
        tvCurrentVersion.setText(sss + ".0");
        // Created before getCollection, which uses it.
        collectionModule = new CollectionImpl();

        getCollection();
    }

    /**
     * Builds the bottom photo sheet once. Its three buttons use this fragment as listener, so
     * onClick handles take, pick and cancel.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_select_photo, null);
        view.findViewById(R.id.take_photo_button).setOnClickListener(this);
        view.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);

        dialog = new BottomDialog(getContext(), view);
    }

    /**
     * 获取物信通相关信息
     */
    private void getCollection() {

        // The request is asynchronous; its result reaches the views through mHandler with the
        // GET_WXT_INFO codes. A null success body sends no message.
        collectionModule.getCollectionInfo(new ICollectionModule.OnGetCollectionListener() {
            @Override
            public void Success(MineCollectBean msg) {
                if (msg != null) {
                    Message msg1 = new Message();
                    msg1.what = GET_WXT_INFO_SUCCESS;
                    msg1.obj = msg;
                    mHandler.sendMessage(msg1);
                }
            }

            @Override
            public void Failed() {
                mHandler.sendEmptyMessage(GET_WXT_INFO_FAILED);
            }
        });

        // These run straight away from the cached user, independent of the request above, so the
        // header, state and panels update even if that request fails.
        setAccount();
        setNameAndType();
        setState();

        flushSign();

        flushCheckPhone();
    }


    /**
     * 设置手机号验证刷新
     */
    private void flushCheckPhone() {

        // CRM logins never see the phone check; other users see it until IsCheckTel equals "1".
        if ("crm".equals(user.getLoginType())) {
            linearCheckTell.setVisibility(View.GONE);
        } else if (!"1".equals(user.getIsCheckTel())) {
            linearCheckTell.setVisibility(View.VISIBLE);
        } else {
            linearCheckTell.setVisibility(View.GONE);
        }
    }

    private void setAccount() {
        // Super members get an icon: the "[IMG]" marker appended to the name is replaced by the
        // drawable through SpanUtils. Others get the plain name through Tools.getString with an
        // empty fallback.
        if (user.isSuperVip()) {
            tvAccount.setText(SpanUtils.insertImgToText(StringUtils.StringDeal(user.getCompany_person_name()) + "[IMG]", R.drawable.icom_singal_supervip, "[IMG]"));
        } else {
            tvAccount.setText(Tools.getString(user.getCompany_person_name(), ""));
        }

    }

    private void setNameAndType() {
        tvType.setText(StringUtils.StringDeal(user.userName));

    }


    /**
     * Maps the numeric state string to a status label: 0 no profile, 1 awaiting first review, 2
     * first review failed, 3 passed, 4 certification failed, 5 certified. A value that does not
     * parse stays 0; a number outside 0 to 5 leaves the label empty.
     */
    private void setState() {
        int state = 0;
        try {
            state = Integer.valueOf(user.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stateText = "";
        switch (state) {
            case 0:
                stateText = "未完善资料";
                break;
            case 1:
                stateText = "等待初审";
                break;
            case 2:
                stateText = "初审不通过";
                break;
            case 3:
                stateText = "初审通过";
                break;
            case 4:
                stateText = "认证不通过";
                break;
            case 5:
                stateText = "认证通过";
                break;
        }
        tvState.setText(stateText);

        // A final copy is needed because the anonymous callback below captures it.
        int finalState = state;

        // The tip text is fetched once; later calls reuse showTips and refresh the bar directly.
        // Until the first response arrives, the bar is left as it was.
        if (TextUtils.isEmpty(showTips)) {
            HttpUtils.loadUrlNew("https://webapi.sample-logistics.example/aegisapi/api/HuoDong/getrenzhengtip", null, new HttpUtils.CallBack() {
                @Override
                public void success(String result) throws Exception {
                    showTips = result;
                    flushTips(finalState);
                }
            });
        } else {
            flushTips(state);
        }

    }

    /**
     * The bar appears only for states 0, 2 and 4 while isShowTips is true, and only once a tip
     * text exists. The text falls back to a default upload reminder when showTips is empty. Other
     * states hide the bar.
     */
    private void flushTips(int state) {
        if (isShowTips
                && (state == 0//未完善资料
                || state == 2//初审未通过
                || state == 4//认证未通过
        )) {
            if (!TextUtils.isEmpty(showTips)) {
                fl_tips.setVisibility(View.VISIBLE);
            }
            TextView textView = view.findViewById(R.id.tv_tips);

            textView
                    .setText(
                            Tools.getString(showTips, "请您及时上传营业执照、身份信息完成认证")
                    );

        } else {
            fl_tips.setVisibility(View.GONE);
        }
    }


    /**
     * Each return to the page reloads the user from the server, which then re-runs getCollection.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCurrentUser();
    }


    /**
     * Public entry that refreshes the clue state gating the clue entry.
     */
    public void refreshData() {
        updateCurrentUserIntentClueState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The message frame falls through to the new-message row; both open the message screen
            // with request code 13.
            case R.id.fl_mine_message://消息

            case R.id.ll_fragment_mine_new_message:
                startActivityForResult(new Intent().setClass(mActivity, NewMessageActivity.class),
                        13);
                break;
            // The tips bar falls through to the complete-info row. Tapping either hides the bar
            // for this instance and opens the profile completion screen.
            case R.id.fl_tips://温馨提示

            case R.id.ll_complete_info:
                isShowTips = false;
                fl_tips.setVisibility(View.GONE);
                startActivity(new Intent().setClass(mActivity, CompleteInfoActivity.class));
                break;
            case R.id.img_header://头像dialog
                dialog.show();
                break;
            // Camera permission is requested first; only a grant leads to takePhotos, which also
            // closes the sheet.
            case R.id.take_photo_button://拍照
                PermissionUtils.getInstance().permissionCall(requireActivity(), PermissionUtils.Camera,
                        PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
                            @Override
                            public void permissionChange(boolean flag) {
                                if (flag) {
                                    takePhotos();
                                }
                            }
                        });
                break;
            // After a storage grant, the gallery picker opens only if external storage is mounted,
            // and the sheet closes either way. A denial leaves the sheet open.
            case R.id.pick_photo_button:
                PermissionUtils.getInstance().permissionCall(requireActivity(), PermissionUtils.Storage,
                        PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
                            @Override
                            public void permissionChange(boolean flag) {
                                if (flag) {
                                    String sdStatus = Environment.getExternalStorageState();
                                    if (sdStatus != null && sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                                        Intent intent = new Intent(Intent.ACTION_PICK);
                                        intent.setType("image/*");
                                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(intent, REQUEST_PICTURE);
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });

                break;
            case R.id.cancel_button://取消
                dialog.dismiss();
                break;

            case R.id.ll_bangzhu:
                startActivity(new Intent().setClass(mActivity, FindErrorActivity.class));
                break;

            // Three entries lead to the same recharge screen.
            case R.id.ll_chongzhi:
            case R.id.ll_fragment_mine_recharge:
            case R.id.rl_vip:
                startActivity(new Intent().setClass(mActivity, RechargeNewActivity.class));
                break;
            // Members open coupons directly. Others get a dialog whose confirm opens the member
            // introduction page with the user id appended.
            case R.id.ll_coupon:
                if (isWxtVip == 1) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                } else {
                    DialogUtils.showDialogClose(getActivity(),
                            "", "营销活动可以带来更多货主关注，开通物信通后即可参与", "", "立即了解物信通", 1, new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isSure) {
                                    if (isSure) {
                                        startActivity(new Intent(mActivity, WebActivity.class)
                                                .putExtra("linkUrl", "http://m.sample-logistics.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId())
                                        );
                                    }
                                }
                            });
                }
                break;
            case R.id.ll_fragment_mine_my_collection:
            case R.id.ll_shoucang://收藏

                startActivityForResult(new Intent().setClass(mActivity, MyCollectionActivity.class), 12);
                break;

            // States "0", "1" and "2" get a dialog offering the profile screen instead of the
            // poster. Any other state, including 3 to 5, opens the poster styles.
            case R.id.ll_hb:
                if ("2".equals(WTUserManager.INSTANCE.getCurrentUser().getState()) ||
                        "1".equals(WTUserManager.INSTANCE.getCurrentUser().getState()) ||
                        "0".equals(WTUserManager.INSTANCE.getCurrentUser().getState())
                ) {
                    DialogUtils.showDialog(mActivity,
                            "",
                            "审核通过后，即可获得专属海报",
                            "",
                            "去完善资料",
                            1,
                            new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isSure) {
                                    if (isSure) {
                                        startActivity(new Intent(getActivity(), CompleteInfoActivity.class));
                                    }
                                }
                            });
                } else {
                    startActivity(new Intent(getActivity(), PosterStyleActivity.class));
                }
                break;

            // Both join entries open the introduction page in WebActivity, without a user id.
            case R.id.ll_join_wxt://加入物信通
            case R.id.tv_join_wxt:
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("linkUrl", "https://m.sample-logistics.example/LunBo/VipIntroduce?from=android?jump=bottom");
                startActivity(intent);
                break;

            case R.id.ll_partner:
                startActivity(new Intent().setClass(mActivity, CooperationApplyActivity.class));
                break;
            // The update check runs only when the host activity is a BaseActivity; otherwise the
            // tap does nothing.
            case R.id.ll_shengji:
                //检查更新
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).checkVersion();
                }
                break;
            case R.id.ll_shezhi:
                startActivity(new Intent().setClass(mActivity, SetUpActivity.class));
                break;

            // Members must grant the Camera3 permission set before the video screen opens;
            // non-members see the upgrade dialog.
            case R.id.ll_video:
                if (isWxtVip == 1) {
                    PermissionUtils.getInstance().permissionCall(mActivity, PermissionUtils.Camera3,
                            PermissionUtils.CameraMsg3, new PermissionUtils.PermissionCallBack() {
                                @Override
                                public void permissionChange(boolean flag) {
                                    if (flag) {
                                        startActivity(new Intent(getActivity(), VideoManageActivity.class));
                                    }
                                }
                            });


                } else {
                    DialogUtils.showDialog(getActivity(),
                            "", "上传视频获得更多货主曝光，开通物信通会员即可使用", "", "立即了解", 1, new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isSure) {
                                    if (isSure) {
                                        startActivity(new Intent(mActivity, WebActivity.class)
                                                .putExtra("linkUrl", "http://m.sample-logistics.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId())
                                        );
                                    }
                                }
                            });
                }
                break;
            case R.id.ll_xingxaing:
                startActivity(new Intent().setClass(mActivity, ImageNewShowActivity.class));
                break;
            case R.id.ll_yaoqing:
                ActivityUtils.startAdPage(getActivity());
                break;
            // isIntentClue is set only by the refreshData request, so until that returns status 1
            // this entry shows the upgrade dialog.
            case R.id.ll_yixiangxiansuo:
                if (isIntentClue) {
                    startActivity(new Intent(getActivity(), XianSuoActivity.class));
                } else {
                    DialogUtils.showDialogClose(
                            getActivity(),
                            "",
                            "开通高星级物信通会员后，可享受此服务，成交更多更快",
                            "",
                            "立即了解物信通",
                            1,
                            new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isSure) {
                                    if (isSure) {
                                        startActivity(new Intent(mActivity, WebActivity.class)
                                                .putExtra("linkUrl", "http://m.sample-logistics.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId())
                                        );
                                    }
                                }
                            });
                }
                break;
            case R.id.ll_youhui:
                Intent intent1 = new Intent(getContext(), WebActivity.class);
                // r is a random value from 1 to 5 added to the query string, so the URL can differ
                // between opens.
                int r = new Random().nextInt(5) + 1;
                intent1.putExtra("linkUrl", "https://m.sample-logistics.example/Mobile/consumerVoucher.html?custID=" + user.userId + "&r=" + r);
                startActivity(intent1);
                break;
            // An IsSignIn of "0" means today's sign-in is done, so only the label is refreshed and
            // a reminder is shown; otherwise a sign-in request is sent.
            case R.id.tv_sign:

                if ("0".equals(WTUserManager.INSTANCE.getCurrentUser().getIsSignIn())) {
                    flushSign();
                    ToastUtils.showToast("今天已签到，请继续保持哦~");
                } else {
                    WtUserImpl.getInstance().doPresent(new IWtUserModule.OnNetPresentListener() {
                        @Override
                        public void Success(int isPresent, int px) {
                            // On success the cached user is marked signed with the returned values
                            // and saved back, so flushSign and later reads see it without a
                            // reload.
                            WtUser user = WTUserManager.INSTANCE.getCurrentUser();
                            if (user != null) {
                                user.setIsSignIn("0");

                                user.setPresent_px(isPresent);
                                user.setPx(px);

                                WTUserManager.INSTANCE.setCurrentUser(user);
                            }

                            WtPxImpl.getInstance().flushUserPx();

                            ToastUtils.showMainToast("签到成功，物通网送您" + WTUserManager.INSTANCE.getCurrentUser().getSignIn_px() + "个物流币");

                            // getCollection touches views, so the info reload is switched to the
                            // main thread through RunOnThreadSwitchUtils.
                            RunOnThreadSwitchUtils.getInstance().onMainRun(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            getCollection();
                                        }
                                    }
                            );

                        }

                        @Override
                        public void Failed(String msg) {
                            ToastUtils.showMainToast(msg);

                            // Any failure text other than this exact retry message marks the user
                            // as signed, so the label shows the signed state after flushSign.
                            if (!"签到失败，请重新再试".equals(msg)) {
                                WtUser user = WTUserManager.INSTANCE.getCurrentUser();
                                user.setIsSignIn("0");
                                WTUserManager.INSTANCE.setCurrentUser(user);
                            }

                            flushSign();
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Runs only when external storage is mounted. The file name joins the current user object's
     * string form, a prefix and a yyyyMMddHHmmssSSS timestamp. The file sits in the app's external
     * cache directory and is passed through UriUtils as the camera output, so onActivityResult can
     * find it through file_path.
     */
    private void takePhotos() {
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus != null && sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String mCurrentPhotoName;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            String timeStamp = dateFormat.format(new Date());
            mCurrentPhotoName = WTUserManager.INSTANCE.getCurrentUser() + "headimg_" + timeStamp + ".png";

            headImg = mCurrentPhotoName;
            file_path = requireActivity().getExternalCacheDir() + File.separator + mCurrentPhotoName;
            File file = new File(file_path);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(requireActivity(), file));
            startActivityForResult(intent, REQUEST_CAMERA);
        }
        // The sheet closes whether or not the camera was launched.
        dialog.dismiss();
    }


    /**
     * initData runs for every returned request, whatever the code or result, before the switch
     * handles the specific case. Any exception in either is caught and printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            initData();
            switch (requestCode) {
                // A return from the collection screen only sets isNeedRefresh.
                case 12://收藏返回
                    isNeedRefresh = true;
                    break;
                case REQUEST_CAMERA://拍照
                    // If the camera wrote no file, as when capture is cancelled, the method
                    // returns without uploading.
                    if (!new File(file_path).exists()) return;
                    compressImg(file_path);
                    break;

                // Result of AliActivity: flag true checks the button and requests the code; a
                // false flag or missing data unchecks it.
                case 20:
                    if (null != data) {
                        boolean flag = data.getBooleanExtra("flag", false);
                        LogUtils.LogEInfo("verify_ali", "ali = " + flag);
                        if (flag) {
                            cbCodeState.setChecked(true);
                            getAuthCode();
                        } else {
                            cbCodeState.setChecked(false);
                        }
                    } else {
                        cbCodeState.setChecked(false);
                    }

                    break;
                case REQUEST_PICTURE:
                    // Resolves the picked content URI to a file path through the DATA column. A
                    // null cursor, no row, a missing column or a missing file ends the method
                    // without an upload.
                    if (data == null) return;
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                    if (actualimagecursor == null) return;
                    boolean hasRow = actualimagecursor.moveToFirst();
                    int columnIndex = actualimagecursor.getColumnIndex(proj[0]);
                    // 最后根据索引值获取图片路径
                    String img = hasRow && columnIndex >= 0 ? actualimagecursor.getString(columnIndex) : null;

                    actualimagecursor.close();

                    if (img == null || !new File(img).exists()) return;
                    // The chosen file becomes file_path, so the header shows it after a successful
                    // upload.
                    file_path = img;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                    String timeStamp = dateFormat.format(new Date());
                    headImg = WTUserManager.INSTANCE.getCurrentUser() + "yyzzpicture_" + timeStamp + ".png";

                    compressImg(img);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Positions follow the menu adapter's order: 0 image show, 1 cooperation, 2 tasks, 3 ad page,
     * 4 error report, 5 settings. Anything else is ignored.
     */
    private void toActivity(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent().setClass(mActivity, ImageNewShowActivity.class));
                break;
            case 1:
                startActivity(new Intent().setClass(mActivity, CooperationApplyActivity.class));
                break;
            case 2:
                startActivity(new Intent().setClass(mActivity, MyTaskActivity.class));
                break;
            case 3:
                ActivityUtils.startAdPage(getActivity());
                break;
            case 4:
                startActivity(new Intent().setClass(mActivity, FindErrorActivity.class));
                break;
            case 5:
                startActivity(new Intent().setClass(mActivity, SetUpActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // The phone is checked again here because this runs after AliActivity returns. A bad
        // number returns before the progress dialog is shown.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !REUtils.isMobilePhoneNum(phone)) {
            showShortString("请填写正确的手机号");
            return;
        }

        // Sends type "0" with the phone and the current msgType. All three callbacks post to
        // mHandler, which ends the progress dialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("phoneGetAuthCode", phone);
        params.put("msgType", msgType);

        showProgressDialog();
        HttpRequest.instance().sendPost("https://android.sample-logistics.example/Reg_do.ashx", params, getActivity(),
                new StringCallBack() {
                    @Override
                    public void onError(int code, String message) {
                        Message msg = new Message();
                        msg.what = GET_CODE_FAILED;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message msg = new Message();
                        msg.what = GET_CODE_FAILED;
                        msg.obj = getString(R.string.error_network);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String result) {
                        Message msg = new Message();
                        msg.what = GET_CODE_SUCCESS;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 模拟倒计时
     */
    private void startTimer() {
        // moreTime is reset before the thread starts, and clicks stay blocked until the
        // CHANGE_TIME handler re-enables them at zero.
        moreTime = 60;
        cbCodeState.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each of 60 iterations decrements, sleeps one second, then posts CHANGE_TIME from
                // finally, so a tick is sent even if the sleep is interrupted. Starting at 60, the
                // label shows 59 down to 1 and resets after about a minute.
                for (int i = 0; i < 60; i++) {
                    try {
                        if (moreTime > 0) moreTime--;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Message msg = new Message();
                        msg.what = CHANGE_TIME;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 手机验证码
     */
    private void getVerify() {
        // Both phone and code must be present; missing either returns with a toast before any
        // request.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !REUtils.isMobilePhoneNum(phone)) {
            showShortString("请填写正确的手机号");
            return;
        }

        String verify = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            showShortString("请填写验证码");
            return;
        }

        // The CheckTel request carries the user id with phone and code; success hides the panel
        // through GET_VERIFY_SUCCESS.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "CheckTel");
        params.put("huiyuanId", "" + user.getUserId());
        params.put("phone", phone);
        params.put("code", verify);
        showProgressDialog();

        HttpRequest.instance().sendPost("https://android.sample-logistics.example/UpdateUserInfo.ashx", params, getActivity(), new StringCallBack() {
            @Override
            public void onError(int code, String message) {
                Message msg = new Message();
                msg.what = GET_VERIFY_FAILED;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = new Message();
                msg.what = GET_VERIFY_FAILED;
                msg.obj = getString(R.string.error_network);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String result) {
                Message msg = new Message();
                msg.what = GET_VERIFY_SUCCESS;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImg(String img) {
        // The progress dialog opened here is closed by the upLoadImg callbacks, or below when
        // compression yields nothing.
        showProgressDialog();
        LuBanUtils.compressImage(mActivity, img, s -> {

            if (s != null) {
                // The compressed file is turned into a Base64 string for upload.
                String base64 = ImgUtils.file2String(s);

                upLoadImg(base64);
            } else {
                dismissProgressDialog();
                ToastUtils.showToast("图片压缩失败");
            }
        });
    }


    /**
     * 上传图片
     *
     * @param imgBase64 base64
     */
    private void upLoadImg(String imgBase64) {

        // An empty Base64 string is treated as a compression failure and ends the loading state.
        if (TextUtils.isEmpty(imgBase64)) {
            dismissProgressDialog();
            ToastUtils.showToast("图片压缩失败");
            return;
        }

        // Each callback posts to mHandler to reach its thread. Success shows file_path, the local
        // image, in the circular header instead of reloading it from the server.
        new WtUserImpl(getContext()).upLoadHeadImg(imgBase64, new IWtUserModule.OnOperateListener() {
            @Override
            public void Success() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Glide.with(getContext())
                                .load(file_path)
                                .transform(new CircleTransform(getContext()))
                                .into(imgHeader);
                    }
                });
            }

            @Override
            public void Failed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        dismissProgressDialog();
                        showShortString("上传头像失败，请检查网络");
                    }
                });
            }

            @Override
            public void OnNetError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString(getActivity().getResources().getString(R.string.error_bad_network));
                    }
                });
            }
        });


    }


    /**
     * 更新当前用户信息
     */
    private void updateCurrentUser() {
        // Needs a stored user name and password and an initialized wtUserBiz; otherwise nothing is
        // fetched. Failures are ignored, leaving the cached user in place.
        LocalUser lUser = WTUserManager.INSTANCE.getLatestUser();
        if (lUser != null && lUser.getUserName() != null && lUser.getUserPwd() != null && WTUserManager.INSTANCE.wtUserBiz != null) {
            WTUserManager.INSTANCE.wtUserBiz.getUserFromServer(lUser.getUserName(), lUser.getUserPwd(), new WtUserImpl.OnGetUserInfoListener() {
                @Override
                public void onGetUserInfoSuccess(WtUser user) {
                    // The manager's user is updated first, then the fragment's field is re-read
                    // from it. getCollection is then posted to mHandler's thread so the views
                    // refresh with the new data.
                    WTUserManager.INSTANCE.updateCurrentUser(user);
                    MineFragment.this.user = WTUserManager.INSTANCE.getCurrentUser();

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getCollection();
                        }
                    });

                }

                @Override
                public void onGetUserInfoFailed(String message) {

                }
            });
        }
    }


    /**
     * Built in initView and shown by the "buy more" link.
     */
    private WXTDialog wxtDialog;
    /**
     * Cached current user, set in initView and replaced in updateCurrentUser.
     */
    private WtUser user;


    /**
     * 更新当前用户意向线索状态
     */
    private void updateCurrentUserIntentClueState() {
        // The progress dialog closes in both callbacks.
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));

        HttpUtils.loadUrlNew("https://webapi.sample-logistics.example/aegisapi/api/Saleslead/GetStatus", map, new HttpUtils.CallBack3() {
            @Override
            public void success(String result) throws Exception {
                dismissProgressDialog();
                Log.i("TAG", "success: " + result);
                try {
                    // The response is parsed as JSON. Only status 1 enables the clue entry and any
                    // other value disables it; a parse failure leaves the previous value and shows
                    // a toast.
                    JSONObject obj = JSON.parseObject(result);
                    int statu = obj.getIntValue("status");
                    Log.i("TAG", "status: " + statu);
                    if (statu == 1) {
                        isIntentClue = true;
                    } else {
                        isIntentClue = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("解析失败");
                }

            }

            @Override
            public void fail(String msg) {
                dismissProgressDialog();
            }
        });
    }
}
