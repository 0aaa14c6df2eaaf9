/*
 * Binds one enterprise-library entry per row, using the layout given to the base adapter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyBaseEmptyAdapter;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodLibraryData;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

/**
 * 发货企业库列表：企业名称、联系人、所在地区，已查看过电话的显示"已查看"
 */
public class MyRlPubAdapter extends MyBaseEmptyAdapter<PublishGoodLibraryData> {

    public MyRlPubAdapter() {
        super(R.layout.item_rl_pub_library);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishGoodLibraryData item) {
        // Each part goes through Tools.getString with an empty fallback. The area joins province,
        // city, county and address with no separator, and only isCheck equal to 1 shows the
        // checked label.
        helper.setText(R.id.tv_pub_name, Tools.getString(item.getMingcheng(), ""))
                .setText(R.id.tv_pub_link_man, "联系人：" + Tools.getString(item.getLianxiren(), ""))
                .setText(R.id.tv_pub_area, Tools.getString(item.getSheng(), "") + Tools.getString(item.getShi(), "")
                        + Tools.getString(item.getXian(), "") + Tools.getString(item.getDizhi(), ""))
                .setText(R.id.tv_pub_call, item.getIsCheck() == 1 ? "已查看" : "查看电话");
    }
}
