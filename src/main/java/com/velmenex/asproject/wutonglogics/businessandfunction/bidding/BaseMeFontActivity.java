/*
 * Extends BaseMeActivity by passing the incoming base context through
 * Tools.getConfigurationContext before attaching it, so each subclass runs on that returned
 * context.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

/**
 * 描述:  我的 activity基类（使用配置后的字体上下文）
 */

public abstract class BaseMeFontActivity extends BaseMeActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Tools.getConfigurationContext(newBase));
    }
}
