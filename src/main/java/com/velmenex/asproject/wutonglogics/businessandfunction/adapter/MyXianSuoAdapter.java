/*
 * Binds call-back lead rows showing a masked phone number, the call-back status and a time, with
 * the phone icon as the child click target.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.XianSuoResult;

public class MyXianSuoAdapter extends MyBaseEmptyAdapter<XianSuoResult> {

    public MyXianSuoAdapter() {
        super(R.layout.item_rl_xian_suo);
    }

    @Override
    protected void convert(BaseViewHolder helper, XianSuoResult item) {
        try {
            // getCallbackStatus 0 shows the not-called-back label in blue, and any other value
            // shows called-back in grey. Overdue rows fade the status to half alpha, grey both the
            // number and the time, and hide the phone icon, so they cannot be dialled from the
            // row. A called-back number is also grey even when not overdue.
            helper.setText(R.id.tv_tel, item.getTelMasked())
                    .setText(R.id.tv_call, item.getCallbackStatus() == 0 ?
                            "未回拨" : "已回拨")
                    .setText(R.id.tv_time, item.getAddTime())
                    .setTextColor(R.id.tv_call, mContext.getResources().getColor(item.getCallbackStatus() == 0 ?
                            R.color.blue0d79ff : R.color.grayA1A1A1))
                    .setBackgroundRes(R.id.tv_call, item.getCallbackStatus() == 0 ?
                            R.drawable.shape_blue_2dp_x : R.drawable.shape_a1_2dp_x)
                    .setAlpha(R.id.tv_call, item.getIsOverdue() ? 0.5f : 1f)
                    .addOnClickListener(R.id.iv_phone)
                    .setTextColor(R.id.tv_tel, mContext.getResources().getColor(
                            item.getIsOverdue() ? R.color.c2c4c6 :
                                    (item.getCallbackStatus() == 1 ? R.color.c2c4c6 : R.color.black333848)))
                    .setTextColor(R.id.tv_time, mContext.getResources().getColor(
                            item.getIsOverdue() ? R.color.c2c4c6 : R.color.grayA1A1A1))
                    .setVisible(R.id.iv_phone, !item.getIsOverdue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
