/*
 * Collects a complaint reason from a radio group and optional free text, then posts them to the
 * server with type "Complaint". onCreate copies the three intent extras into fields and wires the
 * back and submit buttons. submit builds the request from those fields, the checked button's label
 * and the logged-in user's id. A progress dialog covers the request, and each outcome hops back to
 * the UI thread to close it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

/**
 * Complaint about a line ("zhuanxian"), a car source ("cheyuan") or a goods source ("huoyuan"):
 * a reason and an optional description, sent with the item's id ("lineId") and the user id the
 * opener passes ("userId").
 */
public class ComplaintActivity extends BaseActivity {
    private RadioGroup rgReason;
    private EditText etContent;
    private String type, lineId, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // A missing extra makes getStringExtra return null, and that null goes into the request
        // map unchanged.
        type = getIntent().getStringExtra("type");
        lineId = getIntent().getStringExtra("lineId");
        userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.tv_title)).setText("投诉");
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgReason = findViewById(R.id.rg_complaint_reason);
        etContent = findViewById(R.id.et_complaint_content);
        findViewById(R.id.btn_complaint_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // RadioGroup returns -1 when no button is checked, so no complaint can go out without a
        // reason.
        int checked = rgReason.getCheckedRadioButtonId();
        if (checked == -1) {
            showShortString("请选择投诉原因");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Complaint");
        params.put("complaintType", type);
        params.put("lineId", lineId);
        params.put("userId", userId);
        // huiyuan_id is the logged-in user's id. It is separate from the "userId" extra, which is
        // whatever id the opener passed in.
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        // The reason sent is the checked button's visible label, so editing the layout text
        // changes the value the server receives.
        params.put("reason", ((RadioButton) findViewById(checked)).getText().toString());
        String content = etContent.getText().toString().trim();
        // An entry of only spaces trims to empty and is sent as "", so the description is
        // optional.
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        showProgressDialog();
        HttpRequest.instance().sendPost("https://android.logistics-app.example/AddData.ashx", params, ComplaintActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                // The response body is never read: any onResponse shows the confirmation and
                // closes the screen. Dialog and toast calls are posted with runOnUiThread because
                // they must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("投诉已提交，我们会尽快处理");
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A server error shows the server's own message and keeps the screen open,
                        // so the user can change the entry and submit again.
                        dismissProgressDialog();
                        showShortString(msg);
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("网络不给力，请检查网络");
                    }
                });
            }
        });
    }
}
