/*
 * Shows a row of title tabs, each as 全部 or as the title with its count in brackets, and highlights
 * the tab whose adapter position equals select.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.MoreWdTitleResult;

public class MyDetailWdMoreAdapter extends BaseQuickAdapter<MoreWdTitleResult, BaseViewHolder> {

    public MyDetailWdMoreAdapter() {
        super(R.layout.item_rl_detail_wd_more);
    }

    /**
     * Redraws every row so the old tab loses its highlight and the new one gains it.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first tab is highlighted until setSelect is called.
     */
    private int select;

    @Override
    protected void convert(BaseViewHolder helper, MoreWdTitleResult item) {
        try {
            // The title 全部 shows without a count; any other title shows as title(num), for example
            // a title with num 3 gives title(3).
            helper.setText(R.id.tv_city, "全部".equals(item.getTitle()) ? "全部" : item.getTitle() + "(" + item.getNum() + ")")
                    .setBackgroundRes(R.id.tv_city, select == helper.getAdapterPosition() ? R.drawable.shape_blue_0d79ff_round : R.drawable.shape_white_y)
                    .setTextColor(R.id.tv_city, mContext.getResources().getColor(select == helper.getAdapterPosition() ? R.color.white : R.color.black666666));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
