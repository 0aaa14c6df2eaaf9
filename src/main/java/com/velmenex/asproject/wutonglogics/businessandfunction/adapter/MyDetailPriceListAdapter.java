/*
 * Binds each price entry to a row with its name and a price line, and gives the row's v_price view
 * one of six background shapes picked by list position.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.DetailPriceResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class MyDetailPriceListAdapter extends MyBaseEmptyAdapter<DetailPriceResult> {
    public MyDetailPriceListAdapter() {
        super(R.layout.item_rl_line_detail_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailPriceResult item) {
        try {
            // Price and unit are joined through Tools.getString, and SpanUtils.changeTextColor
            // receives that text with gray7e7e88 and the unit string.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_msg, SpanUtils.changeTextColor(Tools.getString(item.getPrice()) + Tools.getString(item.getUnit()), R.color.gray7e7e88, item.getUnit()));

            // The backgrounds cycle every six rows; position 7 gives 7 % 6 = 1, so it gets
            // shape_rl_price2. A position of -1 gives -1, which matches no branch, so the recycled
            // background stays.
            int i = helper.getAdapterPosition() % 6;
            if (i == 0) {
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price1);
            } else if (i == 1) {
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price2);
            } else if (i == 2) {
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price3);
            } else if (i == 3) {
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price4);
            } else if (i == 4) {
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price5);
            } else if (i == 5) {
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
