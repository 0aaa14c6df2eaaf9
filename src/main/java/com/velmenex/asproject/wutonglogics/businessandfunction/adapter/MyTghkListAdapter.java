/*
 * Binds list rows with a title, a creation time and a delete button whose clicks go to the
 * adapter's child click listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.TghkListResult;

public class MyTghkListAdapter extends MyBaseEmptyAdapter<TghkListResult> {

    public MyTghkListAdapter() {
        super(R.layout.item_rl_tghk);
    }

    @Override
    protected void convert(BaseViewHolder helper, TghkListResult item) {
        try {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time,item.getCreateTime())
                    .addOnClickListener(R.id.tv_del);

            // The divider is hidden only on the row whose adapter position equals the last data
            // index, for example position 4 of 5 items.
            helper.getView(R.id.v_line).setVisibility(
                    helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
