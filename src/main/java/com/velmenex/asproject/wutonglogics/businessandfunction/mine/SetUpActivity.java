/*
 * Settings screen with two entries, password change and account deletion, each opening its own
 * activity, plus a back icon that closes the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;

/**
 * 设置：修改密码、注销账号说明
 */
public class SetUpActivity extends BaseMeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        ((TextView) getView(R.id.tv_title)).setText("设置");
        // The activity itself is the click listener for all three views, so every tap arrives in
        // onClick.
        getView(R.id.im_back).setOnClickListener(this);
        getView(R.id.ll_set_up_alter_pwd).setOnClickListener(this);
        getView(R.id.ll_set_up_del_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id. An id not listed falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_set_up_alter_pwd:
                startActivity(new Intent(this, AlterPasswordActivity.class));
                break;
            case R.id.ll_set_up_del_account:
                startActivity(new Intent(this, ApplyDelAccountActivity.class));
                break;
        }
    }
}
