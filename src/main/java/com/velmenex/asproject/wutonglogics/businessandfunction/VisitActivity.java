/*
 * Wires two buttons: agree opens LoadingActivity and finishes this screen, while exit only
 * finishes it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction;

import android.content.Intent;
import android.os.Bundle;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 基础服务页面：不同意协议时进入，只说明需同意协议后才能使用，可重新查看协议
 */
public class VisitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        getView(R.id.tv_visit_agree).setOnClickListener(v -> {
            startActivity(new Intent(this, LoadingActivity.class));
            finish();
        });
        // What shows after exit depends on what lies beneath this activity in its task.
        getView(R.id.tv_visit_exit).setOnClickListener(v -> finish());
    }
}
