/*
 * Lists poster-share records, each showing a styled title, the score prefixed with a plus sign, a
 * message and the date part of the add time. tv_del is registered as a child click, and the
 * divider is hidden on the last row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterShareResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;

public class MyPosterShareAdapter extends MyBaseEmptyAdapter<PosterShareResult.ListDTO> {
    public MyPosterShareAdapter() {
        super(R.layout.item_rl_poster_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterShareResult.ListDTO item) {
        try {
            // A score of 5 shows as "+5", and tv_time keeps only the text before the first space.
            helper.setText(R.id.tv_title, SpanUtils.changeTextKind(mContext, item.getAddComName(), item.getAddCustKind()))
                    .setText(R.id.tv_num, "+" + item.getScore())
                    .setText(R.id.tv_msg, item.getShowText())
                    .setText(R.id.tv_time, item.getAddtime().split(" ")[0])
                    .addOnClickListener(R.id.tv_del);
            // With three rows, the divider is hidden only at position 2.
            helper.getView(R.id.v_line).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
