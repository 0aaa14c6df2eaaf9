/*
 * Displays a static example of a letter of authorization, with a back button and a customer
 * service contact view that dials a fixed number. onCreate looks up the views, wires their
 * listeners, then sets the title and shows the contact view.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

/*
*  授权委托书示例
* */
public class AuthenticationInstructionsActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imBack;
    private TextView tvTitle;
    /**
     * Despite its tv prefix this is an ImageView; initData makes it visible whatever its state in
     * the layout.
     */
    private ImageView tvContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_instructions);
        initView();
        setListener();
        initData();

    }

    private void initView() {
        imBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        tvContact = getView(R.id.tv_contact_customer_service);
    }

    private void setListener() {
        imBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
    }

    private void initData() {
        tvTitle.setText("授权委托书示例");
        tvContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_contact_customer_service://联系客服
                PhoneUtils.callPhone(AuthenticationInstructionsActivity.this, "4000000000");
                break;
            default:
                break;
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
