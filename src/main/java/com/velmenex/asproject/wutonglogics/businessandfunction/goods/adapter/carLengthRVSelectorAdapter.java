/*
 * Shows an array of strings as checkable cells in a RecyclerView and tracks which are selected,
 * either one at a time or up to a maximum count. When TYPE is "default", one extra cell follows
 * the data, and a click on it goes to the getMoreData listener; otherwise only data cells appear.
 * Each SelectableItem holds its own selection state, and the check-change listener in ViewHolder
 * keeps mLastSelectedIndex and mSelectedNum in step with it. setTYPE must be called before the
 * adapter is bound, since view creation, binding, view type and item count all read TYPE.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class carLengthRVSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing items in display order; adapter positions below mData.size() map directly to indexes
     * here.
     */
    private List<SelectableItem> mData;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * A value of 1 means single choice, where checking one cell unchecks the previous one; larger
     * values cap how many cells may be checked at once.
     */
    private int mMaxSelectNum = 1;
    /**
     * Index of the checked item in single-choice mode, or -1 when none is checked; used to uncheck
     * that item when another is picked.
     */
    private int mLastSelectedIndex = -1;
    private boolean mNeedChangeTextSize = false;
    private boolean mCheckable = true;
    /**
     * Count of checked items, compared against mMaxSelectNum in multi-choice mode.
     */
    private int mSelectedNum;
    private Context mContext;
    /**
     * View type for data cells; NOMAL marks the trailing extra cell.
     */
    private final int MORE = 0;
    private final int NOMAL = 1;
    public getMoreData getMoreListener;

    public getMoreData getGetMoreListener() {
        return getMoreListener;
    }

    public void setGetMoreListener(getMoreData getMoreListener) {
        this.getMoreListener = getMoreListener;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Layout mode: "default" adds the trailing cell, and any other value shows data cells only.
     */
    private String TYPE;


    public carLengthRVSelectorAdapter(Context context, String[] array, int maxSelectNum) {
        mContext = context;
        mMaxSelectNum = maxSelectNum;
        mData = new ArrayList<>();
        for (String str : array) {
            mData.add(new SelectableItem(str));
        }
    }

    public carLengthRVSelectorAdapter(Context context, String[] array){
        this(context, array, 1);
    }

    /**
     * Appends items without touching the selection counters, so existing selections are kept.
     */
    public void addData(String[] array){
        for (String str : array) {
            mData.add(new SelectableItem(str));
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all items and resets both selection counters, since the old indexes no longer point
     * at the same items.
     */
    public void setData(String[] array) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        mSelectedNum=0;
        mLastSelectedIndex = -1;

        for (String str : array) {
            mData.add(new SelectableItem(str));
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType can return NOMAL only in "default" mode, so other modes always inflate
        // the checkbox layout.
        if (TYPE.equals("default")){
            if (viewType == NOMAL) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.new_item_rv_selector, parent, false);
                return new NomaleViewHolder(v);
            } else {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_selector, parent, false);
                return new ViewHolder(v);
            }
        }else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_selector, parent, false);
            return new ViewHolder(v);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (TYPE.equals("default")){
            if (getItemViewType(position) == NOMAL) {
                NomaleViewHolder viewHolder = (NomaleViewHolder) holder;
                // The click listener is set again on every bind; getMoreListener must be set
                // before the cell is clicked.
                viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMoreListener.clickMore();
                    }
                });
            } else {
                ViewHolder viewHolder = (ViewHolder) holder;
                SelectableItem item = mData.get(position);
                viewHolder.cbItem.setText(item.name);
                // setChecked fires the holder's listener, which returns early because the value
                // already matches item.select.
                viewHolder.cbItem.setChecked(item.select);
                // Only names longer than four characters are shrunk to 12sp, and only after
                // setNeedChangeTextSize(true) has been called.
                if (mNeedChangeTextSize && !TextUtils.isEmpty(item.name) && item.name.length() > 4) {
                    viewHolder.cbItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }
        }else {
            ViewHolder viewHolder = (ViewHolder) holder;
            SelectableItem item = mData.get(position);
            viewHolder.cbItem.setText(item.name);
            viewHolder.cbItem.setChecked(item.select);
            if (mNeedChangeTextSize && !TextUtils.isEmpty(item.name) && item.name.length() > 4) {
                viewHolder.cbItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // In "default" mode the last position, just past the data, is always the "more" cell.
        return TYPE.equals("default") ? (position == mData.size()) ? NOMAL : MORE : MORE;
    }


    @Override
    public int getItemCount() {
        // For example, five items in "default" mode give six positions, and index 5 is the extra
        // cell.
        return TYPE.equals("default")?mData.size()+1:mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Each cell, whether a data cell or the extra cell, takes one span in a grid.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return (type == MORE || type == NOMAL) ? 1 : 0;
                }
            });
        }
    }
    public void setNeedChangeTextSize(boolean needChangeTextSize) {
        mNeedChangeTextSize = needChangeTextSize;
    }

    /**
     * When false, a user's check is undone but the listener is still told the item name;
     * unchecking works as usual.
     */
    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
    }

    public void setSelectedItem(String name) {
        setSelectedItems(new String[]{name});
    }

    public void setSelectedItems(String items) {
        setSelectedItems((items), ",");
    }

    /**
     * separator is treated as a regular expression, because String.split takes one.
     */
    public void setSelectedItems(String items, String separator) {
        setSelectedItems((items.split(separator)));
    }

    /**
     * Marks each listed name as selected by exact match after trimming, stopping at the first
     * matching item for each key. An empty key ends the whole call, so keys after it are not
     * applied. The counters are raised, but mMaxSelectNum is not checked here.
     */
    public void setSelectedItems(String[] items) {
        for (String key : items) {
            if (TextUtils.isEmpty(key))
                return;
            for (int i = 0; i < mData.size(); i++) {
                SelectableItem item = mData.get(i);
                if (key.trim().equals(item.name)) {
                    item.select = true;
                    notifyItemChanged(i);
                    mLastSelectedIndex = i;
                    mSelectedNum++;
                    break;
                }
            }
        }
    }

    public String getSelectedStrings() {
        return getSelectedStrings(",");
    }

    public String getSelectedStrings(String separator) {
        return TextUtils.join(separator, getSelectedArray());
    }

    /**
     * Collects the selected names in data order; for example, items A, B, C with A and C checked
     * give [A, C].
     */
    public String[] getSelectedArray() {
        List<String> list = new ArrayList<>();
        for (SelectableItem item : mData) {
            if (item.select)
                list.add(item.name);
        }
        return list.toArray(new String[list.size()]);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public  interface getMoreData{
        void clickMore();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox cbItem;

        ViewHolder(View itemView) {
            super(itemView);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);
            cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                    // getAdapterPosition maps the clicked cell back to its item in mData.
                    SelectableItem item = mData.get(getAdapterPosition());
                    if (checked == item.select) {
                        //解决数据变化导致setChecked的重复响应。
                        return;
                    }
                    item.select = checked;
                    // Unchecking is always accepted; a check is processed only when mCheckable is
                    // true.
                    if (mCheckable || !checked) {
                        if (mMaxSelectNum == 1) {
                            // In single choice, checking a new item clears the previous one;
                            // rebinding that item calls setChecked(false), which the early return
                            // above ignores because select is already false.
                            if (checked && mLastSelectedIndex >= 0) {
                                mData.get(mLastSelectedIndex).select = false;
                                notifyItemChanged(mLastSelectedIndex);
                            } else if (!checked && mLastSelectedIndex == getAdapterPosition()) {
                                mLastSelectedIndex = -1;
                            }
                            if (checked) {
                                mLastSelectedIndex = getAdapterPosition();
                                setOnItemSelectedListener(item);
                            }
                        } else {
                            if (checked) {
                                // With mMaxSelectNum 3 and three items already checked, a fourth
                                // check is reverted and a toast shows the limit; the nested
                                // setChecked(false) call hits the early return.
                                if (mSelectedNum >= mMaxSelectNum) {
                                    ToastUtils.showToast(String.format(Locale.CHINA, "车长最多选择%d个", mMaxSelectNum));
                                    item.select = false;
                                    buttonView.setChecked(false);
                                    return;
                                } else {
                                    mSelectedNum++;
                                }
                            } else {
                                mSelectedNum--;
                            }
                            if (checked) {
                                setOnItemSelectedListener(item);
                            }
                        }
                    } else {
                        // When not checkable, the check is reverted but the listener still
                        // receives the item name.
                        item.select = false;
                        buttonView.setChecked(false);
                        setOnItemSelectedListener(item);
                    }
                }
            });

        }

        /**
         * Passes the item name to the outer listener only if one has been set.
         */
        private void setOnItemSelectedListener(SelectableItem item) {
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(item.name);
            }
        }

    }

    /**
     * Holder for the trailing extra cell; tvMore is its only view.
     */
    class NomaleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMore;
        public NomaleViewHolder(View itemView) {
            super(itemView);
            tvMore = (TextView) itemView.findViewById(R.id.tv_item);

        }
    }

    /**
     * select starts false, so new items begin unchecked.
     */
    private class SelectableItem {
        String name;
        boolean select;

        SelectableItem(String name) {
            this.name = name;
        }
    }
}
