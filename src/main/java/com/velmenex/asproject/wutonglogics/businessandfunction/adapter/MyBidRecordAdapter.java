/*
 * Binds each bid record to a row showing the route, the time, the masked IP and the pxshow text,
 * plus a marker icon.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.BidRecordListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class MyBidRecordAdapter extends MyBaseEmptyAdapter<BidRecordListResult.ListDTO> {
    public MyBidRecordAdapter() {
        super(R.layout.item_rl_bid_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidRecordListResult.ListDTO item) {
        try {
            // Each route end is formatted as province, city and area joined by spaces, and the two
            // ends are joined with " - ". iv_black is visible only when getIsmsd() returns 1.
            helper.setText(R.id.tv_address, AreaUtils.formatAreaSpace(item.getFromProvince(), item.getFromCity(), item.getFromArea(), " ") + " - " + AreaUtils.formatAreaSpace(item.getToProvince(), item.getToCity(), item.getToArea(), " "))
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_ip, Tools.getIpHide(item.getIp()))
                    .setText(R.id.tv_num, item.getPxshow())
                    .setVisible(R.id.iv_black, item.getIsmsd() == 1);
        } catch (Exception e) {
            // Errors only print, leaving that row partly bound.
            e.printStackTrace();
        }
    }
}
