/*
 * Toolbox menu screen: each of eight rows opens a separate lookup screen, and the back button
 * closes it. onCreate finds the views, sets the title, then registers this activity as the click
 * listener for all of them. onClick starts the target activity chosen by the clicked view's id.
 * The express and logistics rows open the same QueryWlKdActivity and are told apart by a "which"
 * extra of "express" or "transport".
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchDisrulesActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageChargesActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 工具箱
 */
public class ToolsActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton imbBack;
    private TextView tvTitle;
    /**
     * The LinearLayout rows from here down are the eight tool entries that onClick handles.
     */
    private LinearLayout tvIDCard;
    private LinearLayout tvBlackName;
    private LinearLayout tvNearBy;
    private LinearLayout tvWeiZhang;
    private LinearLayout tvLiCheng;
    private LinearLayout tvYunFei;
    private LinearLayout tvKuaidi;
    private LinearLayout tvWuLiu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        // initView must run first, because initData and setListener use the fields it fills.
        initView();
        initData();
        setListener();
    }

    @Override
    public void onClick(View v) {
        // Each case id matches a view that setListener registered. This screen is not finished
        // when a tool starts, so returning from the tool lands back here.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.tv_tools_id_card: //身份证
                startActivity(new Intent(this, NewSearchIDCardActivity.class));
                break;
            case R.id.tv_tools_black_name: //黑名单
                startActivity(new Intent(this, SearchBlacklistActivity.class));
                break;
            case R.id.tv_tools_nearby: //附近
                startActivity(new Intent(this, SearchNearbyActivity.class));
                break;
            case R.id.tv_tools_dis_rules: //违章规则
                startActivity(new Intent(this, SearchDisrulesActivity.class));
                break;
            case R.id.tv_tools_diatance: //里程
                startActivity(new Intent(this, SearchMileageNewActivity.class));
                break;
            case R.id.tv_tools_price: //运费
                startActivity(new Intent(this, SearchMileageChargesActivity.class));
                break;
            case R.id.tv_tools_kuaidi: //快递
                // Same target as the logistics row; only the "which" extra differs, and its values
                // match the "type" cases in SelectGodNameActivity.
                startActivity(new Intent(this, QueryWlKdActivity.class).putExtra("which", "express"));
                break;
            case R.id.tv_tools_wuliu: //物流
                startActivity(new Intent(this, QueryWlKdActivity.class).putExtra("which", "transport"));
                break;
        }
    }

    private void initView() {
        imbBack = (ImageButton) getView(R.id.im_back);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvIDCard = (LinearLayout) getView(R.id.tv_tools_id_card);
        tvBlackName = (LinearLayout) getView(R.id.tv_tools_black_name);
        tvNearBy = (LinearLayout) getView(R.id.tv_tools_nearby);
        tvWeiZhang = (LinearLayout) getView(R.id.tv_tools_dis_rules);
        tvLiCheng = (LinearLayout) getView(R.id.tv_tools_diatance);
        tvYunFei = (LinearLayout) getView(R.id.tv_tools_price);
        tvKuaidi = (LinearLayout) getView(R.id.tv_tools_kuaidi);
        tvWuLiu = (LinearLayout) getView(R.id.tv_tools_wuliu);
    }

    /**
     * Registers this activity for the back button and all eight rows. A row left out here would
     * never reach onClick.
     */
    private void setListener() {
        imbBack.setOnClickListener(this);

        tvIDCard.setOnClickListener(this);
        tvBlackName.setOnClickListener(this);
        tvNearBy.setOnClickListener(this);
        tvWeiZhang.setOnClickListener(this);
        tvLiCheng.setOnClickListener(this);
        tvYunFei.setOnClickListener(this);
        tvKuaidi.setOnClickListener(this);
        tvWuLiu.setOnClickListener(this);
    }

    /**
     * Sets the fixed title on the title bar.
     */
    private void initData() {
        tvTitle.setText("工具箱");
    }

    /**
     * Overrides BaseActivity's message hook with no action.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

}
