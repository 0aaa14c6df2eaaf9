/*
 * Lets the user enter a mobile or landline number, checks its format locally, then posts a
 * blacklist query and reports whether the number has complaints. A tap on the search button hides
 * the keyboard and calls searchBlack. The network callbacks never touch views themselves; they
 * post SEARCH_SUCCESS or SEARCH_FAILED to mHandler, whose handleMessage updates the label, raises
 * the warning dialog or shows a toast. initView must run before initData and before any click,
 * because both rely on the views it looks up.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

import java.util.HashMap;

//  黑名单查询 activity
public class SearchBlacklistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes shared between the request callbacks and mHandler; they only need to differ
     * from each other.
     */
    private final int SEARCH_SUCCESS = 123;
    private final int SEARCH_FAILED = 124;

    private ImageButton imbBack;
    private TextView tvTitle;
    private Button btnSearch;
    private EditText etPhone;
    private TextView tvBlack;

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * activity, which is the thread where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SEARCH_SUCCESS:
                    String result = (String) msg.obj;

                    // An empty response shows tvBlack and no dialog; any other text, even
                    // whitespace, hides tvBlack and raises the complaint warning.
                    if (result.equals("")) {
                        tvBlack.setVisibility(View.VISIBLE);
                    } else {
                        tvBlack.setVisibility(View.INVISIBLE);
                        // Both buttons only close the dialog, so nothing that follows depends on
                        // which one is chosen.
                        showDialog("警告", "该用户被投诉过，请谨慎选择！", 1, "取消", "好的", new SampleDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                dismissDialog();
                            }

                            @Override
                            public void onNegative() {
                                dismissDialog();
                            }
                        });
                    }

                    break;
                case SEARCH_FAILED:
                    showShortString("请求失败，请重试");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);

        initView();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    private void initView() {

        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvBlack = (TextView) getView(R.id.tv_black_list_yes);

        btnSearch = (Button) getView(R.id.btn_black_list_search);
        btnSearch.setOnClickListener(this);

        etPhone = (EditText) getView(R.id.et_black_list_phone);
    }

    private void initData() {

        tvTitle.setText("黑名单查询");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_black_list_search:
                hideInputMethod();
                searchBlack();
                break;
        }
    }

    private void hideInputMethod() {
        // 隐藏软件盘
        InputMethodManager imm = (InputMethodManager) this.getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 进行查询请求
    private void searchBlack() {
        String mNum = etPhone.getText().toString().trim();

        // Empty or blank input is rejected before any format checks run.
        if (TextUtils.isEmpty(mNum)) {
            showShortString("请输入正确的手机号码");
            return;
        }

        // Parentheses are stripped only for validation. For example "(010)12345678" becomes
        // "01012345678", which is 11 characters, so it is tested against both the mobile and the
        // landline patterns; anything longer must pass the landline check alone.
        String oldMisson = mNum.replace("(", "")
                .replace(")", "");

        if (oldMisson.length() <= 11) {
            if (!REUtils.isMobilePhoneNum(oldMisson)
                    && !REUtils.isTelNum(oldMisson)) {
                showShortString("请输入正确的手机号码");
                return;
            }
        } else {
            if (!REUtils.isTelNum(oldMisson)) {
                showShortString("请输入正确的固话");
                return;
            }
        }

        // The field is read again here, so the request carries the trimmed input with any
        // parentheses still in it, not the stripped form that was validated.
        String phone = etPhone.getText().toString().trim();

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "blacklist");

        // Each callback only forwards a message to mHandler, so view changes happen on the
        // handler's thread; onError and onNetError both lead to the same failure toast.
        HttpRequest.instance()
                .sendPost("https://api.logistics.example/ComServer.ashx?",
                        params, SearchBlacklistActivity.class, new StringCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        Message m = mHandler.obtainMessage();
                        m.what = SEARCH_FAILED;
                        mHandler.sendMessage(m);
                    }

                    @Override
                    public void onResponse(String result) {
                        Message m = mHandler.obtainMessage();
                        m.what = SEARCH_SUCCESS;
                        m.obj = result;
                        mHandler.sendMessage(m);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message m = mHandler.obtainMessage();
                        m.what = SEARCH_FAILED;
                        mHandler.sendMessage(m);
                    }
                });
    }
}
