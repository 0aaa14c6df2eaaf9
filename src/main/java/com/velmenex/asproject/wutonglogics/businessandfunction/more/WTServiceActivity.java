/*
 * Presents the platform service menu and starts a screen for each entry. Recharge and VIP opening
 * first call ActivityUtils.gotoLoginActivity and start their screen only when it returns false.
 * The joining and contact screens open with no such check, and the back button closes the menu.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

/**
 * @Describe 服务页面
 */
public class WTServiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imbBack;
    private TextView tvTitle;
    private TextView tvRecharge;
    private TextView tvOpen;
    private TextView tvAdd;
    private TextView tvLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wu_tong_service);

        tvRecharge = (TextView) getView(R.id.tv_service_recharge);
        tvRecharge.setOnClickListener(this);
        tvOpen = (TextView) getView(R.id.tv_service_open);
        tvOpen.setOnClickListener(this);
        tvAdd = (TextView) getView(R.id.tv_service_add);
        tvAdd.setOnClickListener(this);
        tvLink = (TextView) getView(R.id.tv_service_link);
        tvLink.setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        // The title view is filled in code with this menu's name.
        tvTitle.setText("平台服务");
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(this);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_service_recharge:
                // When gotoLoginActivity returns true, the recharge screen is not started here;
                // RechargeNewActivity builds its page address from the current user's id.
                if (!ActivityUtils.gotoLoginActivity(this)){
                    startActivity(new Intent().setClass(this,RechargeNewActivity.class));
                }
                break;
            case R.id.tv_service_open:
                if (!ActivityUtils.gotoLoginActivity(this)){
                    startActivity(new Intent().setClass(this,OpenVipActivity.class));
                }

                break;
            case R.id.tv_service_add:
                // The join and contact screens are started without the login check.
                startActivity(new Intent().setClass(this,JoinVelmeNexActivity.class));
                break;
            case R.id.tv_service_link:
                startActivity(new Intent().setClass(this,LinkMeActivity.class));
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
