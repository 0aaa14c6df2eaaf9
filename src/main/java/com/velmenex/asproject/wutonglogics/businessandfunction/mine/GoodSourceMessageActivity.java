/*
 * Shows a goods-source message screen that, in this code, only sets its title and lets the back
 * button finish the activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * desc:   货源消息
 */

public class GoodSourceMessageActivity extends BaseActivity {
    private ImageButton imbBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_message);
        initView();
        initData();
    }

    private void initView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The only data setup is the title; nothing is loaded.
     */
    private void initData() {
        initTitle();
    }

    /**
     * 初始化标题样式
     */
    private void initTitle() {
        tvTitle.setText("货源消息");
    }

    @Override
    public void HandlerMsg(Message msg) {
    }
}
