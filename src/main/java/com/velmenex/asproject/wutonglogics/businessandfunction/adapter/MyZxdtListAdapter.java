/*
 * Binds article rows with a title, a send time, a review state, and edit and delete actions, both
 * registered as child click targets.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtListResult;

public class MyZxdtListAdapter extends MyBaseEmptyAdapter<ZxdtListResult> {

    public MyZxdtListAdapter() {
        super(R.layout.item_rl_zxdt);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxdtListResult item) {
        try {
            // State 1 shows approved in blue, -4 shows rejected in red, and any other value shows
            // pending in dark grey. Excellent articles grey out delete and edit and show the tv_yx
            // badge. Edit is also greyed when isEdit() is false. The colours only signal this,
            // since the click listeners stay registered either way.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getSendtime())
                    .setText(R.id.tv_state, item.getState() == 1 ? "已审核" : (item.getState() == -4 ? "审核不通过" : "待审核"))
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor(
                            item.getState() == 1 ? R.color.blue0d79ff : (item.getState() == -4 ?
                                    R.color.redEE1A33 : R.color.black424263)))
                    .setTextColor(R.id.tv_del, mContext.getResources().getColor(
                            item.isExcellentarticles() ? R.color.graycacaca : R.color.black424263))
                    .setTextColor(R.id.tv_edit, mContext.getResources().getColor(
                            item.isExcellentarticles() || !item.isEdit() ?
                                    R.color.graycacaca : R.color.black424263))
                    .addOnClickListener(R.id.tv_edit, R.id.tv_del)
                    .getView(R.id.tv_yx).setVisibility(item.isExcellentarticles() ? View.VISIBLE : View.GONE);
            // The divider is hidden only on the last row.
            helper.getView(R.id.v_line).setVisibility(
                    helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
