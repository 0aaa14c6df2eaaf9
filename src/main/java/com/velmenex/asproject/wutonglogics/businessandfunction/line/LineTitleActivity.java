/*
 * Lets the user edit a line title and return it to the caller along with a sync flag. onCreate
 * binds the views, attaches an input filter and a text watcher that trims digit runs to six, then
 * loads the starting title, sync permission and sync state from intent extras. On confirm, the
 * trimmed text must be 2 to 10 characters long and is sent to a web service that checks for
 * improper wording. Only if the service clears it is the activity finished with RESULT_OK,
 * carrying the title and the sync flag as 1 or 0.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputFilter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LineTitleActivity extends BaseMeActivity {

    /**
     * Set from the SYNC_LINE extra, defaulting to 0; a value of 0 blocks the sync toggle in
     * onClick, and 1 enables it.
     */
    private int syncLine;
    /**
     * Current state of the sync toggle, returned to the caller as 1 or 0 and mirrored by the
     * iv_tongbu image.
     */
    private boolean isSyncLine;
    private ImageView iv_tongbu;
    private EditText et_msg;
    private TextView tv_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_title);
        // init must run first, since initClick and initData dereference the view fields it
        // assigns.
        init();
        initClick();
        initData();
    }

    private void initClick() {
        String reg = "[\\ 》《\\>\\_\\<~!@#$%\\^\\&*！￥……，。、？；：‘“”’|【】\\{\\},./:;''\\+=\\-（）()0-9a-zA-Z\u4e00-\u9fa5]+";
        et_msg.setFilters(new InputFilter[]{new LimitInputFilter(reg)});
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // 连续超过6个数字时，多出的数字会被删除
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Detached so the setText below does not re-enter afterTextChanged; the
                    // finally block reattaches it even if an exception is thrown.
                    et_msg.removeTextChangedListener(this);
                    if (!TextUtils.isEmpty(s) && s.length() > 6) {
                        char[] msg = s.toString().toCharArray();
                        // The filters are saved and cleared because the ★ marker is not in the
                        // allowed pattern and could otherwise be rejected on insert; they are
                        // restored after the loop.
                        InputFilter[] filters = s.getFilters();
                        s.setFilters(new InputFilter[0]);
                        int j = 0;//记录连续数字的个数
                        for (int m = 0; m < msg.length; m++) {
                            Pattern p = Pattern.compile("[0-9]");
                            Matcher m1 = p.matcher(String.valueOf(msg[m]));
                            if (m1.matches()) {
                                j++;
                                // Each digit past the sixth in a run is swapped for ★, keeping the
                                // length unchanged so indices into msg still match s. For example,
                                // "12345678" becomes "123456★★", and any non-digit resets j to 0.
                                if (j > 6) {
                                    s.delete(m, m + 1);
                                    s.insert(m, "★");//标记多余的数字
                                }
                            } else {
                                j = 0;
                            }
                        }
                        s.setFilters(filters);
                        int select = et_msg.getSelectionStart();//记录光标的位置
                        int al = s.toString().length();//记录删除前，字符的长度
                        String other = s.toString().replace("★", "");
                        int bl = other.length();//删除后的长度
                        // The cursor moves back by the number of removed markers: with the cursor
                        // at 8 in "123456★★", al=8 and bl=6, giving a new cursor of 6.
                        int start = select - (al - bl);//删除后光标的位置
                        et_msg.setText(other);
                        // A computed position outside the new text is clamped to the end.
                        if (start < 0 || start > et_msg.getText().length()) {
                            et_msg.setSelection(et_msg.getText().length());
                        } else {
                            et_msg.setSelection(start);
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    et_msg.addTextChangedListener(this);
                }

            }
        });
    }

    private void initData() {
        try {
            tv_msg.setText(getIntent().getStringExtra("LINE_TITLE"));
            syncLine = getIntent().getIntExtra("SYNC_LINE", 0);
            // The sync toggle starts selected only when syncing is allowed and LINE_TITLE_FIRST is
            // true; otherwise it starts off.
            isSyncLine = syncLine == 1 ? getIntent().getBooleanExtra("LINE_TITLE_FIRST", false) : false;
            iv_tongbu.setImageResource(isSyncLine ? R.mipmap.linetitle_icon_seleted : R.mipmap.linetitle_img_eg);
            String msg = getIntent().getStringExtra("LINE_MSG");
            if (msg != null) {
                et_msg.setText(msg);
                et_msg.setSelection(et_msg.getText().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        iv_tongbu = (ImageView) findViewById(R.id.iv_tongbu);
        et_msg = (EditText) findViewById(R.id.et_msg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                String msg = et_msg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast("请填写标题内容");
                } else {
                    // The limit applies to the trimmed text, so only lengths 2 through 10 go on to
                    // the server check.
                    if (msg.length() < 2 || msg.length() >= 11) {
                        ToastUtils.showToast("线路标题允许输入2-10个字哦，请修改后重试");
                    } else {
                        showProgressDialog();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("content", msg);
                        HttpUtils.loadUrlGetNoCheck("https://webapi.logistics.example/wlpageview/bad/isc", params, new HttpUtils.CallBack2() {
                            @Override
                            public void success(String json) throws Exception {
                                dismissProgressDialog();
                                JSONObject js = new JSONObject(json);
                                // The success field is compared as the string "true", so any other
                                // value shows the server's msg or "系统错误".
                                if ("true".equals(js.getString("success"))) {
                                    //true 表示含有不当用语
                                    if (js.optBoolean("data", true)) {
                                        ToastUtils.showToast("标题中含有不当用语哦，请修改后重试");
                                    } else {
                                        setResult(RESULT_OK, new Intent()
                                                .putExtra("LINE_TITLE", msg)
                                                .putExtra("SYNC_LINE", isSyncLine ? 1 : 0));
                                        finish();
                                    }
                                } else {
                                    ToastUtils.showToast(js.optString("msg", "系统错误"));
                                }
                            }

                            @Override
                            public void fail() {
                                // On failure the dialog is only dismissed; no message is shown and
                                // the activity stays open.
                                dismissProgressDialog();
                            }
                        });
                    }
                }
                break;
            case R.id.ll_tongbu:
                // When syncing is not allowed, the toggle never changes and a toast is shown
                // instead.
                if (syncLine == 0) {
                    ToastUtils.showToast("每天只能同步一次，明天再试试吧");
                } else {
                    isSyncLine = !isSyncLine;
                    iv_tongbu.setImageResource(isSyncLine ? R.mipmap.linetitle_icon_seleted : R.mipmap.linetitle_img_eg);
                }
                break;
            case R.id.imb_title_back:
                finish();
                break;
        }
    }
}
