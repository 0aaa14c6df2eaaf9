/*
 * Abstract base for the "me" screens: onCreate passes straight to BaseActivity, and an empty
 * View.OnClickListener lets subclasses override onClick only when they handle clicks.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 描述:  我的 activity基类
 */

public abstract class BaseMeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }
}
