/*
 * Static screen, opened from the cooperation apply screen, that shows a fixed title and a fixed
 * description of strategic cooperation, with only a back button.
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
 * 战略合作说明界面
 */
public class CooperationDescriptionActivity extends BaseActivity {
    private ImageButton imBack;
    private TextView tvTitle;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_description);

        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("凯程平台战略合作");
        tv = (TextView) getView(R.id.tv);
        // The two leading tab characters indent the first line of the description.
        tv.setText("\t\t与凯程平台战略合作说明：物流公司将自己的专线线路、网点、运价、时效等详细信息发布到凯程平台上，并上传物流公司的运营资质与公司照片(营业执照、道路经营许可证、税务登记证、公司正面的门头照片)，通过凯程平台审核后，将安排专人与物流公司洽谈战略合作事宜，签订战略合作协议后，凯程平台将为物流企业提供全方位的网络推广与门到门的接送货服务，全面提高物流企业的服务水平与信息化水平。");
    }

    /**
     * No messages are posted to this screen, so the handler callback does nothing.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }
}
