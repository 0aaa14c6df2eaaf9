/*
 * Drives the loading screen: an optional launch advert with a five-second skip countdown, a
 * version check, fetching the request key, and then either auto-login from the stored user or a
 * CRM hand-off login. Every step reports back by sending a message through mHandler, and
 * HandlerMsg switches on the message code to pick the next step, so all state changes happen on
 * the handler's thread. The usual order is initAdverts or initAdvertsFormCrm, then checkVersion,
 * then an optional advert (setLoadingAdvert, initAdvert, countdown), then initKey, then autoLogin
 * or loginFromCrm, and finally toMainActivity or an advert target. The fields advert, isClickIv,
 * count and timer are shared between the advert steps and the login outcome. onDestory must be
 * called when the screen goes away so that queued messages and the timer stop.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.ILoadingView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.CheckUpdateVersion;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtKeyImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtKeyModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImageUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingPresenter extends WTBasePresenter<ILoadingView> {

    /**
     * The same object as context, cast once in the constructor; every UI action goes through this
     * view.
     */
    private ILoadingView iLoadingView;
    private FragmentActivity context;
    /**
     * Message codes 0 to 11 sent to mHandler; each value is distinct, so HandlerMsg can tell the
     * steps apart.
     */
    private final int INIT_KEY_OK = 0;
    private final int INIT_KEY_FAILED = 1;
    private final int AUTO_LOGIN_SUCCESS = 2;
    private final int AUTO_LOGIN_FAILED = 3;
    private final int ADVERT_COUNT = 5;
    private final int ADVERT_SHOW = 6;
    private final int ADVERT_DOWNLOAD_SUCCESS = 7;
    private final int ADVERT_DOWNLOAD_FAILED = 8;
    private final int LOGIN_FAILED = 9;
    private final int LOGIN_SUCCESS = 10;
    private final int AUTO_LOGIN_OTHER = 11;

    private Timer timer;
    /**
     * Seconds left on the advert skip countdown; ADVERT_COUNT lowers it by one each tick, and
     * nothing here resets it.
     */
    private int count = 5;

    private IWtKeyModule wtKeyModule;
    private IWtUserModule wtUserModule;
    private MyHandler mHandler;
    /**
     * Set only by initAdvertsFormCrm; when true, a successful key setup runs the CRM login with
     * the stored userName, userPass and crmId instead of auto-login.
     */
    private boolean isFromCrm = false;
    private String crmId;
    private String userPass;
    private String userName;
    private String advertUrl;
    /**
     * The advert received from the version check; setLoadingAdvert, showLoadingAdvert and
     * clickIvAdvertNext read it, so they assume showAdvert has already stored it.
     */
    private LoadingNewAdvert advert;

    public LoadingPresenter(FragmentActivity context) {
        this.context = context;
        // The activity passed in must implement ILoadingView, or this cast throws
        // ClassCastException.
        iLoadingView = (ILoadingView) context;
        mHandler = GetHandler(context);
        wtKeyModule = new WtKeyImpl(context);
        wtUserModule = new WtUserImpl(context);
    }

    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            // Reached from initKey after a user agent is either already present or has just been
            // fetched.
            case INIT_KEY_OK:
                //Key初始化成功
                if (isFromCrm) {
                    loginFromCrm(userName, userPass, crmId);
                    LogUtils.LogEInfo("dev_cem_login_presenter", "userName = " + userName + " crmId = " + crmId);
                } else {
                    autoLogin();
                }
                break;
            case INIT_KEY_FAILED:
                // On retry the key fetch runs again; on cancel only this activity finishes.
                DialogUtils.showDialog(context, "", "网络异常，请检查网络或重试", "取消", "重试", 1, new DialogUtils.CallBack() {
                    @Override
                    public void onClickListener(boolean isPositive) {
                        if (isPositive) {
                            //如果Key初始化失败
                            initKey();
                        } else {
                            //退出程序
                            context.finish();
                        }
                    }
                });

                break;
            case AUTO_LOGIN_SUCCESS:
            case LOGIN_SUCCESS:
                //自动登录成功 或者从CRM登录成功
                if (isClickIv) {
                    isClickIv = false;
                    iLoadingView.dismissProgressDialog();
                    // Issignin of 1 means the advert target requires login; any other value opens
                    // it without that requirement.
                    clickIvAdvertNext(advert.getIssignin() == 1);
                } else {
                    iLoadingView.toMainActivity();
                }
                break;
            // Failure ends the same way as success: the message text in obj is never read here,
            // and the flow continues to the main screen or the advert target.
            case AUTO_LOGIN_FAILED:
            case LOGIN_FAILED:
                //自动登录失败 或使用其他版本登录
                if (isClickIv) {
                    isClickIv = false;
                    iLoadingView.dismissProgressDialog();
                    clickIvAdvertNext(advert.getIssignin() == 1);
                } else {
                    iLoadingView.toMainActivity();
                }
                break;


            case ADVERT_COUNT:
                // One countdown tick, posted by MyTask about a second after sendTimer. Starting
                // from 5, the text shows 4, 3, 2, 1, and at 0 initKey runs, so the advert stays up
                // about five seconds.
                count--;
                if (count <= 0) {
                    initKey();
                } else if (count > 0) {
                    iLoadingView.setTvCount(count + context.getString(R.string.skip));
                    sendTimer();
                } else {
                    stopTimer();
                    initKey();
                }
                break;
            // Sent about one second after checkVersion's showAdvert stores the advert.
            case ADVERT_SHOW:
                setLoadingAdvert();
                break;
            case ADVERT_DOWNLOAD_SUCCESS:
                showLoadingAdvert();
                break;

            case ADVERT_DOWNLOAD_FAILED:
                initKey();
                break;
            // 0 + 11 = 11, so this case matches the AUTO_LOGIN_OTHER code that autoLogin sends for
            // a user whose type is not 3.
            case INIT_KEY_OK + AUTO_LOGIN_OTHER:
                WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
                int userType = wtUser.getUserType();
                // Only type 3 is treated as logged in on this screen; any other type is signed out
                // below.
                if (userType == 3) {//物流公司版自动登录成功
                    iLoadingView.toMainActivity();
                } else {//其他版本自动登录
                    // The phone number is read before exitLogin, then the stored local user with
                    // that name is deleted, so auto-login will not pick this account again.
                    String phoneNum = wtUser.getUserName();
                    ActivityUtils.exitLogin();
                    WTUserManager.INSTANCE.deleteLocalUser(phoneNum);
                    String msgText = "";
                    String btnText = "";
                    // Types 1, 2 and 4 get their own message and button text; type 3 or an unknown
                    // type leaves both strings empty.
                    switch (userType) {
                        case 1:
                            msgText = "您已注册车主版\n同一手机号只能注册一个身份";
                            btnText = "登录车主版";
                            break;
                        case 2:
                            msgText = "您已注册货主版\n同一手机号只能注册一个身份";
                            btnText = "登录货主版";
                            break;
                        case 3:
                            break;
                        case 4:
                            msgText = "您已注册配货经纪人版\n同一手机号只能注册一个身份";
                            btnText = "登录配货经纪人版";
                            break;
                    }
                    // The first button launches the app chosen by userType; the other opens
                    // LoginNewActivity and closes this screen so the user can try a different
                    // number.
                    DialogUtils.showOtherApp(context, msgText, btnText,"换个手机号试试",new SampleNewDialog.OnClickListener() {
                        @Override
                        public void toLogin() {
                            ActivityUtils.LunchOtherApplication(context,userType);
                        }

                        @Override
                        public void onChange() {
                            Intent intent = new Intent(context, LoginNewActivity.class);
                            context.startActivity(intent);
                            context.finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 初始化Key
     */
    public void initKey() {
        // A null or empty user agent means no key is stored yet, so it is fetched from the server;
        // otherwise INIT_KEY_OK is sent at once.
        if (MyApplication.getUserAgent() == null || MyApplication.getUserAgent().equals("")) {
            wtKeyModule.getFromServer(new WtKeyImpl.OnGetKeyFromServerListener() {
                @Override
                public void onGetKeyFromServerSuccess(String userAgent) {
                    LogUtils.LogEInfo("dev_key", "下载key成功 key = " + userAgent);
                    // The fetched key is written to shared storage first, and the application user
                    // agent is then rebuilt from that storage, so the in-memory value matches what
                    // was saved.
                    wtKeyModule.writeToShare(userAgent);
                    MyApplication.setUserAgent(WtHeader.getUserAgentOnlyByShare(context));
                    Message message = mHandler.obtainMessage();
                    message.what = INIT_KEY_OK;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onGetKeyFromServerFailed() {
                    LogUtils.LogEInfo("dev_key", "下载key失败");
                    Message message = mHandler.obtainMessage();
                    message.what = INIT_KEY_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            LogUtils.LogEInfo("dev_key", "Key初始化成功");
            Message message = mHandler.obtainMessage();
            message.what = INIT_KEY_OK;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        LocalUser localUser = WTUserManager.INSTANCE.getLatestUser();
        // Auto-login needs the auto-login flag plus a latest local user with a non-empty name and
        // password; missing any of these sends AUTO_LOGIN_FAILED.
        if (ActivityUtils.isAutoLogin() && localUser != null && !TextUtils.isEmpty(localUser.getUserName()) && !TextUtils.isEmpty(localUser.getUserPwd())) {
            // The listener is registered before setCurrentUser is given the stored user, so the
            // result of that call can reach it and be turned into a handler message.
            WTUserManager.INSTANCE.setInitUserInfoListener(new WTUserManager.InitUserInfoListener() {
                @Override
                public void onSuccess() {
                    Message msg = mHandler.obtainMessage();
                    WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
                    if (wtUser != null) {
                        // A current user of any type other than 3 becomes AUTO_LOGIN_OTHER; a null
                        // current user counts as a failure.
                        if(wtUser.getUserType() != 3){
                            msg.what = AUTO_LOGIN_OTHER;
                        }else{
                            msg.what = AUTO_LOGIN_SUCCESS;
                            WTUserManager.INSTANCE.setCurrentUser(wtUser);
                        }
                    } else {
                        msg.what = AUTO_LOGIN_FAILED;
                    }
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailed(String errorMsg) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = AUTO_LOGIN_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
            WTUserManager.INSTANCE.setCurrentUser(localUser);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = AUTO_LOGIN_FAILED;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 从CRM登录
     */
    private void loginFromCrm(String userName, String userPass, String crmId) {

        // The checks run in order: name, then password, then crmId. The first empty one sends
        // LOGIN_FAILED with a reason in obj, and no request is made.
        if (TextUtils.isEmpty(userName)) {
            Message message = mHandler.obtainMessage();
            message.what = LOGIN_FAILED;
            message.obj = "账号不能为空!";
            mHandler.sendMessage(message);
        } else {
            if (TextUtils.isEmpty(userPass)) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_FAILED;
                message.obj = "密码不能为空!";
                mHandler.sendMessage(message);
            } else {
                if (!TextUtils.isEmpty(crmId)) {
                    //发送请求
                    loginformCrm(userName, userPass, crmId);
                } else {
                    Message message = mHandler.obtainMessage();
                    message.what = LOGIN_FAILED;
                    message.obj = "获取crm账号异常";
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * 从CRM登录
     */
    private void loginformCrm(final String phoneNum, final String password, String crmId) {
        // The progress dialog shown here is closed by the network error dialogs below, or in
        // HandlerMsg when the user tapped the advert.
        iLoadingView.showProgressDialog();
        // Network errors, empty data and timeouts are posted to mHandler, so the dialogs are shown
        // on the handler's thread even if the callback comes from another thread.
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoadingView.dismissProgressDialog();
                        iLoadingView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoadingView.dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoadingView.dismissProgressDialog();
                        iLoadingView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoadingView.dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoadingView.dismissProgressDialog();
                        iLoadingView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoadingView.dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        wtUserModule.getUserFromServerWithCrm(phoneNum, password, crmId, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                Message msg = mHandler.obtainMessage();
                // Types 1, 2 and 4 are rejected, with the type number as a string in obj; only
                // type 3 logs in.
                if (wtUser.getUserType() == 1) {
                    LogUtils.LogEInfo("dev_cem_login", "LOGIN_FAILED1");
                    msg.what = LOGIN_FAILED;
                    msg.obj = "1";
                } else if (wtUser.getUserType() == 2) {
                    msg.what = LOGIN_FAILED;
                    msg.obj = "2";
                    LogUtils.LogEInfo("dev_cem_login", "LOGIN_FAILED2");
                } else if (wtUser.getUserType() == 3) {
                    msg.what = LOGIN_SUCCESS;
                    LogUtils.LogEInfo("dev_cem_login", "LOGIN_SUCCESS");
                    // The server user is given the password typed here before it is saved and made
                    // current, so later auto-login finds both name and password.
                    wtUser.setPassword(password);
                    wtUserModule.writeToShare(wtUser);
                    WTUserManager.INSTANCE.setCurrentUser(wtUser);

                    // Turning auto-login on lets the next launch take the autoLogin path. The push
                    // preferences store the user id, plus the password under a key that is the
                    // user id as text.
                    ActivityUtils.setAutoLogin(true);
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", wtUser.getUserId());
                    PreferenceUtils.setPrefString(context, "pushService", "" + wtUser.getUserId(), password);

                } else if (wtUser.getUserType() == 4) {
                    msg.what = LOGIN_FAILED;
                    LogUtils.LogEInfo("dev_cem_login", "LOGIN_FAILED");
                    msg.obj = "4";
                } else {
                    LogUtils.LogEInfo("dev_cem_login", "请使用物流公司版账户登录");
                    msg.what = LOGIN_FAILED;
                    msg.obj = "请使用物流公司版账户登录";
                }
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetUserInfoFailed(String reason) {
                // The server's reason is passed on in obj, like the local validation failures.
                Message msg = mHandler.obtainMessage();
                LogUtils.LogEInfo("dev_cem_login", "onGetUserInfoFailed");
                msg.what = LOGIN_FAILED;
                msg.obj = reason;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * *************************************************************************************************************
     * 广告
     * <p>
     * *************************************************************************************************************
     */

    /**
     * 初始化Adverts
     */
    public void initAdverts() {
        // When WtHeader reports a version difference, the view's adverts are shown and the version
        // check is skipped.
        if (WtHeader.versionDif(context)) {
            iLoadingView.showAdverts();
        } else {
            checkVersion();
        }
    }

    /**
     * @param isFromCrm 是否从CRM跳转进来
     */
    public void initAdvertsFormCrm(boolean isFromCrm, String userName, String userPass, String crmId) {
        // These values are only kept here; they are used later when INIT_KEY_OK arrives.
        this.isFromCrm = isFromCrm;
        this.userName = userName;
        this.userPass = userPass;
        this.crmId = crmId;
        if (WtHeader.versionDif(context)) {//版本号变化
            iLoadingView.showAdverts();
            //写入新手指引
            NavigationConfig.createNavigationConfig(context);
            // The current version is written after the guide config is created, so the next launch
            // sees no difference and goes to checkVersion.
            WtHeader.writeVersionToShare(context);
        } else {
            checkVersion();
        }
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // Every outcome except showAdvert and showNoNetworkDialog goes straight to initKey, so an
        // update result never blocks the login path.
        CheckUpdateVersion checkUpdateVersion = new CheckUpdateVersion(context, true);
        checkUpdateVersion.setCheckUpdateListener(new CheckUpdateVersion.CheckUpdateListener() {
            @Override
            public void showNeedUpdateDialog() {
                initKey();
            }

            @Override
            public void showNoUpdateDialog() {
                initKey();
            }

            @Override
            public void mustUpdateDialog() {
                initKey();
            }

            @Override
            public void showAdvert(LoadingNewAdvert advert) {
                //下载广告图片
                LogUtils.LogEInfo("dev_advert", "showAdvert");
                LoadingPresenter.this.advert = advert;
                // The one-second delay means onDestory's removeCallbacksAndMessages can still
                // cancel ADVERT_SHOW if the screen closes first.
                mHandler.sendEmptyMessageDelayed(ADVERT_SHOW, 1000);
            }

            @Override
            public void showNoNetworkDialog() {
                internetError();
            }

            @Override
            public void initApplicationKey() {
                initKey();
            }
        });
    }

    /**
     * Retry runs the whole version check again; cancel finishes every tracked activity, not only
     * this one.
     */
    public void internetError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                iLoadingView.showDialog("温馨提示", "网络不给力，请检查网络", 1, "取消", "重试", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        checkVersion();
                        iLoadingView.dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        WTActivityManager.INSTANCE.finishAllActivity();
                        iLoadingView.dismissDialog();
                    }
                });
            }
        });
    }


    /**
     * 设置广告图
     */
    private void setLoadingAdvert() {
        // The screen size picks one image name from the comma-separated url list, and it is added
        // to a fixed base address.
        int[] size = PhoneUtils.getSize(MyApplication.getContext());
        String urllist = advert.getUrllist();
        String imageName = ImageUtils.getRightGif(size, Arrays.asList(urllist.split(",")));
        // Both times are parsed with the same pattern, and the window includes its ends: an advert
        // whose end time equals now is still shown, while one starting a second later falls
        // through to initKey.
        long start = DateUtils.getLongTime(advert.getStartTime(), "yyyy/MM/dd HH:mm:ss");
        long end = DateUtils.getLongTime(advert.getEndTime(), "yyyy/MM/dd HH:mm:ss");
        long now = System.currentTimeMillis();
        advertUrl = "https://android.logistics-app.example/img/" + imageName;
        if (now <= end && now >= start) {
            showLoadingAdvert();
        } else {
            initKey();
        }
    }

    /**
     * 设置成功，则显示Advert
     */
    public void initAdvert() {
        // Meant to be called by the view once the advert image is in place; it shows the current
        // count and starts the first one-second tick.
        iLoadingView.setAdvertShow();
        iLoadingView.setTvCount(count + context.getString(R.string.skip));
        sendTimer();
    }

    private void showLoadingAdvert() {
        iLoadingView.hideAdverts();
        iLoadingView.dismissProgressDialog();
        // Suffixes containing jpg or png pass false, and any other suffix, such as gif, passes
        // true.
        if (advert.getSuffix().contains("jpg") || advert.getSuffix().contains("png")) {
            iLoadingView.setIvAdvert(advertUrl, false);
        } else {
            iLoadingView.setIvAdvert(advertUrl, true);
        }
    }

    /**
     * 发送计时器
     */
    public void sendTimer() {
        //一秒后发送一次倒计时消息
        try {
            // Any earlier timer is cancelled before a new one is made, so only one tick is ever
            // pending. Each Timer fires once after 1000 ms, and the countdown continues because
            // ADVERT_COUNT calls this again.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new MyTask(), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Set by clickIvAdvert and cleared in HandlerMsg when the login result arrives.
     */
    private boolean isClickIv;

    /**
     * Stops the countdown so it cannot also trigger initKey, then runs key setup and login.
     * HandlerMsg then sees isClickIv and opens the advert target.
     */
    public void clickIvAdvert() {
        isClickIv = true;
        iLoadingView.showProgressDialog();
        stopTimer();
        initKey();
    }

    private void clickIvAdvertNext(boolean isNeedLogin) {
        // A link URL takes priority and opens in WebActivity through a "WebActivity|" route
        // prefix; otherwise the advert's own route is used; with neither, the main screen opens.
        if (!TextUtils.isEmpty(advert.getLinkurl())) {//带参数跳转
            stopTimer();
            ActivityUtils.startRouteMain(context, "WebActivity|" + advert.getLinkurl(), isNeedLogin);
        } else if (!TextUtils.isEmpty(advert.getRoute())) {//不带参数跳转
            stopTimer();
            ActivityUtils.startRouteMain(context, advert.getRoute(), isNeedLogin);
        } else {
            iLoadingView.toMainActivity();
        }
    }

    /**
     * The skip button: stops the countdown and goes straight to key setup.
     */
    public void clickTvCount() {
        stopTimer();
        initKey();
    }

    /**
     * Runs on the Timer's own thread, so it only sends ADVERT_COUNT and leaves the count change
     * and UI update to the handler.
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(ADVERT_COUNT);
        }
    }

    public void onDestory() {
        if (mHandler != null) {
            // A null token removes every pending message and Runnable, including a delayed
            // ADVERT_SHOW and queued login results, so none run after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
