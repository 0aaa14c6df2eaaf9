/*
 * Shows the "更多" menu screen. onCreate inflates the layout, looks up the back button and the menu
 * entries, sets the title and registers the activity itself as the click listener for all of them.
 * onClick then dispatches on the clicked view's id, either finishing or starting the matching
 * screen. A separate pair of private methods draws a guide overlay over the consignee entry,
 * driven by a flag in NavigationConfig that is cleared once the user taps the guide's button.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.WTServiceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.CreatBillActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;

/**
 * 更多项目中选项点击的页面
 */

public class MoreActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton imbBack;
    private TextView tvTitle;// title
    private TextView tvBiddingManager;// 投标管理
    private LinearLayout tvOnlineProtect;// 在线保险
    private LinearLayout tvServer;// 物通服务
    private LinearLayout tvSearchCar;//选车
    private LinearLayout tvCreatBill;//开票
    private LinearLayout tvConsigneeManagement;//收货人管理
    /**
     * MoveHouseDetailActivity passes this value to PicturesAutoRun.setBottomPoint when it sets up
     * its picture carousel.
     */
    public static final int SHOW_ALLOT = 15;

    /**
     * The layout must be set before initView looks up its ids, and initView must run before
     * initData and setListener, which use the fields it fills; in any other order those fields
     * would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        /**
         * 初始化view
         */
        initView();
        /**
         * 初始化Data
         */
        initData();
        /**
         * 设置监听
         */
        setListener();
    }

    /**
     * 初始化view
     */
    private void initView() {
        imbBack = (ImageButton) getView(R.id.im_back);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvBiddingManager = (TextView) getView(R.id.tv_more_bidding_manager);
        tvOnlineProtect = (LinearLayout) getView(R.id.tv_more_online_protect);
        tvServer = (LinearLayout) getView(R.id.tv_more_server);
        tvSearchCar = (LinearLayout) getView(R.id.tv_more_search_car);
        tvCreatBill = (LinearLayout) getView(R.id.tv_more_create_bill);
        tvConsigneeManagement = (LinearLayout) getView(R.id.tv_consignee_management);

    }

    /**
     * 初始化Data
     */
    private void initData() {
        tvTitle.setText("更多");
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // The activity is the one listener for every entry, so each click is routed through the id
        // switch in onClick; a new entry needs both a registration here and a case there.
        imbBack.setOnClickListener(this);
        tvBiddingManager.setOnClickListener(this);
        tvOnlineProtect.setOnClickListener(this);
        tvServer.setOnClickListener(this);
        tvSearchCar.setOnClickListener(this);
        tvCreatBill.setOnClickListener(this);
        tvConsigneeManagement.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each case except the back button starts its screen with an explicit Intent and no
        // extras, leaving this screen on the back stack.
        switch (v.getId()) {
            case R.id.im_back:
                /**
                 * 后退
                 */
                finish();
                break;
            case R.id.tv_more_bidding_manager:
                /**
                 * 投标管理
                 */
                startActivity(new Intent().setClass(MoreActivity.this,BidManagerActivity.class));
                break;
            case R.id.tv_more_server:
                /**
                 * 物通服务
                 */
                startActivity(new Intent().setClass(MoreActivity.this,WTServiceActivity.class));
                break;
            case R.id.tv_more_search_car:
                /**
                 * 选车
                 */
                startActivity(new Intent().setClass(MoreActivity.this,SearchCarActivity.class));
                break;
            case R.id.tv_more_create_bill:
                startActivity(new Intent().setClass(MoreActivity.this,CreatBillActivity.class));
                break;
            case R.id.tv_consignee_management:
                //收货人管理
                startActivity(new Intent().setClass(MoreActivity.this,ConsigneeManagementActivity.class));
                break;
        }
    }

    /**
     * Overrides the base hook with an empty body, since nothing in this screen sends it messages.
     */
    @Override
    public void HandlerMsg(Message msg) {
    }

    /**
     * 显示导航
     */
    private void showNavigation() {
        // A null config or a cleared consignee flag means the guide is not drawn at all.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig == null || !navigationConfig.isConsignee()) {
            return;
        }
        // The guide receives, in order, the display width and height, the entry's left edge
        // relative to its parent and its top in the window, for example {1080, 1920, 0, 640}.
        int[] location = new int[2];
        tvConsigneeManagement.getLocationInWindow(location);
        Display display = getWindowManager().getDefaultDisplay();
        float[] pointInfos = {display.getWidth(), display.getHeight(), tvConsigneeManagement.getLeft(), location[1]};
        final NavigationView navigationView = new NavigationView(this);
        navigationView.show(MoreActivity.this, R.style.Navigation, R.drawable.tip_more_consignee, "知道了", pointInfos);
        // Tapping the guide's button removes the overlay and then saves the cleared flag, so the
        // early return above skips it from then on.
        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                navigationView.removeSelf();
                saveNavigation();
            }
        });
    }


    /**
     * 保存导航记录
     */
    private void saveNavigation() {
        // Sets the consignee flag to false and writes the config back, which is what makes
        // showNavigation return early next time.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig != null) {
            navigationConfig.setConsignee(false);
        }
        NavigationConfig.updateNavigationConfig(this,navigationConfig);
    }
}
