/*
 * Insurance home screen listing three insurers, each with an "insure now" button leading to
 * TrialActivity and a name leading to InsureCompanyActivity. Both routes look up a Plan through
 * PlanDao.selectByName and send it with a title in the shared intent field. A "manage" popup under
 * the title bar links to the order and policy lists. It is toggled by showPopManage and opens once
 * automatically the first time the window gets focus.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.PlanDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Plan;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;

public class InsureMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle, tvMenu;

    private PopupWindow mPopupWindow;

    private ImageView iv_triangle;

    /**
     * Created in initData, which runs before initView here, so it exists before any click can use
     * it.
     */
    private PlanDao planDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_main);

        initData();
        initView();

    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    private void initData() {

        planDao = new PlanDao(this);

    }

    private void initView() {

        /**
         * 返回
         */
        getView(R.id.im_back).setOnClickListener(this);

        /**
         * 标题
         */
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText(getString(R.string.insure));

        /**
         * 右侧
         */
        tvMenu = (TextView) getView(R.id.tv_menu_title_menu);
        tvMenu.setText(getString(R.string.manage));
        tvMenu.setOnClickListener(this);
        /**
         * 右侧侧边图片
         */
        iv_triangle = (ImageView) getView(R.id.iv_triangle);


        /**
         * 立即投保
         */
        getView(R.id.tv_to_sun).setOnClickListener(this);
        getView(R.id.tv_to_safe).setOnClickListener(this);
        getView(R.id.tv_to_life).setOnClickListener(this);

        /**
         * 保险公司详情
         */
        getView(R.id.tv_compName_sun).setOnClickListener(this);
        getView(R.id.tv_compName_safe).setOnClickListener(this);
        getView(R.id.tv_compName_life).setOnClickListener(this);

    }

    /**
     * A single Intent field is reused for every launch; setClass replaces the target each time,
     * and the insurer methods overwrite the "title" and "plan" extras.
     */
    Intent intent = new Intent();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 返回
             */
            case R.id.im_back:
                finish();
                break;

            /**
             * 管理
             */
            case R.id.tv_menu_title_menu:
                // Clicking the menu again while the popup is open closes it, because showPopManage
                // toggles.
                showPopManage(tvMenu);
                break;
            /**
             * 订单管理
             */
            case R.id.tv_manage_1:
                // showPopManage is called here while the popup is showing, so it closes the popup
                // before the list screen opens.
                showPopManage(tvMenu);
                intent.setClass(this, OrderListActivity.class);
                startActivity(intent);
                break;

            /**
             * 保单管理
             */
            case R.id.tv_manage_2:
                showPopManage(tvMenu);
                intent.setClass(this, PolicyListActivity.class);
                startActivity(intent);
                break;

            /**
             * 阳光货运险投保
             */
            case R.id.tv_to_sun:
                // InsureCompanyActivity and TrialActivity receive this title;
                // InsureCompanyActivity chooses its content by comparing it with its insName
                // string resources, so these literals need to match them.
                toTrialIntent("阳光货运险", planDao.selectByName("阳光财产保险股份有限公司"));
                break;
            /**
             * 平安货运险投保
             */
            case R.id.tv_to_safe:
                toTrialIntent("平安货运险", planDao.selectByName("中国平安财产保险股份有限公司"));
                break;
            /**
             * 人保货运险投保
             */
            case R.id.tv_to_life:
                toTrialIntent("人保货运险", planDao.selectByName("中国人民财产保险股份有限公司"));
                break;

            /**
             * 保险公司详情
             */
            case R.id.tv_compName_sun:
                // Same lookup as the matching tv_to_ case, but leads to the insurer detail page.
                toCompIntent("阳光货运险", planDao.selectByName("阳光财产保险股份有限公司"));
                break;
            /**
             * 保险公司详情
             */
            case R.id.tv_compName_safe:
                toCompIntent("平安货运险", planDao.selectByName("中国平安财产保险股份有限公司"));
                break;
            /**
             * 保险公司详情
             */
            case R.id.tv_compName_life:
                toCompIntent("人保货运险", planDao.selectByName("中国人民财产保险股份有限公司"));
                break;

            default:
                break;
        }

    }

    /**
     * 去详情
     */
    private void toCompIntent(String title, Plan plan) {

        // The title and plan set here are what InsureCompanyActivity reads in its initData.
        intent.putExtra("title", title);
        intent.setClass(this, InsureCompanyActivity.class);
        Bundle bl = new Bundle();
        bl.putSerializable("plan", plan);
        intent.putExtras(bl);
        startActivity(intent);
    }

    /**
     * 去投保试算
     */
    private void toTrialIntent(String title, Plan plan) {

        intent.putExtra("title", title);
        intent.setClass(this, TrialActivity.class);
        Bundle bl = new Bundle();
        bl.putSerializable("plan", plan);
        intent.putExtras(bl);
        startActivity(intent);
    }


    /**
     * 显示popupwindow菜单
     * <p>
     * anchor 该参数是弹窗的锚点，我们需要根据这个锚点来找到弹窗所要显示的位置
     * </p>
     */
    private void showPopManage(final View anchor) {

        // The first call builds and shows the popup; later calls close it if it is showing and
        // show it again if it is not.
        if (null == mPopupWindow) {
            View popView = LayoutInflater.from(this).inflate(R.layout.insure_pop_manage, null);
            // 获取自定义布局中的控件
            TextView tvOrder = (TextView) popView.findViewById(R.id.tv_manage_1);
            tvOrder.setText(getString(R.string.manageOrder));
            tvOrder.setOnClickListener(this);

            TextView tvPolicy = (TextView) popView.findViewById(R.id.tv_manage_2);
            tvPolicy.setText(getString(R.string.managePolicy));
            tvPolicy.setOnClickListener(this);

            // 让popupwindow获取焦点，点击popupwindow外部，popupwindow会消失
            mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this, 110), true);
            // A background is set so the focusable popup can be closed by a touch outside it;
            // color 0 keeps it transparent.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The triangle marker follows the popup: it is shown with every showAsDropDown
                    // and hidden on every dismissal, including taps outside.
                    iv_triangle.setVisibility(View.INVISIBLE);
                }
            });
            // 显示在anchor视图下方
            mPopupWindow.showAsDropDown(anchor);
            iv_triangle.setVisibility(View.VISIBLE);
        } else if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(anchor);
            iv_triangle.setVisibility(View.VISIBLE);
        }
    }

    // 首次进入
    private boolean isFirst = true;

    /**
     * A popup needs its anchor attached to a window, which is true once the window gets focus;
     * isFirst limits the automatic opening to the first focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst) {
            showPopManage(tvMenu);
            isFirst = false;
        }
    }

}
