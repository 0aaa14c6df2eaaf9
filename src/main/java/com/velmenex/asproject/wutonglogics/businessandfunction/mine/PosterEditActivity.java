/*
 * Lets the user edit the company details shown on the posters: company name, contact, phone,
 * address, main routes and introduction. The form is prefilled from the "RESULT" extra and limited
 * by per-field length watchers and character filters. On submit the fields are validated in a
 * fixed order. The data is then posted to the server, and only on success is the updated result
 * returned with RESULT_OK before the activity finishes. Leaving by back or the title button asks
 * whether to save when LimitInputTextWatcher.isEdit is set.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputFilter;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputTextWatcher;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterEditResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;

public class PosterEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the launching intent had no "RESULT" extra; submitMsg creates one in that case.
     */
    private PosterEditResult result;

    /**
     * Scrolled when the introduction field gains focus.
     */
    private ScrollView sv;

    private EditText et_com_name;
    private EditText et_com_address;
    private EditText et_name;
    private EditText et_tel;
    private EditText et_work_mark;
    private EditText et_com_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_pop_poster);
        result = (PosterEditResult) getIntent().getSerializableExtra("RESULT");
        init();
    }

    private void init() {
        // isEdit is a static flag shared across screens, so it is reset here before dismissTips
        // reads it. The watchers are attached only after the prefill below, so the initial text
        // does not pass through them.
        LimitInputTextWatcher.isEdit = false;
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.imb_title_back).setOnClickListener(this);

        sv = findViewById(R.id.sv);

        et_com_name = findViewById(R.id.et_com_name);
        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        et_com_address = findViewById(R.id.et_com_address);
        et_work_mark = findViewById(R.id.et_work_mark);
        et_com_point = findViewById(R.id.et_com_point);

        if (result != null) {
            et_com_name.setText(result.getComName());
            et_name.setText(result.getName());
            et_tel.setText(result.getTel());
            et_com_address.setText(result.getComAddress());
            // The main-routes field falls back to getWorkMarkLine() when getWorkMark() is empty.
            et_work_mark.setText(TextUtils.isEmpty(result.getWorkMark()) ? result.getWorkMarkLine() : result.getWorkMark());
            et_com_point.setText(result.getComPoint());
        }

        /* 公司 */
        et_com_name.addTextChangedListener(new LimitInputTextWatcher(et_com_name, 20, "公司名称最多20个字"));
        // Only ASCII letters, full- and half-width parentheses and CJK ideographs in the range 一
        // to 龥 are accepted; the watcher caps the name at 20 characters.
        et_com_name.setFilters(new InputFilter[]{new LimitInputFilter("[（）()a-zA-Z一-龥]+")});

        /* 联系人 */
        et_name.addTextChangedListener(new LimitInputTextWatcher(et_name, 5, "联系人最多5个字"));
        // The contact accepts CJK ideographs only, up to 5 characters.
        et_name.setFilters(new InputFilter[]{new LimitInputFilter("[一-龥]+")});

        /* 联系方式 */
        et_tel.addTextChangedListener(new LimitInputTextWatcher(et_tel, 13, "请输入正确的联系方式"));

        /* 公司地址 */
        et_com_address.addTextChangedListener(new LimitInputTextWatcher(et_com_address, 30, "公司地址最多30个字"));

        /* 主营线路 */
        et_work_mark.addTextChangedListener(new LimitInputTextWatcher(et_work_mark, 24, "主营线路最多24个字"));

        /* 公司介绍 */
        et_com_point.addTextChangedListener(new LimitInputTextWatcher(et_com_point, (TextView) findViewById(R.id.tv_point_size), 90, "公司介绍最多90个字"));
        // Only the introduction field gets the focus listener that scrolls the form.
        et_com_point.setOnFocusChangeListener(getFocusChange());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                dismissTips();
                break;

            case R.id.tv_ok:
                submitMsg();
                break;
        }
    }

    /**
     * Each local variable reads the field its assignment shows; for example, comPerson holds the
     * phone text and comCompany holds the introduction. All emptiness and phone checks run first
     * and open the keyboard on the failing field. The two-character minimum checks come after them
     * and only show a toast. For example, a company name of "A" passes the empty check but stops
     * at the minimum-length check.
     */
    private void submitMsg() {
        String comMsg = et_com_name.getText().toString();
        String comName = et_name.getText().toString();
        String comPerson = et_tel.getText().toString();
        String comAddress = et_com_address.getText().toString();
        String comBusiness = et_work_mark.getText().toString();
        String comCompany = et_com_point.getText().toString();

        if (TextUtils.isEmpty(comMsg)) {
            KeyboardUtils.show(et_com_name);
            ToastUtils.showToast("请输入正确的公司名称");
            return;
        } else if (TextUtils.isEmpty(comName)) {
            KeyboardUtils.show(et_name);
            ToastUtils.showToast("请输入正确的联系人");
            return;
        } else if (TextUtils.isEmpty(comPerson) || comPerson.length() < 11) {
            KeyboardUtils.show(et_tel);
            ToastUtils.showToast("请输入正确的联系方式");
            return;
        } else if (comPerson.length() <= 11 && !REUtils.isMobilePhoneNum(comPerson)
                && !REUtils.isTelNum(comPerson)) {
            KeyboardUtils.show(et_tel);
            ToastUtils.showToast("请输入正确的联系方式");
            return;
        } else if (comPerson.length() > 11 && !REUtils.isTelNum(comPerson)) {
            KeyboardUtils.show(et_tel);
            ToastUtils.showToast("请输入正确的联系方式");
            return;
        } else if (TextUtils.isEmpty(comAddress)) {
            KeyboardUtils.show(et_com_address);
            ToastUtils.showToast("请输入正确的公司地址");
            return;
        } else if (TextUtils.isEmpty(comBusiness)) {
            KeyboardUtils.show(et_work_mark);
            ToastUtils.showToast("请输入正确的主营线路");
            return;
        } else if (TextUtils.isEmpty(comCompany)) {
            KeyboardUtils.show(et_com_point);
            ToastUtils.showToast("请输入正确的公司介绍");
            return;
        } else if (comMsg.length() < 2) {
            ToastUtils.showToast("公司名称最少2个字");
            return;
        } else if (comName.length() < 2) {
            ToastUtils.showToast("联系人最少2个字");
            return;
        } else if (comAddress.length() < 2) {
            ToastUtils.showToast("公司地址最少2个字");
            return;
        } else if (comBusiness.length() < 2) {
            ToastUtils.showToast("主营线路最少2个字");
            return;
        } else if (comCompany.length() < 2) {
            ToastUtils.showToast("公司介绍最少2个字");
            return;
        }

        KeyboardUtils.hide(this);

        // Without an incoming result, a fresh one is filled so the caller still receives every
        // field.
        if (result == null) {
            result = new PosterEditResult();
        }
        result.setComName(comMsg);
        result.setName(comName);
        result.setTel(comPerson);
        result.setComAddress(comAddress);
        result.setWorkMark(comBusiness);
        result.setComPoint(comCompany);
        // The activity stays open until the server call succeeds.
        flushResult(result);
    }

    /**
     * 有改动时退出前询问是否保存
     */
    public void dismissTips() {
        // When the user chooses save, submitMsg runs the same validation, so invalid input keeps
        // the screen open with a toast instead of finishing.
        if (LimitInputTextWatcher.isEdit) {
            DialogUtils.showDialog(this, "", "保存本次填写的内容吗？", "不保存", "保存并返回",
                    1, new DialogUtils.CallBack() {
                        @Override
                        public void onClickListener(boolean isConfirm) {
                            if (isConfirm) {
                                submitMsg();
                            } else {
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * The system back key goes through the same save prompt as the title back button.
     */
    @Override
    public void onBackPressed() {
        dismissTips();
    }

    private View.OnFocusChangeListener getFocusChange() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // After a 500 ms delay the form is scrolled by its full measured height, which
                // ScrollView limits to the end of its content, bringing the introduction field at
                // the bottom into view.
                if (view.getId() == R.id.et_com_point && b) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sv.scrollBy(0, sv.getMeasuredHeight());
                        }
                    }, 500);
                }
            }
        };
    }

    /**
     * 编辑海报
     */
    private void flushResult(final PosterEditResult result) {
        // Records an analytics event before the request is sent.
        StatService.onEvent(this, "poster_edit", "编辑海报", 1);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "saveposterinfo");
        // Only the server request carries the user id; the returned result object does not get it.
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        map.put("com_name", result.getComName());
        map.put("contact", result.getName());
        map.put("tel", result.getTel());
        map.put("address", result.getComAddress());
        map.put("service", result.getWorkMark());
        map.put("desc", result.getComPoint());

        showProgressDialog();
        // On success the response body is not parsed. The edited result goes back under "RESULT",
        // the key PosterActivity reads, with RESULT_OK. On failure only the dialog is closed, so
        // the form remains for another try.
        HttpUtils.loadUrl("https://android.logistics.example/Reg_do.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                ToastUtils.showToast("保存成功");
                dismissProgressDialog();
                Intent intent = new Intent();
                intent.putExtra("RESULT", result);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }
}
