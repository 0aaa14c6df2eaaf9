/*
 * Shows the details of one WebSiteLine passed in the launching intent under the "website" key and
 * lets the user dial its numbers. onCreate reads the extra, then initView binds views and wires
 * click listeners, then initData fills them, so initData must run after initView. When the intent
 * carries no extras neither step runs, leaving the inflated layout with no listeners. A tap on
 * either phone field copies that field's text into phoneNum and passes it to makeCall, which dials
 * through PhoneUtils only when the text is non-empty.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSiteLine;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

/**
 * 功能：物流园详情
 */

public class LogicDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvWebsiteName;
    private TextView tvWebsiteAddress;
    private TextView tvWebsiteMoreAddress;
    private TextView tvWebsiteLinkMan;
    private TextView tvWebsitePhone;
    private TextView tvWebsiteFax;
    private TextView tvWebsiteMobilePhone;
    private TextView tvWebsiteHeadName;
    private TextView tvMenuTitle;//标题
    private ImageView imgTitleStar;//收藏
    private ImageButton imbBack;//返回
    private AreaImpl areaImpl;
    private WebSiteLine webSite;
    /**
     * Bound to the same view id as imgTitleStar, so both fields refer to one view; initData hides
     * it through this field and sets its click listener through the other.
     */
    private ImageButton imbStar;
    /**
     * Number taken from the most recently tapped phone field; overwritten in onClick before each
     * call attempt.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site_detail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast needs the "website" extra to be a WebSiteLine.
            webSite = (WebSiteLine) extras.getSerializable("website");
            initView();
            initData();
        }
    }

    private void initView() {
        imbBack = getView(R.id.imb_title_back);
        tvMenuTitle = getView(R.id.tv_title);
        imgTitleStar = getView(R.id.imb_title_star);
        tvWebsiteAddress = getView(R.id.tv_detail_addres);
        tvWebsiteName = getView(R.id.tv_detail_name);
        tvWebsiteMoreAddress = getView(R.id.tv_more_detail_address);
        tvWebsiteLinkMan = getView(R.id.tv_detail_link_man);
        tvWebsitePhone = getView(R.id.tv_detail_phone);
        tvWebsitePhone.setOnClickListener(this);//拨打电话
        tvWebsiteMobilePhone = getView(R.id.tv_detail_mobile_phone);
        tvWebsiteMobilePhone.setOnClickListener(this);//拨打电话
        tvWebsiteFax = getView(R.id.tv_detail_fax);
        tvWebsiteHeadName = getView(R.id.tv_detail_head_name);
        imbStar = getView(R.id.imb_title_star);
    }

    private void initData() {
        tvMenuTitle.setText(R.string.fac_detail);//设置标题
        imbStar.setVisibility(View.INVISIBLE);
        imgTitleStar.setOnClickListener(this);
        imbBack.setOnClickListener(this);//返回
        // Each optional field is written only when non-empty, so an empty or null value leaves
        // whatever text the layout already holds.
        if (!TextUtils.isEmpty(webSite.getWebsiteName())) {
            tvWebsiteName.setText(webSite.getWebsiteName());
        }
        // Joins the getSheng, getShi and getXian values with "-" through AreaUtils and sets the
        // result without an emptiness check.
        String areaName = AreaUtils.formatAreaSpace(webSite.getSheng(), webSite.getShi(), webSite.getXian(), "-");
        tvWebsiteAddress.setText(areaName);
        if (!TextUtils.isEmpty(webSite.getAddress())) {
            tvWebsiteMoreAddress.setText(webSite.getAddress());
        }
        if (!TextUtils.isEmpty(webSite.getLianxiren())) {
            tvWebsiteLinkMan.setText(webSite.getLianxiren());
        }
        if (!TextUtils.isEmpty(webSite.getPhone())) {
            tvWebsitePhone.setText(webSite.getPhone());
        }
        if (!TextUtils.isEmpty(webSite.getMobilephone())) {
            tvWebsiteMobilePhone.setText(webSite.getMobilephone());
        }
        if (!TextUtils.isEmpty(webSite.getChuanzhen())) {
            tvWebsiteFax.setText("" + webSite.getChuanzhen());
        }
        // Unlike the fields above, this one has no emptiness check, so the company value always
        // replaces the layout text.
        tvWebsiteHeadName.setText(webSite.getCompany());
    }

    @Override
    public void HandlerMsg(Message msg) {
    }

    @Override
    public <T extends View> T getView(int resId) {
        // The return type is inferred from the assignment target, so a view of a different class
        // fails with ClassCastException where the result is stored.
        return findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                this.finish();//返回
                break;
            case R.id.imb_title_star:
                showShortToasst(getString(R.string.collect));//收藏
                break;
            case R.id.tv_detail_mobile_phone:
                // The number is read back from the TextView rather than from webSite, so whatever
                // the view shows is what makeCall receives, including layout text when the field
                // was left unfilled; trimming turns whitespace-only text into an empty string.
                phoneNum = tvWebsiteMobilePhone.getText().toString().trim();
                makeCall(phoneNum);
                break;
            case R.id.tv_detail_phone:
                phoneNum = tvWebsitePhone.getText().toString().trim();//拨打电话
                makeCall(phoneNum);
                break;
            default:
                return;
        }
    }

    private void showShortToasst(String msg) {
        ToastUtils.showToast(msg);
    }

    private void makeCall(String number) {
        // Empty text, for example from a phone field that was never filled, shows a short message
        // instead of dialing.
        if (!TextUtils.isEmpty(number)) {
            PhoneUtils.callPhone(this, number);
        } else {
            showShortString("号码不可用");
        }
    }
}
