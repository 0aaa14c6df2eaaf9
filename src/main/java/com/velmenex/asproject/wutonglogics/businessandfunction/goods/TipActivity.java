/*
 * Customer-service tip screen shown during goods search. The back arrow closes it, and the call
 * button passes the fixed service number to PhoneUtils.callPhone.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.os.Bundle;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

/**
 * 找货时的客服提示页：说明和客服电话
 */
public class TipActivity extends BaseActivity {

    private static final String SERVICE_PHONE = "400-000-0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getView looks up either button.
        setContentView(R.layout.activity_tip);
        getView(R.id.im_back).setOnClickListener(v -> finish());
        getView(R.id.tv_call).setOnClickListener(v -> PhoneUtils.callPhone(this, SERVICE_PHONE));
    }
}
