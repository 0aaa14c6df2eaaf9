/*
 * Hosts the two-step profile form in one container. It starts with the personal-information
 * fragment, which calls back when it should swap to the company-information fragment. It also
 * calls back with an audit state code that decides the rejection tip shown above the form.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 完善资料：第一步个人信息（PersonalInformationFragment），提交后第二步公司信息（CompanyInformationFragment）
 */
public class CompleteInfoActivity extends BaseActivity implements PersonalInformationFragment.OnNextStepListener,
        PersonalInformationFragment.OnGetReasonListener {

    private TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ((TextView) getView(R.id.tv_title)).setText("完善资料");
        getView(R.id.im_back).setOnClickListener(v -> finish());
        tvTips = getView(R.id.tv_complete_info_tips);
        // On recreation the fragment manager restores the fragment it already had, so adding it
        // again would stack a second personal form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_complete_info, new PersonalInformationFragment())
                    .commit();
        }
    }

    /**
     * 个人信息提交成功，进入公司信息
     */
    @Override
    public void onNextStepListener() {
        // The state-loss variant lets the swap run even if the callback arrives after the state
        // has been saved, rather than throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_complete_info, new CompanyInformationFragment())
                .commitAllowingStateLoss();
    }

    /**
     * 审核状态：初审或认证未通过时提示修改后重新提交
     */
    @Override
    public void onGetReasonListener(String reason) {
        // Only codes "2" and "4" show a tip. Any other value, including null, hides it.
        if ("2".equals(reason)) {
            tvTips.setText("初审不通过，请修改资料后重新提交审核");
            tvTips.setVisibility(View.VISIBLE);
        } else if ("4".equals(reason)) {
            tvTips.setText("认证不通过，请修改资料后重新提交审核");
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }
}
