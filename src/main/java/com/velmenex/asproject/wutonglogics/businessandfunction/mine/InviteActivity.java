/*
 * Shows the current user's invite count and earned points, fetched from the server on create and
 * again on every resume, and lets the user share an invite link to one of five social platforms.
 * The network callback parses the first row of the reply into the inviteFriends field and then
 * signals the handler, whose HandlerMsg writes the counts into two text views and closes the
 * progress dialog. Sharing first copies a logo from the app assets to storage if it is not there
 * yet, then hands a title, text, link and optional image to the share dialog. A guide overlay
 * points at the invite-count row until the user dismisses it, which clears a stored flag.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.InviteFriends;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import io.dcloud.uniplugin.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linear_num_people;//邀请人数
    private TextView tvNumPeople, tvNumCoin;//好友数量，获得积分数量
    /**
     * Created in initView; the network callbacks post to it so that the view updates run in
     * HandlerMsg.
     */
    private MyHandler handler;
    /**
     * Written by the network callback and read by HandlerMsg; it keeps its previous value when a
     * reply is an empty array or not valid JSON, so the counts shown are then the last good ones,
     * or left untouched if none has arrived yet.
     */
    private InviteFriends inviteFriends;//实体类

    /**
     * Message codes sent by getData; only GET_DATA_SUCCESS updates the views, while any other code
     * just closes the progress dialog.
     */
    private final int GET_DATA_SUCCESS = 0, GET_DATA_FAILED = 1;

    @Override
    public void HandlerMsg(Message msg) {
        dismissProgressDialog();
        switch (msg.what) {
            case GET_DATA_SUCCESS:
                // The null check covers a first reply that was empty or failed to parse, since
                // success is signalled even then.
                if (inviteFriends != null) {
                    // Appending an empty string turns each value into a String for setText.
                    tvNumPeople.setText(inviteFriends.getInviteCount()+"");
                    tvNumCoin.setText(inviteFriends.getScoreSum()+"");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        initView();
        getData();
    }

    private void initView() {
        handler = GetHandler(this);
        ((TextView) getView(R.id.tv_title)).setText("邀请有礼");//设置Title
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_num_people = (LinearLayout) getView(R.id.linear_num_people);
        // Posting to the row delays the guide until after layout, when getLocationInWindow and
        // getLeft return real positions rather than zeros.
        linear_num_people.post(new Runnable() {
            @Override
            public void run() {
                showNavigation();
            }
        });
        linear_num_people.setOnClickListener(this);
        tvNumPeople = (TextView) getView(R.id.tv_num_people);
        tvNumCoin = (TextView) getView(R.id.tv_num_coin);
        getView(R.id.linear_num_coin).setOnClickListener(this);
        getView(R.id.tv_invite_rule).setOnClickListener(this);
        getView(R.id.linear_wechat).setOnClickListener(this);
        getView(R.id.linear_wechatmoments).setOnClickListener(this);
        getView(R.id.linear_qq).setOnClickListener(this);
        getView(R.id.linear_qzone).setOnClickListener(this);
        getView(R.id.linear_sinaweibo).setOnClickListener(this);
    }


    /**
     * Routes each registered view: the count row opens the friend list, the rule link opens a web
     * page passed by URL extra, and each platform row shares to that platform by its ShareSDK
     * name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //已邀请的好友列表
            case R.id.linear_num_people:
                startActivity(new Intent(InviteActivity.this, InviteFriendsActivity.class));
                break;
            //积分列表
            case R.id.linear_num_coin:

                break;
            //邀请规则
            case R.id.tv_invite_rule:
                Intent intent = new Intent(InviteActivity.this, InviteRuleActivity.class);
                // InviteRuleActivity reads this page address from the URL extra.
                intent.putExtra("URL", "https://android.logistics-app.example/AppShare/html/shareRule.html");
                startActivity(intent);
                break;
            case R.id.linear_wechat://微信
                showShare(Wechat.NAME);
                break;
            case R.id.linear_wechatmoments://微信朋友圈
                showShare(WechatMoments.NAME);
                break;
            case R.id.linear_qq://QQ
                showShare(QQ.NAME);
                break;
            case R.id.linear_qzone://QQ空间
                showShare(QZone.NAME);
                break;

            case R.id.linear_sinaweibo://新浪微博
                showShare(SinaWeibo.NAME);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the counts on return from other screens; on first start this runs right after
        // the request sent from onCreate, so two requests go out.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接口-获取邀请人数和积分数据
     */
    private void getData() {
        // The dialog is closed in HandlerMsg for every reply, whether it is a success, a server
        // error or a network failure.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", WTUserManager.INSTANCE.getCurrentUser().getUserName());
        params.put("type", "GetInvitelist");
        // Always asks for page 1; the counts come from the first row of that page.
        params.put("pid", "1");
        HttpRequest.instance().sendGet("https://android.logistics-app.example/PostData.ashx", params, getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int ret, String msg) {
                Message message=handler.obtainMessage();
                message.obj=msg;
                message.what=GET_DATA_FAILED;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // An empty array leaves inviteFriends unchanged but still reports success
                    // below.
                    if(array.length()>0) {
                        //返回的是个list，取第0个。
                        inviteFriends = InviteFriends.parse(array.getJSONObject(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent outside the try, so a JSON error still reaches HandlerMsg and closes the
                // dialog.
                handler.sendEmptyMessage(GET_DATA_SUCCESS);

            }

            @Override
            public void onNetError(Exception e) {
                Message message=handler.obtainMessage();
                message.obj=getString(R.string.error_network);
                message.what=GET_DATA_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 分享邀请注册链接到指定平台
     */
    private void showShare(String platformName) {
        // The user name serves as the invite code, so a user named abc shares a link ending in
        // inviteCode=abc.
        String shareUrl = "https://android.logistics-app.example/AppShare/html/appShareRegister.html?inviteCode="+ WTUserManager.INSTANCE.getCurrentUser().getUserName();
        String videoIconPath = FileUtils.getVideoBmpPath() + "/share/image";
        String iconPath = videoIconPath + File.separatorChar + "icon_wu_tong_logo.png";
        // The asset is copied only when the target file is missing; the image is attached below
        // only if a file exists there, so without it the share goes out without a picture.
        copyImgToSD(videoIconPath,"icon_wu_tong_logo.png");

        //初始化ShareSDK
        MobSDK.init(this);

        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        String shareText = "我在用免费的配货软件，货源信息多，找货发车很方便，你可以试试: ";



        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);

        File file = new File(iconPath);
        if (file.exists()) {
            oks.setImagePath(iconPath);
        }
        // text是分享文本
        oks.setText(shareText+shareUrl);
        oks.setUrl(shareUrl);
        // site是分享此内容的网站名称
        oks.setSite("示例网络信息技术有限公司");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);
        //设置分享的平台
        oks.setPlatform(platformName);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 拷贝assets中的图片到SD卡中
     * dirPath Path存放的目录名称
     * fileName 文件的名称
     */
    private void copyImgToSD(String dirPath, String fileName){
        // Copies fileName from the app assets into dirPath in 1024-byte chunks, creating the
        // directory first; an existing file is left as it is, and an IOException is only printed.
        AssetManager am=getAssets();
        File file = new File(dirPath + "/" + fileName);
        if (!file.exists()) {
            File imgDir = new File(dirPath);
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }
            InputStream is = null;
            try {
                is = am.open(fileName);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at the end of the stream, which ends the loop; count tells how
                // many bytes of buffer to write.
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
    }

    /**
     * Shows the invite guide only when a stored NavigationConfig exists and its invite flag is
     * set; otherwise it returns at once.
     */
    private void showNavigation(){
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if(config!=null){
            if(!config.isInvite()){
                return;
            }
        }else {
            return;
        }

        int[] location = new int[2];
        linear_num_people.getLocationInWindow(location);

        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Hands NavigationView.show the screen size plus the row's left edge and its y position in
        // the window; for example, a row at left 0 and window y 400 on a 1080 by 1920 screen
        // yields {1080, 1920, 0, 400}.
        float[] states= {screenWidth,screenHeight,linear_num_people.getLeft(),location[1]};

        final NavigationView navigationView=new NavigationView(this);
        navigationView.show(this,R.style.Navigation, R.drawable.tip_invite,"知道了",states);

        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                // Removing the overlay and then saving clears the flag, so the guide is not shown
                // again on later visits.
                navigationView.removeSelf();
                saveNavigation();
            }
        });

    }

    /**
     * Reloads the stored config, clears its invite flag and writes it back.
     */
    private void saveNavigation(){
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if(config!=null){
            config.setInvite(false);
        }
        NavigationConfig.updateNavigationConfig(this,config);
    }
}
