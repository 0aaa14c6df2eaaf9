package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.RechargeNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 描述：我的任务
 */
public class MyTaskActivity extends BaseActivity{
    private LinearLayout llFirstLogin;
    private LinearLayout llFirstRecharge;
    private MyTaskActivity myTaskActivity;
    private ImageView imgBack;// 返回按钮
    private TextView tvTitle; // 标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        myTaskActivity=this;
        llFirstLogin = (LinearLayout) getView(R.id.ll_my_task_first_login);
        llFirstRecharge = (LinearLayout) getView(R.id.ll_my_task_first_recharge);
        llFirstLogin.setOnClickListener(new View.OnClickListener() { // 任务--首次登录按钮
            @Override
            public void onClick(View v) {
            }
        });
        llFirstRecharge.setOnClickListener(new View.OnClickListener() { // 任务--首次充值按钮
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(myTaskActivity, RechargeNewActivity.class));
            }
        });

        imgBack = (ImageView)getView(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView)getView(R.id.tv_title);
        tvTitle.setText("我的任务");
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
