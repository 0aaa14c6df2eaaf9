/*
 * Displays one moving company's details, requested through the presenter with the id and custid
 * from the Intent. initData, the view callback that receives the loaded bean, fills the text
 * views, the picture area and the expandable summary. Scrolling fades in a blue title bar whose
 * alpha follows the scroll offset. The buttons dial a stored number, toggle the summary, or, once
 * storage permission is granted, open a bottom sheet whose targets call showShare, which copies
 * the app logo from assets to storage and shares the company's web URL through OnekeyShare. The
 * bean is kept in a field, and each handler that needs it checks it for null first, because clicks
 * can come before the data arrives.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mob.MobSDK;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.MoveHouseDetailPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.MoveHouseDetailView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseDetailBean;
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

public class MoveHouseDetailActivity extends WTBaseActivity<MoveHouseDetailView, MoveHouseDetailPresenter> implements MoveHouseDetailView, View.OnClickListener {

    @BindView(R.id.iv_move_house_detail_back)
    ImageView imgBack;
    @BindView(R.id.ll_move_house_detail_address)
    LinearLayout llAddressFrom;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.fl_img_title)
    FrameLayout flImgTitle;
    @BindView(R.id.tv_move_house_detail_name)
    TextView tvParkName;
    @BindView(R.id.tv_move_house_detail_contact)
    TextView tvUserName;
    @BindView(R.id.tv_move_house_detail_mobile_number)
    TextView tvUserMobile;
    @BindView(R.id.tv_move_house_detail_cellphone_number)
    TextView tvUserCellphone;
    @BindView(R.id.sv_move_house_detail_view)
    MyScrollView svView;
    @BindView(R.id.tv_move_house_detail_share)
    TextView tvShare;
    @BindView(R.id.ll_move_house_detail_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_move_house_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_move_house_detail_server)
    TextView tvServer;
    @BindView(R.id.iv_move_house_detail_back_show)
    ImageView imgBackShow;
    @BindView(R.id.tv_move_house_detail_address)
    TextView tvAddress;
    @BindView(R.id.tv_move_house_detail_desc)
    TextView tvComDetail;
    @BindView(R.id.tv_move_house_detail_more)
    TextView tvMoreParkDetail;
    @BindView(R.id.tv_move_house_detail_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_move_house_detail_server_type)
    TextView tvServerType;
    @BindView(R.id.tv_move_house_detail_server_area)
    TextView tvServerArea;
    @BindView(R.id.tv_move_house_detail_status_bar)
    TextView tvStatusBar;
    /**
     * Carousel fragment found in initView; it is used for zero or two or more pictures, while a
     * single picture goes to imgTitle instead.
     */
    private PicturesAutoRun picturesAutoRun;
    /**
     * Last scroll offset, clamped to 0..fadingHeight and used directly as the alpha of the title
     * bar.
     */
    int scrolly = 0;
    /**
     * Scroll distance over which the bar goes from clear to opaque; because 255 is the top of the
     * alpha range, each pixel of scroll adds one step of alpha.
     */
    private int fadingHeight = 255;
    /**
     * Filled from the bean's web URL in initData; a share made before that sends an empty link.
     */
    private String urlShare = "";
    private BottomDialog dialogShare;
    private String id;//公司id
    private String custid; //  用户id
    /**
     * Stays null until initData runs.
     */
    private MoveHouseDetailBean moveHouseDetailBean;
    /**
     * Read from the Intent with a default of 0, so only callers that pass 1 trigger
     * deductionPoints.
     */
    private int isRecommend = 0; //为1时扣除积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and the layout, so content
        // can draw under the status bar; tvStatusBar is later sized to the status bar height to
        // fill that strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // The extras must be read before the presenter calls below, which use them; a missing id
        // or custid reaches getData as null.
        id = getIntent().getStringExtra("id");
        custid = getIntent().getStringExtra("custid");
        isRecommend = getIntent().getIntExtra("isRecommend",0);
        setContentView(R.layout.activity_move_house_detail);
        // Binding must happen before initView and the listener setup, which dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        tvTitle.setText("搬家公司详情");
        setAlphaTitleBar();
        initDialog();
        initListeners();
        // The points deduction is requested next to the data request only when isRecommend is 1;
        // neither result is awaited here.
        mPresenter.getData(id, custid);
        if (1 == isRecommend){
            mPresenter.deductionPoints(id,custid);
        }
    }

    private void initView() {
        // The fragment comes from the layout; setBottomPoint configures it before the replace
        // transaction reattaches the same instance to its container.
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_move_house_detail_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(MoreActivity.SHOW_ALLOT);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_move_house_detail_cycle_viewpager_content, picturesAutoRun).commit();
    }

    private void setAlphaTitleBar() {
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            // Runs on every scroll: it shows the title and status strip, sizes the strip to the
            // status bar height, then clamps y into 0..255 and uses it as alpha. For example,
            // y=100 gives a bar at 100/255 opacity, while y=400 clamps to 255 and gives a fully
            // opaque bar.
            @Override
            public void onScroll(int y) {
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = PhoneUtils.getStatusBarHeight(getBaseContext());
                tvStatusBar.setLayoutParams(layoutParams);
                scrolly = y;
                if (scrolly > fadingHeight) {
                    scrolly = fadingHeight;
                } else if (scrolly < 0) {
                    scrolly = 0;
                }
                // At the very top the bar is fully transparent and imgBack shows; any other offset
                // swaps in imgBackShow over the tinted bar.
                if (scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    imgBack.setVisibility(View.VISIBLE);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    imgBack.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                }
            }
        });
    }

    private void initDialog() {
        // The sheet's content is inflated without a parent, and its four share items and cancel
        // all route to onClick by id.
        View viewReceptionDialog = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        viewReceptionDialog.findViewById(R.id.tv_share_wchat).setOnClickListener(this);
        viewReceptionDialog.findViewById(R.id.tv_share_frind).setOnClickListener(this);
        viewReceptionDialog.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        viewReceptionDialog.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);
        viewReceptionDialog.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        dialogShare = new BottomDialog(this, viewReceptionDialog);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    private void initListeners() {
        imgBackShow.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvUserMobile.setOnClickListener(this);
        tvUserCellphone.setOnClickListener(this);
        tvMoreParkDetail.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
    }


    @Override
    protected MoveHouseDetailPresenter createPresenter() {
        return new MoveHouseDetailPresenter(this, this);
    }

    @Override
    public void initData(MoveHouseDetailBean moveHouseDetailBeanData) {
        // Keeps the bean for the click handlers and for the share link; most fields pass through
        // TextUtilWT.isEmptyString before they are displayed.
        moveHouseDetailBean = moveHouseDetailBeanData;
        String s = TextUtilWT.isEmptyString(moveHouseDetailBean.getWebUrl());
        urlShare = s;

        setPicturesAutoRun(moveHouseDetailBeanData.getPicList());
        tvParkName.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getCompanyName()));
        tvUserName.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getContact()));
        // tvUserMobile shows the cellphone number and tvUserCellphone shows the telephone number.
        tvUserMobile.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getCellphoneNum()));
        tvUserCellphone.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getTelephoneNum()));
        tvAddress.setText(SpanUtils.changeTextNav(this,moveHouseDetailBeanData.getAddress()));
        // The service name row is hidden when its value is empty.
        if (TextUtilWT.isEmpty(moveHouseDetailBeanData.getMingcheng())) {
            tvServer.setVisibility(View.GONE);
        } else {
            tvServer.setVisibility(View.VISIBLE);
            tvServer.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getMingcheng()));
        }
        tvServerType.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getService_item()));
        tvServerArea.setText(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getService_area()));
        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(moveHouseDetailBeanData.getCompanySummary())));
        // Posted so the check runs after the TextView has laid out the new text, when getLayout is
        // no longer null. If the last laid-out line ends in an ellipsis, the summary is longer
        // than what is visible and the 查看更多 toggle is shown; otherwise the toggle keeps its
        // current visibility.
        tvComDetail.post(() -> {
            Layout layout = tvComDetail.getLayout();
            if (null != layout) {
                int lineCount = layout.getLineCount();
                if (lineCount > 0) {
                    lineCount--;
                    int i = layout.getEllipsisCount(lineCount);
                    if (i > 0) tvMoreParkDetail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置图片
     *
     * @param picList 图片数据
     */
    private void setPicturesAutoRun(List<String> picList) {

        // 图片数据
        List<String> urls = new ArrayList<>();
        // A null or empty list leaves urls empty, which sends it to the carousel branch below with
        // no pictures.
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                urls.add(picList.get(i));
            }
        }


        // 点击监听
        PicturesAutoRun.ImageCycViewListener mAdCycViewListener = (imageView, position, content) -> {
        };
        // The data can arrive after the activity is destroyed, and Glide.with rejects a destroyed
        // activity, so both branches stop here in that state.
        if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // With exactly one picture, the carousel frame is hidden and the picture loads into the
        // static imgTitle with a placeholder, an error image and a cross-fade.
        if (urls.size() == 1) {
            flImgTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(picList.get(0))
                    .placeholder(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imgTitle);
        } else {
            if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            // Zero or two or more pictures go to the carousel with the value 2000 and a click
            // listener that does nothing.
            picturesAutoRun.setData(urls, 2000, mAdCycViewListener);
        }
    }


    @Override
    public void onClick(View v) {
        // The activity listens both to its own views and to the share sheet's items, so all of
        // these ids share this switch.
        switch (v.getId()) {
            case R.id.tv_share_cancle:
                /**
                 * 取消
                 */
                dialogShare.dismiss();
                break;
            case R.id.tv_share_frind:
                /**
                 * 分享到朋友圈
                 */
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_wchat:
                /**
                 *分享到微信
                 */
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_qq:
                /**
                 *分享到QQ
                 */
                showShare(QQ.NAME);
                break;
            case R.id.tv_share_qqspace:
                /**
                 *分享到QQ空间
                 */
                showShare(QZone.NAME);
                break;
            // There are two back icons because the scroll fade shows one or the other; both finish
            // the screen.
            case R.id.iv_move_house_detail_back_show:
            case R.id.iv_move_house_detail_back:
                finish();
                break;
            // All three phone views go through callPhone, which picks the number by itself rather
            // than using the one shown in the clicked view.
            case R.id.tv_move_house_detail_call_phone:
            case R.id.tv_move_house_detail_mobile_number:
            case R.id.tv_move_house_detail_cellphone_number:
                //拨打电话
                callPhone();
                break;
            case R.id.tv_move_house_detail_address:
                if (moveHouseDetailBean!=null){
                    Tools.goToSearchMap(this,moveHouseDetailBean.getLat(),moveHouseDetailBean.getLng());
                }
                break;
            case R.id.tv_move_house_detail_more:
                //简介展开收起
                if (moveHouseDetailBean == null) {
                    showShortString("未获取到公司信息");
                    return;
                }
                // The toggle's own label holds the state: 查看更多 means collapsed, so the summary
                // expands to 100 lines and is relabelled; any other label collapses it to 10
                // lines. The text is set again after each line limit change.
                if (tvMoreParkDetail.getText().equals("查看更多")) {
                    tvComDetail.setMaxLines(100);
                    tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(moveHouseDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("点击收起");
                } else {
                    tvComDetail.setMaxLines(10);
                    tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(moveHouseDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("查看更多");
                }
                break;
            // Storage permission is asked for first because showShare copies the logo into a
            // storage directory; the sheet opens only when permission is granted, and a denial
            // does nothing.
            case R.id.tv_move_house_detail_share:
                //分享
                PermissionUtils.getInstance().permissionCall(MoveHouseDetailActivity.this, PermissionUtils.Storage, PermissionUtils.StorageMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isPass) {
                        if (isPass) {
                            dialogShare.show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Dials only when at least one number is present, preferring the telephone number and
        // falling back to the cellphone number; with the telephone empty and the cellphone set,
        // the cellphone is dialed.
        if (moveHouseDetailBean != null && (!TextUtils.isEmpty(moveHouseDetailBean.getTelephoneNum()) || !TextUtils.isEmpty(moveHouseDetailBean.getCellphoneNum()))) {
            String s = TextUtilWT.isEmptyString(moveHouseDetailBean.getTelephoneNum());
            PhoneUtils.callPhone(this, TextUtils.isEmpty(s) ? TextUtilWT.isEmptyString(moveHouseDetailBean.getCellphoneNum()) : s);
        } else {
            showShortString("未获取到联系方式");
        }
    }


    //分享
    private void showShare(String pt) {
        String string = urlShare;
        // 应用的icon图片
        String videoBmpDir = FileUtils.getVideoBmpPath() + "/share/image";
        // The logo path is built and the copy is attempted on every share, but copyImgToSD skips
        // the copy once the file exists.
        String filePath = videoBmpDir + File.separatorChar + "icon_wu_tong_logo.png";
        copyImgToSD(videoBmpDir, "icon_wu_tong_logo.png");
        // MobSDK is initialized before the share is built.
        MobSDK.init(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(pt);
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("发货找车找物流，上示例网");
        // titleUrl  标题的网络链接
        oks.setTitleUrl(string);
        // imagePath是图片的本地路径
        File file = new File(filePath);
        // The image is attached only if the file is present, so a failed copy still shares the
        // text and the link.
        if (file.exists()) {
            oks.setImagePath(filePath);
        }
        // Without loaded data nothing is shown, even though the title and link are already set.
        if (moveHouseDetailBean == null) {
            return;
        }
        // The share text is the service name followed by 服务类型： and the service items, so a name A
        // and items B give A服务类型：B; a null field appears as the text null.
        oks.setText(moveHouseDetailBean.getMingcheng() + "服务类型：" + moveHouseDetailBean.getService_item());
        oks.setUrl(string);
        // site是分享此内容的网站名称
        oks.setSite("Example Co.");
        oks.setSiteUrl(string);
        oks.show(this);
    }


    //把图片复制出来
    private void copyImgToSD(String path, String name) {
        AssetManager am = getAssets();
        // Copies the asset of the same name to path/name only when that file does not exist yet,
        // creating directories as needed.
        File file = new File(path + "/" + name);
        if (!file.exists()) {
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            try {
                InputStream is = am.open(name);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // Copies in 1 KB chunks until read reports the end of the stream.
                while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
                    // buffer字节
                    fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                }
                fos.flush();// 刷新缓冲区
                fos.close();
                is.close();
            } catch (IOException e) {
                // Failures are only printed; showShare still checks whether the file exists before
                // attaching it.
                e.printStackTrace();
            }
        }
    }
}
