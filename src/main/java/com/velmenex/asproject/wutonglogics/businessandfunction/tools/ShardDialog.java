/*
 * Bottom-anchored dialog that shares a link for one of four app variants through ShareSDK's
 * one-key share. showDialog copies the chosen variant's link, icon, title and text into fields,
 * then shows the dialog. Tapping a target calls shard, which maps it to a platform name and runs
 * showShare before dismissing. showShare decodes the chosen drawable, writes it as PNG under mPath
 * with BitmapUtils, reads its path back and attaches it as the image when the file exists. A share
 * always uses whatever showDialog last stored, and url stays null until one of cases 1 to 4 has
 * run.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonglogics.config.Const;

public class ShardDialog extends Dialog {

    /**
     * Share links, one per variant, assigned to url by showDialog.
     */
    private static final String CARGO = "http://m.logistics.example/Mobile/mdefault.aspx?kind=androidHZ";
    private static final String OWNER = "http://m.logistics.example/Mobile/mdefault.aspx?kind=androidWT";
    private static final String BROKER = "http://m.logistics.example/Mobile/mdefault.aspx?kind=androidZC";
    private static final String COMPANY = "http://m.logistics.example/Mobile/mdefault.aspx?kind=androidWLGS";
    /**
     * Folder relative to the storage root: BitmapUtils prepends getSDPath(), and the lookup joins
     * it to mIconName with "/".
     */
    private String mPath = Const.SDCARD_PATH + "share/image";
    private String mIconName = "ic_company.png";
    private String url;
    private FragmentActivity context;
    /**
     * Company defaults, still used if showDialog receives a type other than 1 to 4.
     */
    private int imgId = R.drawable.ic_company;
    private String appName = "物流公司版";
    private String introduction = "在线接单，发布网点、专线，精准推广，货物跟踪。专注物流十年，满足300万客户需求。";

    public ShardDialog(FragmentActivity context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.shard_dialog_layout);
        initView();
    }


    public void showDialog(int mType) {
        // Types outside 1 to 4 match no case and keep the values from the previous call or the
        // defaults, with url still null if no case has ever run.
        switch (mType){
            case 1:
                url = OWNER;
                imgId = R.drawable.ic_shard_owner;
                mIconName = "ic_shard_owner.png";
                appName = "示例网配货车主版";
                introduction = "在线接单，全国货源即时推送；一键配货，返程车找附近货单。专注物流十年，满足300万客户需求。";
                break;
            case 2:
                url = CARGO;
                imgId = R.drawable.ic_shard_goods;
                mIconName = "ic_shard_goods.png";
                appName = "示例网货主版";
                introduction = "在线发货、找车、找物流，快速响应，系统推荐，自动匹配。专注物流十年，满足300万客户需求。";
                break;
            case 3:
                url = BROKER;
                imgId = R.drawable.ic_shard_broker;
                mIconName = "ic_broker.png";
                appName = "示例网配货经纪人";
                introduction = "找车、找货、一键配货，百万车辆，千万货源，快速赚钱。专注物流十年，满足300万客户需求。";
                break;
            case 4:
                url = COMPANY;
                imgId = R.drawable.icon_wu_tong_logo;
                mIconName = "icon_wu_tong_logo.png";
                appName = "示例网物流公司版";
                introduction = "在线接单，发布网点、专线，精准推广，货物跟踪。专注物流十年，满足300万客户需求。";
                break;
        }
        show();
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        //设置显示动画
        if (window != null) {
            // Bottom gravity, full width and content height make the dialog sit across the bottom
            // edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_animation);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_wechart).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shard(1);
            }
        });

        findViewById(R.id.tv_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shard(2);
            }
        });

        findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shard(3);
            }
        });

        findViewById(R.id.tv_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shard(4);
            }
        });
    }

    private void shard(int i) {
        String platform = null;
        // The click listeners pass only 1 to 4; any other value would leave platform null.
        switch (i){
            case 1:
                platform = Wechat.NAME;
                break;
            case 2:
                platform = WechatMoments.NAME;
                break;
            case 3:
                platform = QQ.NAME;
                break;
            case 4:
                platform = QZone.NAME;
                break;
        }
        showShare(platform);
        // Dismissed right after the share UI is requested, so the dialog does not stay open behind
        // it.
        dismiss();
    }

    private void showShare(String platform) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
        // Writes the icon on every share, replacing an earlier copy with the same name.
        BitmapUtils.saveImage(bitmap, mIconName, mPath);
        // MobSDK is initialized on each share, before OnekeyShare is built.
        MobSDK.init(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(platform);
        oks.setTitle(appName);
        oks.setTitleUrl(url);

        // The path is non-null only if the save above produced the file, so a failed save shares
        // without an image.
        String imagePath = BitmapUtils.getImagePath(mPath, mIconName);
        if (!TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        }
        // The text carries the link as well, e.g. the introduction followed directly by the url
        // with no space.
        oks.setText(introduction + url);
        oks.setUrl(url);
        oks.setSite("示例网络科技有限公司");
        oks.setSiteUrl(url);
        oks.show(context);
    }

}
