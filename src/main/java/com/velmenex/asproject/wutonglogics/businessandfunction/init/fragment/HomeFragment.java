/*
 * Runs the home screen: on creation it restores a saved area, wires the buttons and menu entries
 * to this fragment's click handler, starts a one-shot location fix, requests banner pictures and
 * then looks up the picture carousel. A location fix is compared with the saved area and may ask
 * the user before the area and the city label change, while the area picker's answer returns
 * through onActivityResult under request code 0. After layout, a chain of guide tips (locate, map,
 * order) may run before the sign-in and complete-info dialogs; otherwise those dialogs appear at
 * once. Request callbacks reach views only by posting through the shared handler.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.CompleteInfoDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.NavigationTipDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SignInDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.FindCarSourceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SearchGoodSourceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MoreActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.ManageLineActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.NewMessageActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchFactoryActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.ManagerWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.model.impl.AreaQuery;
import com.velmenex.asproject.wutonglogics.entity.model.impl.InfoRequest;
import com.velmenex.asproject.wutonglogics.entity.model.impl.PublishCheckRequest;
import com.velmenex.asproject.wutonglogics.entity.model.impl.SignInRequest;
import com.velmenex.asproject.wutonglogics.entity.model.listener.AreaCache;
import com.velmenex.asproject.wutonglogics.entity.model.listener.LinkManListener;
import com.velmenex.asproject.wutonglogics.entity.model.listener.SignInListener;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.WebPictureInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.location.LocationHelper;
import com.velmenex.asproject.wutonglogics.frameandutils.util.AreaFormatter;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView before initViews runs; every findView lookup in initViews reads
     * from it, so it must be set first.
     */
    private View rootView;
    /**
     * Holds the most recent CompleteInfoDialog created by showDialog; dismissDialog closes
     * whichever dialog is stored here.
     */
    private Dialog dialog;
    /**
     * Refreshed from WTUserManager in showSignInDialog; SignInCallBack later edits this same
     * object, so the callback depends on showSignInDialog having set it.
     */
    private WtUser currentUser;
    /**
     * Bound to the looper of the thread that constructs the fragment; every request callback posts
     * its view and toast work through it.
     */
    private Handler handler = new Handler();
    private MyApplication application;
    private TextView locationView;
    private TextView titleView;
    /**
     * Replaced wholesale by the list delivered to the InfoRequest success callback.
     */
    ArrayList<WebPictureInfo> pictureList = new ArrayList<>();
    /**
     * Built in initViews and used by loadData, so initViews must run before loadData.
     */
    private InfoRequest infoRequest;
    /**
     * Assigned in onCreateView after loadData has started; showPictures reads it when the posted
     * success runnable runs.
     */
    private PicturesAutoRun picturesAutoRun;

    /**
     * Chooses between three outcomes: saved area differs from the detected one (ask the user),
     * saved area matches (refresh only the stored location), or nothing saved yet (adopt the
     * detected area silently).
     */
    private void handleLocation(BDLocation location) {
        Area area = new AreaQuery().queryArea(location.getProvince(), location.getCity());
        Area saved = application.getSavedArea();
        if (saved != null) {
            // Areas are compared by id only; for example a saved id of 5 and a detected id of 7
            // opens the confirm dialog, equal ids skip it.
            if (saved.getId() != area.getId()) {
                showConfirmDialog("提示",
                        "检测到您当前位置变更，是否使用新位置？", 0, "取消", "确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                application.saveLocation(location);
                                application.saveArea(area);
                                showCity(area.getShi());
                                refreshData();
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling still stores the fresh location but keeps the saved
                                // area and city label, then refreshes just as confirming does.
                                application.saveLocation(location);
                                application.saveArea(saved);
                                showCity(saved.getShi());
                                refreshData();
                            }
                        });
            } else {
                // Matching area: only the location is updated, the saved area object stays and no
                // refreshData is triggered.
                application.saveLocation(location);
                showCity(saved.getShi());

            }
        } else {
            // First fix with no saved area: the detected area is accepted without asking and
            // without refreshData.
            application.saveLocation(location);
            application.saveArea(area);
            showCity(area.getShi());
        }
    }

    /**
     * Builds two parallel lists whose indexes line up, image URLs for display and links for taps;
     * a null or empty input leaves both empty and the carousel receives an empty list.
     */
    private void showPictures(ArrayList<WebPictureInfo> pictureLists) {
        ArrayList<String> pictures = new ArrayList<>();
        final ArrayList<String> appLink = new ArrayList<>();
        if (pictureLists != null && pictureLists.size() != 0) {
            for (int i = 0; i < pictureLists.size(); i++) {
                pictures.add(pictureLists.get(i).getPic());
                appLink.add(pictureLists.get(i).getPicLink());
            }
        }
        PicturesAutoRun.OnPictureClickListener pictureClickListener = new PicturesAutoRun.OnPictureClickListener() {
            @Override
            public void onPictureClick(PicturesAutoRun.PictureItem pictureItem, int position, View view) {
                // Positions 1 and 2 open fixed screens regardless of the picture shown; any other
                // position opens WebActivity with the link at index position - 1, so position 3
                // sends index 2 and the extra "position" as the string "2".
                if (position == 1) {
                    Intent intent = new Intent(activity, InsureMainActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(activity, ToolsActivity.class);
                    startActivity(intent);
                } else {
                    // Web links open only once the carousel reports isReady; a tap before that
                    // does nothing.
                    if (picturesAutoRun.isReady()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        Bundle bundle = new Bundle();
                        // Both extras are Strings built by concatenation and stored through
                        // putSerializable, so the receiver gets String values.
                        bundle.putSerializable("position", position - 1 + "");
                        bundle.putSerializable("linkUrl", appLink.get(position - 1) + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

            }
        };
        // Passed to setPictures as its duration argument together with the image list and tap
        // listener.
        int duration = 1500;
        picturesAutoRun.setPictures(pictures, duration, pictureClickListener);
    }

    /**
     * An empty or null city clears the label; otherwise every occurrence of 市 and of 自治州 is
     * removed before display, not only a trailing one.
     */
    private void showCity(String city) {
        if (TextUtils.isEmpty(city)) {
            locationView.setText("");
        } else {
            String name = city.replace("市", "").replace("自治州", "");
            locationView.setText(name);
        }
    }

    /**
     * One-shot fix: the helper is stopped after the first located result or the first error, and
     * an error leaves the label and saved area as they were.
     */
    private void startLocation() {
        // Declared final so the anonymous callback can call stop on the same helper instance.
        final LocationHelper helper = new LocationHelper(application);
        helper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(BDLocation location) {
                handleLocation(location);
                helper.stop();
            }

            @Override
            public void onError() {
                helper.stop();
            }
        });
        helper.start();
    }

    /**
     * 签到提示
     */
    private void showSignInDialog() {
        // Reading the user here is what gives SignInCallBack the object it later updates.
        currentUser = WTUserManager.INSTANCE.getCurrentUser();
        // 判断是否可以签到
        if (currentUser == null || !currentUser.getIsSignIn().equals("1")) {
            return;
        }

        SignInDialog dialog = new SignInDialog(activity, R.style.loadingDialog);

        // When present, the points string goes through Integer.parseInt, so a non-numeric value
        // throws NumberFormatException; an empty or null value simply leaves the dialog's points
        // unset.
        String signIn_px = currentUser.getSignIn_px();
        if (!TextUtils.isEmpty(signIn_px)) {
            dialog.setPoints(Integer.parseInt(signIn_px));
        }

        dialog.setListener(new SignInDialog.OnSignInListener() {
            @Override
            public void onSignIn() {
                //发送签到请求
                SignInRequest request = new SignInRequest(activity);
                // The request result arrives in SignInCallBack, which flips the user's sign-in
                // flag and posts a toast.
                request.request(new SignInCallBack());
            }
        });

        dialog.show();
    }

    /**
     * 弹窗
     */
    private void showCompleteInfoDialog() {
        // Shows nothing unless the application reports a logged-in user and WTUserManager returns
        // a user.
        if (application.isLoggedIn()) {
            WtUser user = WTUserManager.INSTANCE.getCurrentUser();
            if (user != null) {
                // The state string is parsed with Integer.valueOf; states 0, 1 and 2 all show the
                // same dialog with the same buttons and actions, and any other number shows
                // nothing.
                switch (Integer.valueOf(user.getState())) {
                    case 0:
                    case 1:
                        showDialog(1, "以后再说", "立即完善", new CompleteInfoDialog.CompleteInfoListener() {
                            @Override
                            public void onComplete() {
                                // Either button closes the stored dialog and clears the pending
                                // flag; only the complete button then opens CompleteInfoActivity.
                                HomeFragment.this.dismissDialog(0);
                                application.setCompleteInfoPending(false);
                                Intent intent = new Intent().setClass(getActivity(), CompleteInfoActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onLater() {
                                HomeFragment.this.dismissDialog(0);
                                application.setCompleteInfoPending(false);
                            }
                        });
                        break;
                    case 2:
                        showDialog(1, "以后再说", "立即完善", new CompleteInfoDialog.CompleteInfoListener() {
                            @Override
                            public void onComplete() {
                                HomeFragment.this.dismissDialog(0);
                                application.setCompleteInfoPending(false);
                                Intent intent = new Intent().setClass(getActivity(), CompleteInfoActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onLater() {
                                HomeFragment.this.dismissDialog(0);
                                application.setCompleteInfoPending(false);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * First guide tip: highlights the location label, then hands over to showGuideMap when the
     * user taps next.
     */
    private void showGuideLocate() {
        int[] location = new int[2];
        // Window coordinates are only valid after layout, which is why initViews reaches this
        // method through a posted runnable.
        locationView.getLocationInWindow(location);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Array passed to the tip is half screen width, half screen height, the label's left edge
        // and its window y; on a 1080 by 1920 screen the first two are 540 and 960, and the
        // halving is integer division before widening to float.
        float[] location2 = {width / 2, height / 2, locationView.getLeft(), location[1]};
        final NavigationTipDialog tip = new NavigationTipDialog(activity, R.style.Navigation, R.drawable.tip_home_locate, "下一步",
                location2);
        tip.setListener(new NavigationTipDialog.OnNavigationTipListener() {
            @Override
            public void onNext() {
                tip.dismiss();
                showGuideMap();
            }
        });
        tip.show();
    }

    /**
     * Second guide tip: all four coordinates are the full screen size, for example {1080, 1920,
     * 1080, 1920}, and tapping next moves on to showGuideOrder.
     */
    private void showGuideMap() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int x = width;
        int y = height;

        float[] location = {x, y, x, y};

        final NavigationTipDialog tip = new NavigationTipDialog(activity, R.style.Navigation, R.drawable.tip_map_for_car, "下一步",
                location);
        tip.setListener(new NavigationTipDialog.OnNavigationTipListener() {
            @Override
            public void onNext() {
                tip.dismiss();

                showGuideOrder();
            }
        });
        tip.show();
    }

    /**
     * Last guide tip, with the same full-screen coordinates; its button ends the chain by showing
     * the sign-in and complete-info dialogs and clearing the guide flags.
     */
    private void showGuideOrder() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int x = width;
        int y = height;

        float[] location = {x, y, x, y};
        final NavigationTipDialog tip = new NavigationTipDialog(activity, R.style.Navigation,
                R.drawable.tip_home_order, "知道了",
                location);

        tip.setListener(new NavigationTipDialog.OnNavigationTipListener() {
            @Override
            public void onNext() {
                tip.dismiss();

                showSignInDialog();
                showCompleteInfoDialog();

                // Cleared after the dialogs are shown so that the next initViews finds
                // isHomeLocation false and skips straight to the dialogs.
                resetNavigationConfig();
            }
        });
        tip.show();
    }

    /**
     * Turns off all three guide flags and writes the config back; initViews reads only
     * isHomeLocation, so clearing that flag is what stops the guide from repeating.
     */
    private void resetNavigationConfig() {
        NavigationConfig config = NavigationConfig.getNavigationConfig(activity);
        if (config != null) {
            config.setHomeLocation(false);
            config.setFindCarByMap(false);
            config.setCatchOrder(false);
        }

        NavigationConfig.updateNavigationConfig(activity, config);
    }


    /**
     * Relies on rootView and application already being set by onCreateView.
     */
    @Override
    protected void initViews() {

        titleView = (TextView) findView(rootView, R.id.tv_title);

        // The InfoRequest captures whichever user is current at this moment; a later change of
        // user is not seen by this instance.
        infoRequest = new InfoRequest(getContext(), WTUserManager.INSTANCE.getCurrentUser());

        //履约发布跳转
        ImageView publishGood = (ImageView) findView(rootView, R.id.btn_publish_goods);
        publishGood.setOnClickListener(this);
        ImageView publishWebSite = (ImageView) findView(rootView, R.id.btn_publish_website);
        publishWebSite.setOnClickListener(this);
        ImageView publishLine = (ImageView) findView(rootView, R.id.btn_publish_line);
        publishLine.setOnClickListener(this);

        //城市选择
        locationView = (TextView) findView(rootView, R.id.tv_menu_location);
        // The label falls back to the fixed text 北京 when there is no current area or its city name
        // is empty.
        if (application.currentArea != null) {
            if (!TextUtils.isEmpty(application.currentArea.getShi())) {
                showCity(application.currentArea.getShi());
            } else {
                locationView.setText("北京");
            }
        } else {
            locationView.setText("北京");
        }
        locationView.setOnClickListener(this);

        // 消息
        ImageButton msgs = (ImageButton) findView(rootView, R.id.imb_home_fragment_msg);
        msgs.setOnClickListener(this);

        // 找货源
        LinearLayout findGoods = (LinearLayout) findView(rootView, R.id.ll_home_fragment_find_goods);
        findGoods.setOnClickListener(this);

        // 找车源
        LinearLayout findCars = (LinearLayout) findView(rootView, R.id.ll_home_fragment_find_cars);
        findCars.setOnClickListener(this);

        // 找定点收货
        LinearLayout findFac = (LinearLayout) findView(rootView, R.id.ll_home_fragment_find_fac);
        findFac.setOnClickListener(this);

        LinearLayout addCars = (LinearLayout) findView(rootView, R.id.ll_home_fragment_add_cars);
        addCars.setOnClickListener(this);

        //工具箱
        LinearLayout toolsBox = (LinearLayout) findView(rootView, R.id.ll_home_fragment_tools);
        toolsBox.setOnClickListener(this);

        // 更多
        LinearLayout more = (LinearLayout) findView(rootView, R.id.ll_home_fragment_more);
        more.setOnClickListener(this);
        // 弹窗
        more.post(new Runnable() {
            @Override
            public void run() {
                // With no stored config, or with the home-location flag off, the guide is skipped
                // and the two dialogs appear directly.
                NavigationConfig config = NavigationConfig.getNavigationConfig(activity);
                if (config != null) {
                    if (config.isHomeLocation()) {
                        showGuideLocate();

                    } else {
                        showSignInDialog();
                        showCompleteInfoDialog();
                    }
                } else {
                    showSignInDialog();
                    showCompleteInfoDialog();
                }
            }
        });

    }

    /**
     * The which argument is not read; a RuntimeException from dismiss, for example when the
     * dialog's window is already gone, is caught and only logged.
     */
    public void dismissDialog(int which) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * Replaces the stored dialog, so an earlier one is no longer reachable through dismissDialog;
     * setButtons runs after show even when show threw and the exception was logged.
     */
    public void showDialog(int style, String cancelText, String OkText, CompleteInfoDialog.CompleteInfoListener listener) {
        dialog = new CompleteInfoDialog(activity, style);
        CompleteInfoDialog infoDialog = (CompleteInfoDialog) dialog;
        infoDialog.setListener(listener);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        infoDialog.setButtons(cancelText, OkText);
    }

    @Override
    public void showConfirmDialog(String title, String message, int showWhat, String cancel, String ok, ConfirmDialog.ConfirmListener listener) {
        super.showConfirmDialog(title, message, showWhat, cancel, ok, listener);
    }

    @Override
    protected void loadData() {
        // The title is set before the request starts so it appears whether or not pictures load.
        titleView.setText(getString(R.string.app_name));
        // Posting the result defers the carousel update to a later turn of the handler's looper,
        // after onCreateView has assigned picturesAutoRun.
        infoRequest.request(new AreaCache.InfoCallback() {
            @Override
            public void onSuccess(ArrayList<WebPictureInfo> picture) {
                pictureList = picture;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPictures(pictureList);
                    }
                });
            }

            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed picture request only shows a toast; the carousel is left
                        // untouched.
                        Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void refreshData() {
        super.refreshData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the area picker started from the location label; other codes are
        // ignored.
        switch (requestCode) {
            case 0: {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the area as JSON under "selectedArea"; it is parsed with
                    // Gson, saved and shown, without the refreshData call that a location change
                    // triggers.
                    String json = data.getStringExtra("selectedArea");
                    Area area = new Gson().fromJson(json, Area.class);
                    // 更新
                    application.saveArea(area);
                    showCity(area.getShi());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish_goods://发布货单
                // The loading indicator shown here is hidden by CheckLinkManCallBack in each of
                // its outcomes once the fragment is still attached.
                showLoading();
                PublishCheckRequest check = new PublishCheckRequest();
                // Checks the user's frequent contacts; the callback decides whether the publish
                // screen gets a default contact.
                check.check("", "1", new CheckLinkManCallBack());

                break;
            case R.id.btn_publish_website://网点管理
                Intent wbIntent = new Intent();
                wbIntent.setClass(activity, ManagerWebSiteActivity.class);
                startActivity(wbIntent);
                break;
            case R.id.btn_publish_line:
                Intent intent3 = new Intent();
                intent3.setClass(activity, ManageLineActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_menu_location:
                Intent selectIntent = new Intent();
                selectIntent.setClass(activity, SelectAreaActivity.class);
                Bundle bundle = new Bundle();
                // The number under "fromWhere" is read by SelectAreaActivity; the result comes
                // back to onActivityResult with request code 0.
                bundle.putInt("fromWhere", 12);
                selectIntent.putExtras(bundle);
                startActivityForResult(selectIntent, 0);
                break;
            case R.id.imb_home_fragment_msg:
                Intent msgIntent = new Intent(activity, NewMessageActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.ll_home_fragment_find_goods:
                startActivity(new Intent(activity, SearchGoodSourceActivity.class));
                break;
            case R.id.ll_home_fragment_find_cars:
                startActivity(new Intent(activity, FindCarSourceActivity.class));
                break;
            case R.id.ll_home_fragment_find_fac:
                Intent facIntent = new Intent(activity, SearchFactoryActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("show_what", 15);
                facIntent.putExtras(bundle2);
                startActivity(facIntent);
                break;
            case R.id.ll_home_fragment_add_cars:
                startActivity(new Intent().setClass(activity, GoodSourceManagerActivity.class));
                break;
            case R.id.ll_home_fragment_tools:
                startActivity(new Intent(activity, ToolsActivity.class));
                break;
            case R.id.ll_home_fragment_more:
                startActivity(new Intent(activity, MoreActivity.class));
                break;
        }
    }

    /**
     * Order matters: application must be set before initViews reads currentArea, initViews must
     * build infoRequest before loadData, and the carousel field is assigned last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        application = (MyApplication) activity.getApplicationContext();
        Area area = AreaFormatter.loadSavedArea(application);
        // A stored area is applied only when its province is non-null; otherwise the application's
        // current area stays as it was.
        if (area != null && area.getSheng() != null) {
            application.saveArea(area);
        }

        initViews();
        startLocation();
        loadData();
        // picturesAutoRun is assigned only here, after loadData has started its request, so
        // nothing before this point may use it.
        picturesAutoRun = (PicturesAutoRun) getChildFragmentManager().a(R.id.fragment_cycle_viewpager_content);
        getChildFragmentManager().a().b(R.id.fragment_cycle_viewpager_content, picturesAutoRun).b();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs after the sign-in request; success marks the user as signed in with "0" so
     * showSignInDialog returns early for this user object, stores the returned point values and
     * saves the user back.
     */
    class SignInCallBack implements SignInListener.Callback {

        @Override
        public void onSuccess(int present_px, int px) {
            // Writes to the object read by showSignInDialog, so the callback must never arrive
            // before that method has set currentUser.
            currentUser.setIsSignIn("0");
            currentUser.setPresent_px(present_px);
            currentUser.setPx(px);

            WTUserManager.INSTANCE.setCurrentUser(currentUser);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast("恭喜您成功领取签到奖励");
                }
            });
        }

        @Override
        public void onFailure() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast("非常遗憾您签到失败了");
                }
            });
        }
    }


    // The check answers after the tap; by then the user may have left this screen, so the publish
    // screen is opened only while the fragment is still attached.
    class CheckLinkManCallBack implements LinkManListener.Callback {

        /**
         * Only the first contact is inspected: an empty list or a non-default first contact opens
         * the publish screen without extras, while a first contact flagged "1" is sent as JSON
         * under "defaultlinkman".
         */
        @Override
        public void onSuccess(final ArrayList<FrequentLinkMan> linkMen) {
            if (linkMen.isEmpty()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        hideLoading();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        intent.setClass(activity, PublishGoodActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                if (linkMen.get(0).getIsDefault().equals("1")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            hideLoading();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            Gson gson = new Gson();
                            String defaultLinkMan = gson.toJson(linkMen.get(0));
                            bundle.putString("defaultlinkman", defaultLinkMan);

                            intent.putExtras(bundle);
                            intent.setClass(activity, PublishGoodActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            hideLoading();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            intent.setClass(activity, PublishGoodActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

        }

        /**
         * The failure message is not used; the publish screen still opens, just without a default
         * contact.
         */
        @Override
        public void onFailure(String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    hideLoading();
                    Intent intent = new Intent();
                    intent.setClass(activity, PublishGoodActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

}
