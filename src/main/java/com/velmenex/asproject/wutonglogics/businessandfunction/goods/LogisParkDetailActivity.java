/*
 * Shows the detail page of one logistics park. onCreate reads the id and coordinates from the
 * intent, binds the views, and wires the scroll-driven title fade, the share dialog and the click
 * listeners. It then asks the presenter for data, and the presenter hands the result back through
 * initData. initData fills the banner, contact, address and summary, and stores the bean and share
 * URL that the click handlers read later. Until initData has run, logisParkDetailBean is null and
 * urlShare is empty, so the handlers that need the bean check it first.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mob.MobSDK;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.LogisParkDetailPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.LogisParkDetailView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkDetailBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import io.dcloud.uniplugin.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * description ：物流园-详情
 */
public class LogisParkDetailActivity extends WTBaseActivity<LogisParkDetailView, LogisParkDetailPresenter> implements LogisParkDetailView, View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these view fields from
     * LogisParkDetailActivity_ViewBinding, so they are null before that call and after unbind.
     */
    @BindView(R.id.ll_logis_park_detail_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_logis_park_detail_back)
    ImageView imgBack;
    @BindView(R.id.iv_logis_park_detail_back_show)
    ImageView imgBackShow;
    @BindView(R.id.tv_logis_park_detail_share)
    TextView tvShare;
    @BindView(R.id.tv_logis_park_detail_address)
    TextView tvAddress;
    @BindView(R.id.tv_logis_park_detail_desc)
    TextView tvComDetail;
    @BindView(R.id.tv_logis_park_detail_more)
    TextView tvMoreParkDetail;
    @BindView(R.id.tv_logis_park_detail_park_name)
    TextView tvParkName;
    @BindView(R.id.tv_logis_park_detail_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_logis_park_detail_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_logis_park_detail_address)
    LinearLayout llAddressFrom;
    @BindView(R.id.tv_logis_park_detail_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.sv_logis_park_detail_view)
    MyScrollView svView;
    @BindView(R.id.tv_logis_park_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_logis_park_detail_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.fl_img_title)
    FrameLayout flImageTitle;
    @BindView(R.id.iv_vlogis_park_top)
    ImageView ivTopBanner;
    /**
     * logisID, lat and lng come straight from intent extras and are passed unchanged to the
     * presenter; any extra the caller omitted is null.
     */
    private String logisID;
    private String lng;
    private String lat;
    private BottomDialog dialogShare;
    /**
     * Null until the presenter calls initData; the more-toggle, map, call and share paths all
     * check it before reading.
     */
    private LogisParkDetailBean logisParkDetailBean;
    /**
     * Carousel fragment declared in the layout, used only when the park has two or more pictures.
     */
    private PicturesAutoRun picturesAutoRun;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent-status flag is added before super.onCreate and setContentView so the
        // layout draws under the status bar; tvStatusBar is later sized to fill that strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        logisID = getIntent().getStringExtra("logisID");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        setContentView(R.layout.activity_logis_park_detail);
        // Binding must come before initView and the other setup calls, which all use the bound
        // fields; getData runs last so listeners are in place when data arrives.
        ButterKnife.bind(this);
        initView();
        tvTitle.setText("物流园详情");
        setAlphaTitleBar();
        initDialog();
        initListeners();
        mPresenter.getData(logisID, lat, lng);
    }



    private void initView() {
        // The cast assumes the layout declares this fragment as a PicturesAutoRun.
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_logis_park_detail_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_logis_park_detail_cycle_viewpager_content, picturesAutoRun).commit();
    }

    /**
     * scrolly keeps the last clamped scroll offset, and fadingHeight is 255, the top of the alpha
     * range, so the clamped offset can be used directly as an alpha.
     */
    int scrolly = 0;
    private int fadingHeight = 255;

    private void setAlphaTitleBar() {
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrolly) {
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // On each scroll the status-bar filler is made visible and resized to the device
                // status-bar height.
                layoutParams.height = PhoneUtils.getStatusBarHeight(getBaseContext());
                tvStatusBar.setLayoutParams(layoutParams);
                LogisParkDetailActivity.this.scrolly = scrolly;
                // Clamp to 0..255, for example a scroll of 400 becomes 255 (fully opaque) and an
                // overscroll of -10 becomes 0.
                if (LogisParkDetailActivity.this.scrolly > fadingHeight) {
                    LogisParkDetailActivity.this.scrolly = fadingHeight;
                } else if (LogisParkDetailActivity.this.scrolly < 0) {
                    LogisParkDetailActivity.this.scrolly = 0;
                }
                //滚动渐变
                if (LogisParkDetailActivity.this.scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    imgBack.setVisibility(View.VISIBLE);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    imgBack.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(Color.argb(LogisParkDetailActivity.this.scrolly, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(LogisParkDetailActivity.this.scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(LogisParkDetailActivity.this.scrolly, 13, 121, 255));
                }
            }
        });
    }

    private void initDialog() {
        // The five options in the share sheet all route to this activity's onClick, which tells
        // them apart by view id.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        view.findViewById(R.id.tv_share_wchat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_frind).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        dialogShare = new BottomDialog(this, view);
        // Tapping outside the sheet dismisses it.
        dialogShare.setCanceledOnTouchOutside(true);
    }

    private void initListeners() {
        imgBackShow.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvUserMobile.setOnClickListener(this);
        llAddressFrom.setOnClickListener(this);
        tvMoreParkDetail.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
    }


    @Override
    protected LogisParkDetailPresenter createPresenter() {
        return new LogisParkDetailPresenter(this, this);
    }


    @Override
    public void initData(LogisParkDetailBean data) {
        logisParkDetailBean = data;
        // Kept for showShare, which uses it as the link for every platform.
        urlShare = TextUtilWT.isEmptyString(logisParkDetailBean.getWebUrl());
        setPicturesAutoRun(data.getPicList());
        tvParkName.setText(TextUtilWT.isEmptyString(data.getCompanyName()));
        tvUserName.setText(TextUtilWT.isEmptyString(data.getContact()));
        // The full mobile number is shown only when a current user exists and is not the null
        // user; otherwise TextUtilWT.getHidePhone produces the displayed form.
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            tvUserMobile.setText(TextUtilWT.isEmptyString(data.getCellphoneNum()));
        } else {
            tvUserMobile.setText(TextUtilWT.getHidePhone(data.getCellphoneNum()));
        }

        tvAddress.setText(SpanUtils.changeTextNav(this, data.getAddress()));
        // The company summary is rendered as HTML.
        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(data.getCompanySummary())));
        // Deferred with post so the TextView has a Layout; if the last visible line is ellipsized
        // the summary is cut off and the "more" toggle is revealed, otherwise its visibility is
        // left as the layout set it.
        tvComDetail.post(() -> {
            Layout layout = tvComDetail.getLayout();
            if (layout != null) {
                int line = layout.getLineCount();
                if (line > 0) {
                    if (layout.getEllipsisCount(line - 1) > 0) {
                        tvMoreParkDetail.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setPicturesAutoRun(List<String> picArray) {
        // Copies into a fresh list; a null or empty picArray yields an empty list.
        List<String> imgPaths = new ArrayList<>();
        if (picArray != null && picArray.size() > 0) {
            for (int i = 0; i < picArray.size(); i++) {
                imgPaths.add(picArray.get(i));
            }
        }
        // Data may arrive after the activity is destroyed, and Glide refuses to start a load for a
        // destroyed activity, so loading stops here.
        if (LogisParkDetailActivity.this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // No pictures shows the stub in the static banner; one picture is loaded there with stub
        // placeholder and error image; two or more switch to the carousel.
        if (imgPaths.size() == 0) {
            flImageTitle.setVisibility(View.GONE);
            ivTopBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.pictures_auto_icon_stub).into(ivTopBanner);
        } else if (imgPaths.size() == 1) {
            flImageTitle.setVisibility(View.GONE);
            ivTopBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(picArray.get(0))
                    .placeholder(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .into(ivTopBanner);

        } else {
            flImageTitle.setVisibility(View.VISIBLE);
            ivTopBanner.setVisibility(View.GONE);
            if (LogisParkDetailActivity.this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            // The carousel receives the paths together with 2000 and null.
            picturesAutoRun.setData(imgPaths, 2000, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both this activity's views and the share-sheet views, since initListeners and
        // initDialog both register this.
        switch (v.getId()) {
            case R.id.iv_logis_park_detail_back_show:
            case R.id.iv_logis_park_detail_back:
                finish();
                break;
            case R.id.tv_logis_park_detail_more:
                if (logisParkDetailBean == null) {
                    showShortString("未获取到公司信息");
                    return;
                }
                // The toggle state lives in the label text: "查看更多" expands to 100 max lines and
                // switches the label, and any other label collapses back to 10 lines and restores
                // "查看更多".
                if (tvMoreParkDetail.getText().equals("查看更多")) {
                    tvComDetail.setMaxLines(100);
                    tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(logisParkDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("点击收起");
                } else {
                    tvComDetail.setMaxLines(10);
                    tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(logisParkDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("查看更多");
                }
                break;
            case R.id.tv_logis_park_detail_share:
                // Sharing first asks for storage permission, because showShare writes the logo to
                // storage; the sheet opens only when permission is granted.
                PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Storage, PermissionUtils.StorageMsg,
                        new PermissionUtils.PermissionCallBack() {
                            @Override
                            public void permissionChange(boolean isHasStatePermission) {
                                if (isHasStatePermission) {
                                    dialogShare.show();
                                }
                            }
                        });
                break;
            case R.id.ll_logis_park_detail_address:
                if (logisParkDetailBean != null) {
                    // Navigation uses the coordinates returned with the park data, not the lat/lng
                    // extras from the intent.
                    Tools.goToSearchMap(this, logisParkDetailBean.getLat(), logisParkDetailBean.getLng());
                }
                break;
            case R.id.tv_logis_park_detail_user_mobile:
                // Tapping the mobile number and tapping the call button lead to the same
                // login-checked dialling.
                checkUserLogin();
                break;
            case R.id.tv_logis_park_detail_call_phone:
                checkUserLogin();
                break;
            // Each share option maps to a ShareSDK platform name passed to showShare.
            case R.id.tv_share_wchat:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_frind:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                showShare(QQ.NAME);
                break;
            case R.id.tv_share_qqspace:
                showShare(QZone.NAME);
                break;
            case R.id.tv_share_cancle:
                dialogShare.dismiss();
                break;
        }
    }

    private void checkUserLogin() {
        // A true result stops here and no call is placed.
        if (ActivityUtils.gotoLoginActivity(this)) {
            return;
        }
        // The landline is preferred and the mobile is the fallback; for example, an empty
        // telephoneNum with a mobile set dials the mobile, and both empty shows the no-contact
        // message.
        if (logisParkDetailBean != null && (!TextUtils.isEmpty(logisParkDetailBean.getTelephoneNum()) || !TextUtils.isEmpty(logisParkDetailBean.getCellphoneNum()))) {
            String img = TextUtilWT.isEmptyString(logisParkDetailBean.getTelephoneNum());
            PhoneUtils.callPhone(this, TextUtils.isEmpty(img) ? TextUtilWT.isEmptyString(logisParkDetailBean.getCellphoneNum()) : img);
        } else {
            showShortString("未获取到联系方式");
        }
    }

    /**
     * Empty until initData stores the park's web URL.
     */
    private String urlShare = "";

    //分享
    private void showShare(String platform) {
        String url = urlShare;
        // The logo is copied from assets into a "share/image" folder under
        // FileUtils.getVideoBmpPath, so ShareSDK can be given a file path.
        String orderPath = FileUtils.getVideoBmpPath() + "/share/image";
        String orderName = "icon_wu_tong_logo.png";
        String sharePath = orderPath + File.separatorChar + orderName;
        copyImgToSD(orderPath, orderName);
        // MobSDK is initialised before the OnekeyShare is built.
        MobSDK.init(this);
        final OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("发货找车找物流，上示例平台");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        File file = new File(sharePath);
        // The image is attached only if the copy produced the file.
        if (file.exists()) {
            oks.setImagePath(sharePath);
        }
        // Without park data the method returns before show, so nothing is shared and the prepared
        // OnekeyShare is dropped.
        if (logisParkDetailBean == null) {
            return;
        }
        oks.setText(logisParkDetailBean.getCompanySummary());
        oks.setUrl(url);
        oks.setSite("示例商号");
        oks.setSiteUrl(url);
        oks.show(this);
    }

    /**
     * Copies the named asset into orderPath once; if the file already exists it is reused and no
     * copy is made.
     */
    private void copyImgToSD(String orderPath, String orderName) {
        AssetManager assestManager = getAssets();
        File file = new File(orderPath + "/" + orderName);
        if (!file.exists()) {
            File filePath = new File(orderPath);
            if (!filePath.exists()) {
                // The parent folders are created first, so the FileOutputStream can open the file.
                filePath.mkdirs();
            }
            try {
                InputStream inputStream = assestManager.open(orderName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                // An IOException is only printed, so showShare continues and skips the image when
                // the file is absent.
                e.printStackTrace();
            }
        }
    }
}
