/*
 * Binds each bidding line to a row showing the route, the bid amount in logistics coins, a rank
 * badge, and a button that reads start or modify depending on state.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.BidListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

/**
 * 我的竞价线路管理adapter
 */
public class MyBidManageAdapter extends BaseQuickAdapter<BidListResult, BaseViewHolder> {
    public MyBidManageAdapter() {
        super(R.layout.item_rl_bid_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidListResult item) {
        // The rank picks the badge. Rank 1 is green, ranks 2 to 12 are blue, and ranks above 12
        // are red with the text "12名以后". For example, paim 5 shows 第5名 in blue.
        int paim = item.getPaim();
        // The two formatAreaSpace calls differ only in the boolean and are joined with " - ".
        // State 2 switches the button to the orange start-bidding style and hides both tv_kjj and
        // the rank badge. Otherwise tv_kjj shows when remind is 1, and the badge shows only when
        // isshow is "1"; the constant-first equals leaves a null isshow hidden.
        helper.setText(R.id.tv_area, AreaUtils.formatAreaSpace(item, " ", true)
                + " - "
                + AreaUtils.formatAreaSpace(item, " ", false))
                .setText(R.id.tv_px, "竞价" + item.getPx() + "物流币")
                .setText(R.id.tv_level, paim <= 12 ? "第" + item.getPaim() + "名" : "12名以后")
                .setBackgroundRes(R.id.tv_level, paim == 1 ? R.drawable.shape_bid_green :
                        paim <= 12 ? R.drawable.shape_bid_blue : R.drawable.shape_bid_red)
                .setTextColor(R.id.tv_level, mContext.getResources()
                        .getColor(paim == 1 ? R.color.bid_green :
                                paim <= 12 ? R.color.bid_blue : R.color.bid_red))
                //state为2时显示开启竞价
                .setText(R.id.tv_change, item.getState() == 2 ? "开启竞价" : "修改竞价")
                .setBackgroundRes(R.id.tv_change, item.getState() == 2 ?
                        R.drawable.shape_orange_line_5dp : R.drawable.shape_blue_line_5dp3)
                .setTextColor(R.id.tv_change, mContext.getResources()
                        .getColor(item.getState() == 2 ? R.color.orangeFF8400 : R.color.color_title_bg))
                .setVisible(R.id.tv_kjj, item.getState() != 2 && item.getRemind() == 1)
                .setVisible(R.id.tv_level, item.getState() != 2 && "1".equals(item.getIsshow()));
    }
}
