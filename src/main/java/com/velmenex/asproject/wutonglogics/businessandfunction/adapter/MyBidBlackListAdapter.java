/*
 * Binds each blacklist entry to a row that shows its IP masked by Tools.getIpHide and its add time
 * after a fixed label, and registers tv_join as a child click target for the host's child-click
 * listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.BidBlackListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class MyBidBlackListAdapter extends MyBaseEmptyAdapter<BidBlackListResult.ListDTO> {
    public MyBidBlackListAdapter() {
        super(R.layout.item_rl_bid_black_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidBlackListResult.ListDTO item) {
        // Any exception is printed and swallowed, so a bad item leaves its row partly bound
        // instead of breaking the list.
        try {
            helper.setText(R.id.tv_ip, Tools.getIpHide(item.getIp()))
                    .setText(R.id.tv_time, "添加时间：" + item.getAddtime())
                    .addOnClickListener(R.id.tv_join);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
