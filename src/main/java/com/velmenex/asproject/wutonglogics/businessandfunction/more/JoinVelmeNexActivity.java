/*
 * Collects a franchise application form, checks its fields in a fixed order and posts them as one
 * map to a remote endpoint. onCreate wires the views and prefills the contact name, mobile and
 * phone from the current WTUser. The area comes back from SelectCityNewActivity as JSON in
 * onActivityResult, the sex from the nested SexSelector dialog, and the remark can come from Iat
 * speech recognition. The accept button runs initParams, which calls doInternetOperate only when
 * every check passes. The HTTP callbacks post JOIN_SUCCESS or JOIN_FAILED through mHandler, and
 * HandlerMsg shows a message and closes the screen on success.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.util.HashMap;

public class JoinVelmeNexActivity extends BaseActivity {

    /**
     * Null until a city is chosen. It is sent to the picker as the current choice and replaced by
     * the picker's result, and initParams refuses to submit while it or its province is null.
     */
    Area selectedArea;
    SexSelector sexSelector;

    private EditText etLinkMan, etLinkPhone, etCompany, etJob, etPhone, etEmail, etRemark;
    private TextView tvArea, tvSex;
    private TextView tvMenu, tvTitle;
    private ImageButton imbBack;
    private Button btnAccept;
    private JoinVelmeNexActivity mActivity;
    /**
     * Sex code sent as "sex": 1 for 男 and 0 for 女. It starts at 1 to match the 男 label set in
     * onCreate, and SexSelector uses it to pre-check its radio buttons.
     */
    private int userSex = 1;
    private WtUser user;
    private Iat iat;
    /**
     * Message codes posted by the HTTP callbacks in doInternetOperate and switched on in
     * HandlerMsg.
     */
    private final int JOIN_SUCCESS = 0, JOIN_FAILED = 1;
    private TextView tvAreaTag;
    private MyHandler mHandler;


    /**
     * On JOIN_SUCCESS it shows a thank-you message and finishes the screen. On JOIN_FAILED it only
     * shows a retry message and leaves the form filled in, so the user can submit again.
     */
    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            case JOIN_SUCCESS:
                showShortString("恭喜!请敬候佳音");
                finish();
                break;
            case JOIN_FAILED:
                showShortString("操作失败，请重试");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_wu_tong);
        // Must be set before any submit, because the request callbacks post their results through
        // mHandler.
        mHandler = GetHandler(this);
        AreaImpl areaImpl = new AreaImpl();
        Area area = areaImpl.getAreaById(3184);
        area.getSheng();
        mActivity = this;
        // The form needs a current user: its link man, link phone and phone prefill the matching
        // fields, which stay editable and are read back at submit.
        user = WTUserManager.INSTANCE.getCurrentUser();
        tvAreaTag = (TextView) getView(R.id.tv_join_wu_tong_area_tag);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("加盟物通");

        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvMenu = (TextView) getView(R.id.tv_menu_title_menu);
        tvMenu.setText("了解加盟");
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent()
                        .setClass(JoinVelmeNexActivity.this, LearnRuleActivity.class));
            }
        });

        etLinkMan = (EditText) getView(R.id.et_join_wu_tong_name);
        setLinkMan(user.getLinkMan());
        etLinkPhone = (EditText) getView(R.id.et_mobile);
        setLinkPhone(user.getLinkPhone());
        tvArea = (TextView) getView(R.id.tv_join_area);
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the one onActivityResult checks. The previous selection goes
                // along as the "AREA" extra and is null on the first pick.
                startActivityForResult(new Intent()
                        .setClass(mActivity, SelectCityNewActivity.class)
                        .putExtra("AREA", selectedArea), 0);
            }
        });
        etCompany = (EditText) getView(R.id.et_join_wu_tong_company);
        tvSex = (TextView) getView(R.id.tv_join_wu_tong_sex);
        // This default label matches userSex's starting value of 1.
        tvSex.setText("男");
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexSelector();
            }
        });
        etJob = (EditText) getView(R.id.et_join_wu_tong_job);
        etPhone = (EditText) getView(R.id.et_phone);
        etPhone.setText(user.getPhone());
        etEmail = (EditText) getView(R.id.et_join_wu_tong_email);
        etRemark = (EditText) getView(R.id.et_join_wu_tong_remark);
        btnAccept = (Button) getView(R.id.btn_join_wu_tong_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParams();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the city picker is handled; a cancelled pick keeps the
        // earlier selectedArea. The picker returns the area as a JSON string that Gson turns back
        // into an Area, and once a value exists the tag switches to the 加盟区域 wording.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String temp = data.getStringExtra("selectedArea");
            Gson gson = new Gson();
            selectedArea = gson.fromJson(temp, Area.class);
            tvAreaTag.setText("加盟区域:");
            setArea(AreaUtils.formatAreaSpace(selectedArea));
        }
    }

    private void setLinkMan(String linkMan) {
        etLinkMan.setText(linkMan);
    }

    private void setLinkPhone(String linkPhone) {
        etLinkPhone.setText(linkPhone);
    }

    private void setSex(String sex) {
        tvSex.setText(sex);
    }

    private void setArea(String area) {
        tvArea.setText(area);
    }

    /**
     * Builds a new dialog on each tap, pre-checks it from userSex and maps the choice back. The
     * dialog reports 0 for male and 1 for female, and this listener turns those into the stored
     * codes 1 and 0. For example, choosing male gives userSex 1 and the label 男.
     */
    private void showSexSelector() {
        sexSelector = new SexSelector(this);
        sexSelector.setSelected(userSex);
        sexSelector.setOnSelectedListener(new SexSelector.OnSelectedListener() {
            @Override
            public void OnSelected(int sex) {
                sexSelector.dismiss();
                if (sex == 0) {
                    setSex("男");
                    userSex = 1;
                } else {
                    setSex("女");
                    userSex = 0;
                }
            }
        });
        sexSelector.show();
    }

    /**
     * Validates the form in a fixed order (mobile, area, sex, job, optional phone, email) and
     * stops at the first failing check with a message, so each tap reports only one problem.
     * Company and remark are optional and go in as empty strings when blank. The map is sent only
     * when all checks pass, and IMEI and type are added last.
     */
    private void initParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String linkPhone;
        String custName;
        String area;
        String company;
        String sex;
        String job;
        String phone;
        String email;
        String imei;
        String type = "joinme";
        String remark;
        if (!etCompany.getText().toString().trim().equals("")) {
            company = etCompany.getText().toString().trim();
        } else {
            company = "";
        }
        if (!etRemark.getText().toString().trim().equals("")) {
            remark = etRemark.getText().toString().trim();
        } else {
            remark = "";
        }
        hashMap.put("company", company);
        hashMap.put("info", remark);
        // A blank mobile number and one that REUtils.isMobilePhoneNum rejects get the same
        // message.
        if (!etLinkPhone.getText().toString().trim().equals("")) {
            linkPhone = etLinkPhone.getText().toString().trim();
            if (REUtils.isMobilePhoneNum(linkPhone)) {
                hashMap.put("sj", linkPhone);
                // The contact name comes from etLinkMan, so edits to that field are sent.
                custName = etLinkMan.getText().toString().trim();
                hashMap.put("custName", custName);
                // An area counts as chosen only when it has a province. Its id is sent as a
                // string, so id 25 becomes "25".
                if (selectedArea != null) {
                    if (selectedArea.getSheng() != null) {
                        area = selectedArea.getId() + "";
                        hashMap.put("area", area);


                        // onCreate sets this label to 男 and later code only replaces it with 男 or
                        // 女, so the check passes whenever the view has its label. The value sent
                        // is userSex, not the label text.
                        if (!tvSex.getText().toString().trim().equals("")) {

                            sex = userSex + "";
                            hashMap.put("sex", sex);
                            if (!etJob.getText().toString().trim().equals("")) {
                                job = etJob.getText().toString().trim();
                                hashMap.put("zhiwei", job);
                                // The landline is optional: a blank one is sent as "" under
                                // "cell", but a non-blank value that fails REUtils.isTelNum stops
                                // the submit.
                                if (!etPhone.getText().toString().trim().equals("")) {
                                    phone = etPhone.getText().toString().trim();
                                    if (!REUtils.isTelNum(phone)) {
                                        showShortString("请填写正确的电话");
                                        return;
                                    }
                                } else {
                                    phone = "";
                                }
                                hashMap.put("cell", phone);
                                // Unlike the phone, an email is required and must pass
                                // REUtils.isEmail.
                                if (!etEmail.getText().toString().trim().equals("")) {
                                    email = etEmail.getText().toString().trim();
                                    if (REUtils.isEmail(email)) {
                                        hashMap.put("email", email);
                                        // The device IMEI from WtHeader goes in together with the
                                        // fixed type "joinme".
                                        imei = WtHeader.getIMEI(mActivity);
                                        hashMap.put("IMEI", imei);
                                        hashMap.put("type", type);
                                        doInternetOperate(hashMap);
                                    } else {
                                        showShortString("请填写正确的邮箱");
                                    }
                                } else {
                                    showShortString("请填写您的邮箱");
                                }
                            } else {
                                showShortString("请填写您的职位");
                            }
                        } else {
                            showShortString("请选择性别");
                        }
                    } else {
                        showShortString("请选择地区");
                    }
                } else {
                    showShortString("请选择地区");
                }
            } else

            {
                showShortString("请填写正确的手机号");
            }
        } else

        {
            showShortString("请填写正确的手机号");
        }
    }

    /**
     * Posts the form map. The server-error and network-error callbacks both report JOIN_FAILED,
     * and any response body counts as success without being read. Each outcome reaches the screen
     * as a message on mHandler.
     */
    private void doInternetOperate(HashMap<String, String> hashMap) {

        HttpRequest.instance().sendPost("https://app.example/Addinfo.ashx", hashMap, JoinVelmeNexActivity.class, new StringCallBack() {
            @Override
            public void onError(int errorNo, String error) {
                Message message = mHandler.obtainMessage();
                message.what = JOIN_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message = mHandler.obtainMessage();
                message.what = JOIN_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                Message message = mHandler.obtainMessage();
                message.what = JOIN_SUCCESS;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Speech input for the remark runs only after PermissionUtils reports the audio permission as
     * granted; a refusal does nothing.
     */
    public void doVoice(View view) {
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isAccept) {
                if (isAccept) {
                    getVoice();
                }
            }
        });

    }

    /**
     * The Iat recognizer is created on first use and reused afterwards. Recognised text replaces
     * the remark field rather than being added to it, and a failure only shows a retry message.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(mActivity);
        }
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String text) {
                etRemark.setText(text);
            }

            @Override
            public void failed(String s) {
                showShortString("出现了一个错误，请您重试");
            }
        });

    }

    /**
     * 性別選擇器
     */
    public static class SexSelector extends Dialog {
        /**
         * Preselection code, read once in onCreate: 1 checks the male button and any other value
         * checks female. Callers set it before show() so that it takes effect.
         */
        public int selected = 0;
        /**
         * Must be set before the user taps a button, because the click handlers call it without a
         * null check.
         */
        public OnSelectedListener onSelectedListener;
        public RadioButton rbMale;
        public RadioButton rbFeMale;
        Context context;

        public SexSelector(Context context) {
            super(context);
            this.context = context;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
            this.onSelectedListener = onSelectedListener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layout_sex_selector);
            rbMale = (RadioButton) findViewById(R.id.rb_sex_selector_male);
            rbFeMale = (RadioButton) findViewById(R.id.rb_sex_selector_female);
            // The two encodings differ: selected uses 1 for male, but the click handlers below
            // report 0 for male and 1 for female.
            if (selected == 1) {
                rbMale.setChecked(true);
                rbFeMale.setChecked(false);
            } else {
                rbMale.setChecked(false);
                rbFeMale.setChecked(true);
            }
            // Each tap reports its choice and leaves closing the dialog to the listener, which
            // JoinVelmeNexActivity's listener does by calling dismiss.
            rbMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedListener.OnSelected(0);
                }
            });
            rbFeMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedListener.OnSelected(1);
                }
            });
        }

        /**
         * Callback for a radio tap; sex is 0 for the male button and 1 for the female button.
         */
        public interface OnSelectedListener {
            void OnSelected(int sex);
        }

    }
}
