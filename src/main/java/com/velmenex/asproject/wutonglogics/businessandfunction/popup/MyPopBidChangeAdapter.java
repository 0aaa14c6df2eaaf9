/*
 * Adapter that renders price strings as ranked rows and keeps the position of the user's own bid
 * so that one row is styled differently.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;

import java.util.List;

/**
 * Price ranks of a bid line in the change-bid popup: row n is rank n with its price in coins. The
 * row of the user's own bid is marked; every other row offers to outbid it (tv_cpx).
 */
public class MyPopBidChangeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no layout position, so until setNewData names one, no row is marked.
     */
    private int current = -1;

    public MyPopBidChangeAdapter() {
        super(R.layout.item_rl_pop_bid_change);
    }

    /**
     * @param current position of the user's own bid, -1 when the user has none in the list
     */
    public void setNewData(List<String> data, int current) {
        // Stored before setNewData because that call rebinds the rows, and convert reads current.
        this.current = current;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        boolean mine = position == current;
        // Rank is position + 1, so row 0 reads 第1名; an item of 120 reads 120物流币.
        helper.setText(R.id.tv_rank, "第" + (position + 1) + "名")
                .setText(R.id.tv_price, item + "物流币")
                .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, mine ? R.color.blue0d79ff : R.color.black333848))
                .setGone(R.id.tv_mine, mine)
                .setGone(R.id.tv_cpx, !mine)
                .addOnClickListener(R.id.tv_cpx);
    }
}
