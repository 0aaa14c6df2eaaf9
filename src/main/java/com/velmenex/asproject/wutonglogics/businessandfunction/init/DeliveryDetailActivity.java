/*
 * Shows the detail page for one delivery line and its company. initData builds a request from the
 * intent extras and the app's stored location and hands it to DeliveryPresenter, which calls back
 * setDetail to fill the data binding, the picture header, the two branch lists and the summary
 * text. deliveryDetailBean stays null until setDetail runs, so the click handlers check it first.
 * Scroll events on svView fade the title bar in. Sharing runs from a storage permission request to
 * a bottom dialog and then to OnekeyShare.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SpelineDetailAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.DeliveryPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IDeliveryView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.databinding.ActivityDeliveryBinding;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryDetailActivity extends BaseActivity implements IDeliveryView, View.OnClickListener {

    ActivityDeliveryBinding binding;
    private DeliveryPresenter presenter;
    private ImageView img_back, imgBackShow;
    private FrameLayout flImgTitle;
    private ImageView imgTitle;
    private TextView tvTitle, tvStatusBar, tvComDetail, tvAddressTop;
    private LinearLayout llTitle;
    private TextView tvMore;
    private View rootView;
    private RecyclerView recFrom, recTo;
    private SpelineDetailAdapter adapterFrom;
    private SpelineDetailAdapter adapterTo;
    private MyScrollView svView;
    /**
     * Holds the number most recently dialed; every call path overwrites it just before
     * PhoneUtils.callPhone.
     */
    private String phoneNumBer = "";
    /**
     * Empty until setDetail copies the company web url; showShare uses it as title link, content
     * url and site url.
     */
    private String shareUrl = "";
    /**
     * Clamped copy of the last scroll offset, used directly as the title bar alpha.
     */
    int scrolly = 0;
    /**
     * Cap for scrolly, so the alpha passed to Color.argb stays within 0..255 and the bar is fully
     * opaque from 255 px of scroll onward.
     */
    private int fadingHeight = 255;
    private BottomDialog dialogShare;
    /**
     * Null until the presenter delivers the detail; handlers that read company data test it first.
     */
    private DeliveryDetailBean deliveryDetailBean;//公司信息
    private PicturesAutoRun picturesAutoRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before the content view is set, so the layout extends under the status bar;
        // tvStatusBar is later sized to the status bar height to fill that strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery);
        // The layout calls OnClick.onClick(int) with a fixed integer per view; see the switch in
        // that class.
        binding.setOnClick(new OnClick());
        rootView = binding.getRoot();
        // Order matters: initView assigns svView and the views that setAlphaTitleBar and setDetail
        // use, and initData runs last because its request's callback writes into those views.
        initView();
        setAlphaTitleBar();
        initDialog();
        initData();
    }

    private void initView() {
        // The carousel fragment is declared in the layout; it is looked up by id, given its dot
        // setting, then committed again in its own container.
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_cycle_viewpager_content,picturesAutoRun).commit();
        llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvStatusBar = rootView.findViewById(R.id.tv_status_bar);
        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        imgBackShow = (ImageView) rootView.findViewById(R.id.img_back_show);
        tvComDetail = (TextView) rootView.findViewById(R.id.tv_com_detail);
        tvAddressTop = (TextView) rootView.findViewById(R.id.tv_address_from);
        flImgTitle = (FrameLayout) rootView.findViewById(R.id.fl_img_title);
        imgTitle = (ImageView) rootView.findViewById(R.id.img_title);
        tvAddressTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setDetail has stored the bean does nothing, as in the onClick
                // branch for the same id, which this listener replaces.
                if (deliveryDetailBean != null) {
                    Tools.goToSearchMap(DeliveryDetailActivity.this, deliveryDetailBean.getCompany().getLat(), deliveryDetailBean.getCompany().getLng());
                }
            }
        });
        svView = (MyScrollView) rootView.findViewById(R.id.sv_view);
        tvMore = (TextView) rootView.findViewById(R.id.tv_more_com_detial);
        recFrom = rootView.findViewById(R.id.rec_line_detail);
        recTo = rootView.findViewById(R.id.rec_line_detail_to);
        // The two adapters differ in their second constructor argument and in the list method
        // setDetail feeds them, addListFrom or addListTo.
        adapterFrom = new SpelineDetailAdapter(this, true, false);
        adapterFrom.setOnClickListener(new SpelineDetailAdapter.onClickListener() {
            @Override
            public void callOut(String phone) {
                // A row's phone is stored in phoneNumBer and dialed at once.
                phoneNumBer = phone;
                PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
            }

            @Override
            public void toMap(double lat, double lng, String name) {

            }
        });
        recFrom.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the lists scroll with svView instead of on their own.
        recFrom.setNestedScrollingEnabled(false);
        recFrom.setAdapter(adapterFrom);
        adapterTo = new SpelineDetailAdapter(this, false, false);
        adapterTo.setOnClickListener(new SpelineDetailAdapter.onClickListener() {
            @Override
            public void callOut(String phone) {
                phoneNumBer = phone;
                PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
            }

            @Override
            public void toMap(double lat, double lng, String name) {

            }
        });
        recTo.setLayoutManager(new LinearLayoutManager(this));
        recTo.setNestedScrollingEnabled(false);
        recTo.setAdapter(adapterTo);
    }

    private void initData() {
        presenter = new DeliveryPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "detail");
        // Each intent extra is passed through TextUtilWT.isEmptyString before it goes into the
        // map.
        map.put("custid", TextUtilWT.isEmptyString(getIntent().getStringExtra("custid")));
        map.put("id", TextUtilWT.isEmptyString(getIntent().getStringExtra("id")));
        map.put("lat", TextUtilWT.isEmptyString(getIntent().getStringExtra("lat")));
        map.put("lng", TextUtilWT.isEmptyString(getIntent().getStringExtra("lng")));
        // When the application holds a location, its coordinates replace the lat and lng taken
        // from the intent; otherwise the intent values are sent.
        BDLocation bdLocation = ((MyApplication) getApplicationContext()).getBdLocation();
        if (bdLocation != null) {
            map.put("lng", "" + bdLocation.getLongitude());
            map.put("lat", "" + bdLocation.getLatitude());
        }
        showProgressDialog();
        presenter.getDeliveryDetail(map);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    public void setList(List<DeliveryBean> list) {

    }

    @Override
    public void setListMore(List<DeliveryBean> list) {

    }

    @Override
    public void setDetail(DeliveryDetailBean bean) {
        // Stored before anything else so the click handlers see the bean from here on.
        deliveryDetailBean = bean;
        binding.setDataBean(deliveryDetailBean);
        shareUrl = bean.getCompany().getWebUrl();
        setPicturesAutoRun(bean.getCompany().getPicList());//设置图片轮播
        // Province and city pass through AreaUtils.resetSheng and resetShi, and the district is
        // appended as is; area then joins both sides with " — ".
        String areaFrom = AreaUtils.resetSheng(TextUtilWT.isEmptyString(bean.getArea().getFromprovince())) + AreaUtils.resetShi(TextUtilWT.isEmptyString(bean.getArea().getFromcity())) + TextUtilWT.isEmptyString(bean.getArea().getFromarea());
        String areaTo = AreaUtils.resetSheng(TextUtilWT.isEmptyString(bean.getArea().getToprovince())) + AreaUtils.resetShi(TextUtilWT.isEmptyString(bean.getArea().getTocity())) + TextUtilWT.isEmptyString(bean.getArea().getToarea());
        String area = (areaFrom + " — " + areaTo);
        tvAddressTop.setText(SpanUtils.changeTextNav(this, bean.getCompany().getAddress()));
        binding.setAreaInfo(area);
        // A null or empty branch list hides its RecyclerView; otherwise each branch is copied into
        // the adapter's bean type.
        if (bean.getFromBranches() == null || bean.getFromBranches().size() == 0) {
            recFrom.setVisibility(View.GONE);//没有始发地分公司数据
        } else {
            recFrom.setVisibility(View.VISIBLE);
            List<DeliveryDetailBean.FromBranchesBean> fromBranches = bean.getFromBranches();
            List<SpeLineDetailRP.FromBranchesBean> branchesBeans = new ArrayList<>();
            for (int i = 0; i < fromBranches.size(); i++) {
                DeliveryDetailBean.FromBranchesBean fromBranchesBean = fromBranches.get(i);
                SpeLineDetailRP.FromBranchesBean branchesBean = new SpeLineDetailRP.FromBranchesBean();
                // Every row gets areaFrom as its name; the branch's own fields copied are only
                // contacts, address, cellphone and qq.
                branchesBean.setName(areaFrom);
                branchesBean.setConnects(fromBranchesBean.getConnects());
                branchesBean.setAddress(fromBranchesBean.getAddress());
                branchesBean.setCellphone(fromBranchesBean.getCellphone());
                branchesBean.setQq(fromBranchesBean.getQq());
                branchesBeans.add(branchesBean);
            }
            adapterFrom.addListFrom(branchesBeans);
        }
        if (bean.getToBranches() == null || bean.getToBranches().size() == 0) {
            recTo.setVisibility(View.GONE);//没有目的地分公司数据
        } else {
            recTo.setVisibility(View.VISIBLE);
            List<DeliveryDetailBean.ToBranchesBean> toBranches = bean.getToBranches();
            List<SpeLineDetailRP.ToBranchesBean> branchesBeans = new ArrayList<>();
            for (int i = 0; i < toBranches.size(); i++) {
                DeliveryDetailBean.ToBranchesBean toBranchesBean = toBranches.get(i);
                SpeLineDetailRP.ToBranchesBean branchesBean = new SpeLineDetailRP.ToBranchesBean();
                // Same conversion as the origin list, with areaTo as every row's name.
                branchesBean.setName(areaTo);
                branchesBean.setConnects(toBranchesBean.getConnects());
                branchesBean.setAddress(toBranchesBean.getAddress());
                branchesBean.setCellphone(toBranchesBean.getCellphone());
                branchesBean.setQq(toBranchesBean.getQq());
                branchesBeans.add(branchesBean);
            }
            adapterTo.addListTo(branchesBeans);
        }
        // Html.fromHtml renders any markup in the summary; the text is set again, with a new line
        // limit, in case 5 of OnClick.
        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(bean.getCompany().getCompanySummary())));
        // Posted so it runs after the next layout pass; before that getLayout can be null and the
        // ellipsis count is unknown.
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int line = layout.getLineCount();
                    if (line > 0) {
                        // If the last shown line is ellipsized the summary was cut, so the more
                        // label is shown. With a 10-line limit and a 15-line summary, line index 9
                        // reports ellipsis and tvMore appears; nothing here hides it again.
                        if (layout.getEllipsisCount(line - 1) > 0) {
                            tvMore.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void dismissRefreshLoad() {

    }

    @Override
    public void setFromArea(String areaName) {

    }


    /**
     * Receives the taps on the share dialog buttons registered in initDialog; each share button
     * passes its ShareSDK platform name to showShare.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.tv_address_from:
                if(deliveryDetailBean!=null) {
                    Tools.goToSearchMap(DeliveryDetailActivity.this, deliveryDetailBean.getCompany().getLat(), deliveryDetailBean.getCompany().getLng());
                }
                break;
        }
    }

    /**
     * Target of the layout's click bindings. Ids 4, 6 and 7 read company data and are refused with
     * a toast while the bean is null; ids not listed in the switch do nothing.
     */
    public class OnClick {
        public void onClick(int imgId) {
            if ((imgId == 4 || imgId == 6 || imgId == 7) && deliveryDetailBean == null) {
                showShortString("未获取到公司信息");
                return;
            }
            switch (imgId) {
                case 1:
                    DeliveryDetailActivity.this.finish();
                    break;
                case 3:
                    // The dialog only opens once storage permission is granted, since showShare
                    // copies the share image to storage; a denial leaves the screen as it is.
                    PermissionUtils.getInstance().permissionCall(DeliveryDetailActivity.this, PermissionUtils.Storage,
                            PermissionUtils.StorageMsg, new PermissionUtils.PermissionCallBack() {
                                @Override
                                public void permissionChange(boolean isAllow) {
                                    if (isAllow) {
                                        dialogShare.show();
                                    }
                                }
                            });

                    break;
                case 4:
                    // The mobile number is tried first, and a value of "—" counts as having no
                    // mobile number. After that the landline is tried, then a toast is shown.
                    // Cases 4, 6 and 7 are skipped above until the detail has loaded.
                    if (!TextUtilWT.isEmpty(deliveryDetailBean.getCompany().getCellphoneNum()) && !"—".equals(deliveryDetailBean.getCompany().getCellphoneNum())) {
                        phoneNumBer = deliveryDetailBean.getCompany().getCellphoneNum();
                        PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                    } else if (!TextUtilWT.isEmpty(deliveryDetailBean.getCompany().getTelephoneNum())) {
                        phoneNumBer = deliveryDetailBean.getCompany().getTelephoneNum();
                        PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                    } else {
                        showShortString("暂无联系方式");
                    }
                    break;
                case 5:
                    if (deliveryDetailBean == null) {
                        showShortString("未获取到公司信息");
                        return;
                    }
                    // The current label decides the direction: with "查看更多" the summary gets up to
                    // 100 lines and the label flips, otherwise it drops back to 10 lines. The text
                    // is set again each time so the new limit is laid out.
                    if (tvMore.getText().equals("查看更多")) {
                        tvComDetail.setMaxLines(100);
                        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(deliveryDetailBean.getCompany().getCompanySummary())));
                        tvMore.setText("点击收起");
                    } else {
                        tvComDetail.setMaxLines(10);
                        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(deliveryDetailBean.getCompany().getCompanySummary())));
                        tvMore.setText("查看更多");
                    }
                    break;
                case 6:
                    // Cases 6 and 7 dial the company cellphone and the landline respectively, as
                    // stored in the bean.
                    phoneNumBer = deliveryDetailBean.getCompany().getCellphoneNum();
                    PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                    break;
                case 7:
                    phoneNumBer = deliveryDetailBean.getCompany().getTelephoneNum();
                    PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                    break;
            }
        }
    }

    /**
     * Fades the title bar and status strip in as svView scrolls down, and swaps between the two
     * back images.
     */
    private void setAlphaTitleBar() {
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Each scroll event shows the title and sizes the status strip to the status bar
                // height before the colour is set.
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = PhoneUtils.getStatusBarHeight(DeliveryDetailActivity.this);
                tvStatusBar.setLayoutParams(layoutParams);
                //判断滚动距离与我们设置的基准线(fadingHeight)的关系
                // 因为是从外部传入的值不确定,所以需要做一个判断
                scrolly = scrollY;
                // Examples: scrollY 120 keeps 120, scrollY 400 becomes 255, and a negative
                // overscroll value becomes 0.
                if (scrolly > fadingHeight)
                    scrolly = fadingHeight;
                else if (scrolly < 0)
                    scrolly = 0;
                // 设置TitleBar的alpha值为对应的y值
                /// 状态栏的默认透明--》设置颜色--》透明度发生变化时显示
                if (scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    img_back.setVisibility(View.VISIBLE);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    img_back.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                }
            }
        });
    }

    /**
     * Inflates the share layout, routes its five buttons to this activity's onClick, and wraps it
     * in a BottomDialog that closes on an outside touch.
     */
    private void initDialog() {
        //底部弹出
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        //初始化视图
        view.findViewById(R.id.tv_share_wchat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_frind).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        dialogShare = new BottomDialog(this, view);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    /**
     * Sets up a one-platform OnekeyShare with title, link, optional image and text, and opens it.
     */
    private void showShare(String type) {
        final String url = shareUrl;
        // imagePath names the same file that copyImgToSD writes: the directory path plus the asset
        // name.
        final String imagePath = FileUtils.getVideoBmpPath() + "/share/image" + File.separatorChar + "icon_wu_tong_logo.png";
        String path = FileUtils.getVideoBmpPath() + "/share/image";
        // The copy runs before the existence check below, so a successful copy lets the image be
        // attached on the first share.
        copyImgToSD(path, "icon_wu_tong_logo.png");

        // The ShareSDK is initialised on every share, right before OnekeyShare is built.
        MobSDK.init(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setPlatform(type);
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle("发货找车找物流，上示例网");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(url);
        File file = new File(imagePath);
        // If the copy failed, the share goes out without an image rather than with a path to
        // nothing.
        if (file.exists()) {
            oks.setImagePath(imagePath);
        }
        // With no detail loaded, the method returns after setup and no share UI opens.
        if (deliveryDetailBean == null) {
            return;
        }
        // Unlike setDetail, these area parts are joined without AreaUtils, so the shared text can
        // differ from the one on screen.
        String from = TextUtilWT.isEmptyString(deliveryDetailBean.getArea().getFromprovince()) + TextUtilWT.isEmptyString(deliveryDetailBean.getArea().getFromcity()) + TextUtilWT.isEmptyString(deliveryDetailBean.getArea().getFromarea());
        String to = TextUtilWT.isEmptyString(deliveryDetailBean.getArea().getToprovince()) + TextUtilWT.isEmptyString(deliveryDetailBean.getArea().getTocity()) + TextUtilWT.isEmptyString(deliveryDetailBean.getArea().getToarea());
        String area = (from + " — " + to);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("推荐" + area + "的快递专线给你，公司名称：" + deliveryDetailBean.getCompany().getCompanyName() + "，联系人：" + deliveryDetailBean.getCompany().getContact());
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("示例站点运营方");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        oks.show(this);
    }

    /**
     * Copies an asset file of the same name into path, unless it is already there.
     */
    private void copyImgToSD(String path, String name) {

        AssetManager asset = this.getAssets();
        InputStream is = null;


        File file = new File(path + "/" + name);
        File dir = new File(path);
        // An existing file is kept as it is and never refreshed from the asset.
        if (file.exists()) {  // 图片已经存在  不需要再拷贝
            return;

        } else {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        try {

            // 读取Asset目录下的图片文件
            is = asset.open(name);

            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void setPicturesAutoRun(List<String> imgUrlList){
        // Copies the urls into a new list; a null or empty input leaves it empty.
        List urlList = new ArrayList<>();
        if(imgUrlList!=null&&imgUrlList.size()>0){
            for (int i = 0; i < imgUrlList.size(); i++) {
                urlList.add(imgUrlList.get(i));
            }
        }
        PicturesAutoRun.ImageCycViewListener imageCycViewListener = new PicturesAutoRun.ImageCycViewListener() {
            @Override
            public void onImageClick(String info, int position, View imageView) {

            }


        };
        // The detail callback can arrive after the activity is gone, and Glide refuses to start a
        // load for a destroyed activity.
        if (getLifecycle().getCurrentState()== Lifecycle.State.DESTROYED){
            return;
        }
        // Exactly one url shows a static image through Glide, with placeholder and error images,
        // and hides the carousel frame.
        if (urlList.size() == 1) {
            flImgTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            Glide.with(DeliveryDetailActivity.this).load(imgUrlList.get(0)).placeholder(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .into(imgTitle);
            return;
        }
        // Zero or two and more urls go to the carousel with an interval argument of 2000; with
        // zero urls it receives an empty list.
        picturesAutoRun.setData(urlList,2000,imageCycViewListener);
    }
}
