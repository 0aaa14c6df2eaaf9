/*
 * Binds each coupon record to a row. The row's name line has text tags appended for verification
 * and contact state, and each tag is drawn as an icon by an ImageSpanCenter placed over the tag
 * text. yxq chooses between a phone button and the tv_gq label, and the divider is hidden on the
 * first row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.ImageSpanCenter;
import com.velmenex.asproject.wutonglogics.entity.bean.CouponResult;

public class MyCouponAdapter extends MyBaseEmptyAdapter<CouponResult.ListdataDTO> {
    public MyCouponAdapter() {
        super(R.layout.item_rl_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResult.ListdataDTO item) {
        try {
            String company = item.getName();
            // verify 5 adds one tag. clickphone 0 or 1 adds one of two contact tags, and any other
            // clickphone value adds none.
            if (item.getVerify() == 5) {
                company += " [实名认证]";
            }
            if (item.getClickphone() == 0) {
                company += " [未联系]";
            }
            if (item.getClickphone() == 1) {
                company += " [已联系]";
            }
            // Span ends match the tag lengths: "[实名认证]" is 6 characters and the two contact tags
            // are 5, so each icon covers exactly its bracketed text.
            SpannableString sbsRegion = new SpannableString(company);
            if (item.getVerify() == 5) {
                ImageSpanCenter imageSpan = new ImageSpanCenter(mContext, R.mipmap.icon_record_id, 2);
                int index = company.indexOf("[实名认证]");
                sbsRegion.setSpan(imageSpan, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.getClickphone() == 0) {
                ImageSpanCenter imageSpan = new ImageSpanCenter(mContext, R.mipmap.icon_record_done_no, 2);
                int index = company.indexOf("[未联系]");
                sbsRegion.setSpan(imageSpan, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.getClickphone() == 1) {
                ImageSpanCenter imageSpan = new ImageSpanCenter(mContext, R.mipmap.icon_record_done, 2);
                int index = company.indexOf("[已联系]");
                sbsRegion.setSpan(imageSpan, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The remark turns grey only when it equals the fixed phrase 通过公司主页领取.
            helper.setText(R.id.tv_name, sbsRegion)
                    .setText(R.id.tv_lq, item.getRemark())
                    .setTextColor(R.id.tv_lq, mContext.getResources().getColor("通过公司主页领取".equals(item.getRemark())?R.color.grayA1A1A1:R.color.home_424263))
                    .setText(R.id.tv_time, item.getAdd_time())
                    .addOnClickListener(R.id.iv_phone);
            // yxq 1 shows the phone button and hides tv_gq; any other value does the reverse.
            helper.getView(R.id.iv_phone).setVisibility(item.getYxq() == 1 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_gq).setVisibility(item.getYxq() == 1 ? View.GONE : View.VISIBLE);
            // Adapter position 0 gets no divider line.
            helper.getView(R.id.v_line).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
