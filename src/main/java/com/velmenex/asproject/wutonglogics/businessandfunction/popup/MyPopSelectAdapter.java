/*
 * Single-choice list adapter: select holds one position, and convert colours that row blue and
 * shows its tick icon, while every other row stays dark without it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;

/**
 * Rows of the selection popups: one text each, the selected row in blue.
 */
public class MyPopSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int select = -1;

    public MyPopSelectAdapter() {
        super(R.layout.item_rl_pop_select);
    }

    /**
     * Position of the selected row; -1 for none.
     */
    public void setSelect(int select) {
        this.select = select;
        // Redraws every row, so the previously selected one loses its colour and tick.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Compared by layout position, so select must index the list given to setNewData.
        boolean selected = helper.getLayoutPosition() == select;
        helper.setText(R.id.tv_text, item)
                .setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, selected ? R.color.blue0d79ff : R.color.black333848))
                .setVisible(R.id.iv_select, selected);
    }
}
