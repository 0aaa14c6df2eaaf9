/*
 * Contact screen with a title and a back button. Each of the three public call methods takes a
 * View, records a fixed number in phoneNum and passes the same number to PhoneUtils.callPhone to
 * start a call.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

public class LinkMeActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageButton imbBack;
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_link_me);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("联系我们");
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The number passed to callPhone is a separate literal from the one stored in phoneNum, so
     * both have to change together; the same holds for the other two call methods.
     */
    public void call400(View view) {
        phoneNum = "4000000001";
        PhoneUtils.callPhone(this, "4000000001");
    }

    public void call010(View view) {
        phoneNum = "01000000002";
        PhoneUtils.callPhone(this, "01000000002");

    }

    public void call569(View view) {
        phoneNum = "037100000003";
        PhoneUtils.callPhone(this, "037100000003");
    }


    @Override
    public void HandlerMsg(Message msg) {

    }
}
