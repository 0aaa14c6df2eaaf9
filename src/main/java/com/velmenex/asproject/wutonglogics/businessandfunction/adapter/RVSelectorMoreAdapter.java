/*
 * Adds a trigger row to the end of a selector adapter's short list; tapping it swaps the shown
 * data to a longer list and re-marks items found in the parent's selection. An item with a
 * non-zero type gets the trigger layout and binding, and any other item gets the normal selector
 * ones.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.RVSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

//自带有“更多”按钮的多选适配器
public class RVSelectorMoreAdapter extends RVSelectorAdapter {
    private List<SelectableItem> mDataLess;
    private List<SelectableItem> mDataMore;
    private String mTrigger;

    public RVSelectorMoreAdapter(Context context, String[] dataLess, String[] dataMore) {
        this(context, dataLess, dataMore, "更多");
    }

    public RVSelectorMoreAdapter(Context context, String[] dataLess, String[] dataMore, String trigger) {
        super(context, dataLess);
        // mDataLess is the same list object as mData, so the trigger added below also ends up in
        // mDataLess, while mDataMore never gets one.
        mDataLess = mData;
        mDataMore = new ArrayList<>();
        for (String s : dataMore) {
            mDataMore.add(new SelectableItem(s));
        }
        mTrigger = trigger;
        // Created with type 1, which getItemViewType returns, so this row gets the trigger layout.
        mData.add(new SelectableItem(mTrigger, 1));
    }

    @Override
    public MoreSelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_rv_selector : R.layout.item_rv_selector_more;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new MoreSelectorVH(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public void onBindViewHolder(SelectorVH holder, int position) {
        if (holder.getItemViewType() == 0)
            super.onBindViewHolder(holder, position);
        else {
            ((MoreSelectorVH) holder).tvItemMore.setText(mTrigger);
        }

    }

    /**
     * Resets the counters, then for each item scans mSelected: a match sets select and records the
     * index, a non-match clears it. With mSelected holding B and the longer list A, B, C, only B
     * ends selected, with mSelectedNum 1 and mLastSelectedIndex 1. When mSelected is empty the
     * inner loop never runs, and items keep their old flags.
     */
    public void switchData(boolean more) {
        mLastSelectedIndex = -1;
        mSelectedNum = 0;
        mData = more ? mDataMore : mDataLess;
        for (int index = 0; index < mData.size(); index++) {
            SelectableItem item = mData.get(index);
            for (SelectableItem selected : mSelected) {
                if (selected.equals(item)) {
                    item.select = true;
                    mLastSelectedIndex = index;
                    mSelectedNum++;
                    break;
                } else {
                    item.select = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public class MoreSelectorVH extends SelectorVH {
        final TextView tvItemMore;

        public MoreSelectorVH(View itemView) {
            super(itemView);
            tvItemMore = itemView.findViewById(R.id.tv_item_more);

            // findViewById yields null when the inflated layout has no view with this id, and such
            // holders get no listener.
            if (tvItemMore == null) {
                return;
            }

            tvItemMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchData(true);
                }
            });
        }
    }
}
