/*
 * Edits a payment amount, payee name, sign account and bank details that come in as intent extras,
 * and returns them to the caller. Accept copies the trimmed text of each field into its member,
 * validates those members, and only if they pass finishes with RESULT_OK and a bundle. Back
 * finishes with RESULT_CANCELED and no data. The setters must run before paramsIllegal, because
 * validation reads the members and not the views.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

public class InsteadPriceActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton imbBack;
    private TextView tvTitle;
    private TextView tvRate;
    private EditText etInsteadPrice;
    private EditText etPersonName;
    private EditText etSignAccount;
    private EditText etBankName;
    private EditText etBankNo;
    private Button btnAccept;
    private String insteadPrice;
    private String personName;
    private String signAccount;
    private String bankName;
    private String bankNo;
    private String rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_price);
        initViews();
        initData();
        setListener();
    }

    private void initViews() {
        imbBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        tvRate = getView(R.id.tv_instead_price_rate);
        etInsteadPrice = getView(R.id.et_instead_price);
        etPersonName = getView(R.id.et_instead_price_person_name);
        etSignAccount = getView(R.id.et_instead_price_sign_account);
        etBankName = getView(R.id.et_instead_price_bank_name);
        etBankNo = getView(R.id.et_instead_price_bank_no);
        btnAccept = getView(R.id.btn_instead_price_accept);
    }

    private void initData() {
        tvTitle.setText("代收货款");
        // The launching intent must carry extras, because getString is called on the bundle right
        // away. A missing key gives null, which setText shows as empty text.
        Bundle bundle = getIntent().getExtras();
        rate = bundle.getString("instead_price_rate");
        insteadPrice = bundle.getString("money");
        personName = bundle.getString("name");
        signAccount = bundle.getString("signAccount");
        bankName = bundle.getString("bankName");
        bankNo = bundle.getString("bankAccount");
        etInsteadPrice.setText(insteadPrice);
        etPersonName.setText(personName);
        etSignAccount.setText(signAccount);
        etBankName.setText(bankName);
        etBankNo.setText(bankNo);
        tvRate.setText(rate);
    }

    private void setListener() {
        imbBack.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
    }

    /**
     * Each of these setters copies one view's trimmed text into its member. onClick calls all of
     * them before validating, so the checks see the current input.
     */
    private void setPrice() {
        insteadPrice = etInsteadPrice.getText().toString().trim();
    }

    private void setPersonName() {
        personName = etPersonName.getText().toString().trim();
    }

    private void setSignAccount() {
        signAccount = etSignAccount.getText().toString().trim();
    }

    private void setBankName() {
        bankName = etBankName.getText().toString().trim();
    }

    private void setBankNo() {
        bankNo = etBankNo.getText().toString().trim();
    }

    /**
     * Returns true when the input is rejected, showing one toast for the first problem found. It
     * checks the amount first, then the payee name, and checks the bank number's length only when
     * one is entered. For example, a 16-character or 19-character number passes, a 17-character
     * one fails, and an empty one passes. Only the length is tested, so the characters themselves
     * are not checked.
     */
    private boolean paramsIllegal() {
        if (insteadPrice.equals("")) {
            showShortString("请输入代收金额");
            return true;
        } else if (personName.equals("")) {
            showShortString("请输入收款人姓名");
            return true;
        } else if (!TextUtils.isEmpty(bankNo)) {
            if (bankNo.length() != 16 && bankNo.length() != 19) {
                showShortString("请输入正确的银行账号");
                return true;
            }
        }
        return false;
    }

    @Override
    public void HandlerMsg(Message msg) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                // Cancelling sends no intent back, so the caller gets no new values.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_instead_price_accept:
                setPrice();
                setPersonName();
                setSignAccount();
                setBankName();
                setBankNo();
                if (!paramsIllegal()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The result keys differ from the extras read in initData; for example,
                    // "money" comes back as "instead_price", and the caller must read these names.
                    // Sign account and bank name are returned unchecked and may be empty.
                    bundle.putString("instead_price", insteadPrice);
                    bundle.putString("person_name", personName);
                    bundle.putString("sign_account", signAccount);
                    bundle.putString("bank_name", bankName);
                    bundle.putString("bank_no", bankNo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
