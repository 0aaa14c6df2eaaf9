/*
 * Shows one CheckBox per string and tracks which are chosen, using each SelectableItem's select
 * flag together with the mSelected list and the mSelectedNum counter. Selections arrive either
 * from code through setSelectedItems or from user taps handled by the listener in SelectorVH. When
 * mMaxSelectNum is 1, checking a row unchecks the one at mLastSelectedIndex; otherwise checks are
 * capped at mMaxSelectNum. In isBuXian mode the "不限" tag is kept exclusive with the other tags and
 * is left out of getSelectedArray. The getters read only the select flags in data order.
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

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 标签选择器适配器
 */

public class RVSelectorAdapter extends RecyclerView.Adapter<RVSelectorAdapter.SelectorVH> {
    protected Context mContext;
    protected List<SelectableItem> mData;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnItemSelectedTextListener mOnItemSelectedTextListener;

    /**
     * Running count of checked items, kept beside mSelected; multi-select compares it with
     * mMaxSelectNum to refuse extra checks.
     */
    protected int mSelectedNum;

    /**
     * A value of 1 chooses the single-select branch of the checkbox listener; any other value
     * takes the capped multi-select branch.
     */
    private int mMaxSelectNum = 1;

    protected List<SelectableItem> mSelected = new ArrayList<>();
    /**
     * Position of the item checked last, or -1 for none; single-select uses it to uncheck the
     * previous row.
     */
    protected int mLastSelectedIndex = -1;
    private boolean mNeedChangeTextSize = false;
    /**
     * When false, a user's check is reverted, but OnItemSelectedListener still receives the tapped
     * name.
     */
    private boolean mCheckable = true;
    private boolean isBuXian;

    /**
     * Uses a maximum of 1, which is single-select.
     */
    public RVSelectorAdapter(Context ctx, String[] array) {
        this(ctx, array, 1);
    }

    /**
     * Each string becomes an unchecked item in array order, so adapter positions match the array
     * indexes.
     */
    public RVSelectorAdapter(Context ctx, String[] array, int maxSelectNum) {
        mContext = ctx;
        mMaxSelectNum = maxSelectNum;
        mData = new ArrayList<>();

        for (String s : array) {
            mData.add(new SelectableItem(s));
        }
    }

    /**
     * In isBuXian mode every "不限" entry starts with its flag set; mSelected stays empty and
     * mSelectedNum stays 0 here.
     */
    public RVSelectorAdapter(Context ctx, String[] array, int maxSelectNum, boolean isBuXian) {
        mContext = ctx;
        mMaxSelectNum = maxSelectNum;
        mData = new ArrayList<>();
        this.isBuXian = isBuXian;

        for (String s : array) {
            SelectableItem selectableItem = new SelectableItem(s);
            if (isBuXian) {
                if ("不限".equals(s)) {
                    selectableItem.select = true;
                }
            }
            mData.add(selectableItem);
        }
    }

    @Override
    public SelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // SelectorVH looks up R.id.cb_item in this layout.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_selector, parent,
                false);
        return new SelectorVH(itemView);
    }

    @Override
    public void onBindViewHolder(SelectorVH holder, int position) {
        SelectableItem selectableItem = mData.get(position);

        holder.cbItem.setText(selectableItem.name);
        // setChecked can trigger the CheckBox listener; it returns at once because the flag
        // already equals the checked state.
        holder.cbItem.setChecked(selectableItem.select);
        // Only names longer than four characters drop to 12sp; for example a five-character name
        // shrinks and a four-character one keeps the layout size.
        if (mNeedChangeTextSize && !TextUtils.isEmpty(selectableItem.name) && selectableItem.name.length() > 4) {
            holder.cbItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 是否修改字体大小
     *
     * @param modify
     */
    public void setNeedChangeTextSize(boolean modify) {
        mNeedChangeTextSize = modify;
    }

    /**
     * 选择框是否可以选择
     *
     * @param checkable
     */
    public void setCheckable(boolean checkable) {
        this.mCheckable = checkable;
    }

    /**
     * Any value other than 1 switches tap handling to the capped multi-select path.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
    }

    /**
     * 设置选中调用此方法，如果允许多选，则调用多次
     */
    public void setSelectedItem(String selected) {
        // Wraps the single string so it goes through the array path.
        String[] strings = new String[]{selected};
        setSelectedItems(strings);
    }

    /**
     * 设置选中调用此方法，如果允许多选，则调用多次
     */
    public void setSelectedItems(String selected) {
        // Uses a comma as the separator.
        setSelectedItems(selected, ",");
    }

    /**
     * 设置选中调用此方法，如果允许多选，则调用多次
     *
     * @param items     勾选卡标签，多个以分隔符隔开
     * @param separator
     */
    public void setSelectedItems(String items, String separator) {
        // String.split treats the separator as a regular expression, so characters such as "|" or
        // "." need escaping.
        String[] selectedTags = items.split(separator);
        setSelectedItems(selectedTags);
    }

    /**
     * For each entry, the trimmed text is compared with the item names; the first match is
     * flagged, counted, added to mSelected, recorded as the last index and redrawn. Entries with
     * no match are skipped, and an empty or null entry ends the call, so later entries are
     * ignored. For example, "a, b" split on "," gives "a" and " b", and the second one matches "b"
     * after trimming.
     */
    public void setSelectedItems(String[] items) {
        for (String item : items) {
            if (TextUtils.isEmpty(item)) {
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                SelectableItem selectableItem = mData.get(i);
                if (item.trim().equals(selectableItem.name)) {
                    selectableItem.select = true;

                    mLastSelectedIndex = i;

                    mSelectedNum++;
                    mSelected.add(selectableItem);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 默认','作为连接分隔符
     *
     * @return
     */
    public String getSelectedStrings() {
        return getSelectedStrings(",");
    }

    /**
     * Join操作生成字符串
     *
     * @param separator
     * @return
     */
    public String getSelectedStrings(String separator) {
        // Joins the result of getSelectedArray, so in isBuXian mode "不限" never shows up in the
        // text.
        String[] strings = getSelectedArray();

        return TextUtils.join(separator, strings);
    }

    /**
     * 获取勾选卡标签的数组
     *
     * @return
     */
    public String[] getSelectedArray() {
        // Walks mData in display order rather than in mSelected order. In isBuXian mode a checked
        // "不限" is skipped, so if only "不限" is checked the array is empty.
        String[] selected;
        List<String> strings = new ArrayList<>();
        for (SelectableItem selectableItem : mData) {
            if (isBuXian) {
                if (selectableItem.select) {
                    if (!"不限".equals(selectableItem.name)) {
                        strings.add(selectableItem.name);
                    }
                }
            } else {
                if (selectableItem.select) {
                    strings.add(selectableItem.name);
                }
            }
        }

        selected = strings.toArray(new String[strings.size()]);

        return selected;
    }

    /**
     * 默认','作为连接分隔符
     *
     * @return
     */
    public String getSelectedIndexesString() {
        // For example, checked positions 0 and 2 give "0,2".
        String[] strings = getSelectedIndexesArray();
        return TextUtils.join(",", strings);
    }

    /**
     * Reports positions as decimal strings straight from the flags. A checked "不限" is included
     * here, unlike in getSelectedArray.
     */
    public String[] getSelectedIndexesArray() {
        List<String> indexes = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).select) {
                indexes.add(i + "");
            }
        }

        String[] selectedIndexes = new String[indexes.size()];
        for (int i = 0; i < indexes.size(); i++) {
            selectedIndexes[i] = indexes.get(i);
        }

        return selectedIndexes;
    }

    /**
     * Restores the default state: in isBuXian mode only "不限" stays checked, yet the counter,
     * mSelected and the last index are still cleared. notifyDataSetChanged rebinds every row so
     * the boxes match the flags.
     */
    public void resetSelected() {
        for (SelectableItem selectableItem :mData){
            if (this.isBuXian){
                if (("不限").equals(selectableItem.name)){
                    selectableItem.select = true;
                }else {
                    selectableItem.select = false;
                }
            }else {
                selectableItem.select = false;
            }
        }
        mSelectedNum = 0;
        mSelected.clear();
        mLastSelectedIndex = -1;

        notifyDataSetChanged();
    }

    /**
     * Unlike resetSelected, this also clears "不限", leaving nothing checked.
     */
    public void resetSelectedAll() {
        for (SelectableItem selectableItem : mData) {
            selectableItem.select = false;
        }
        mSelectedNum = 0;
        mSelected.clear();
        mLastSelectedIndex = -1;

        notifyDataSetChanged();
    }

    public class SelectorVH extends RecyclerView.ViewHolder {
        public final CheckBox cbItem;

        public SelectorVH(View itemView) {
            super(itemView);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);

            // If the layout has no cb_item, no listener is attached and the row does not react to
            // taps.
            if (cbItem == null) {
                return;
            }

            cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getAdapterPosition gives the row's current position at the time of the tap,
                    // not the position it was bound at.
                    SelectableItem selectableItem = mData.get(getAdapterPosition());
                    // Stops callbacks that come from setChecked calls made during binding or by
                    // this listener, where the flag already matches.
                    if (isChecked == selectableItem.select) {
                        return;
                    }

                    selectableItem.select = isChecked;
                    if (!mCheckable && isChecked) {
                        buttonView.setChecked(false);
                        selectableItem.select = false;

                        setOnItemSelectedListener(selectableItem);

                        return;
                    }

                    // Single-select: mSelected is cleared and then holds at most the newly checked
                    // item.
                    if (mMaxSelectNum == 1) {
                        mSelected.clear();

                        // 取消上次的计数
                        if (isChecked && mLastSelectedIndex >= 0 && mLastSelectedIndex < mData
                                .size()) {
                            mSelectedNum--;
                            mData.get(mLastSelectedIndex).select = false;
                            notifyItemChanged(mLastSelectedIndex);
                        } else if (!isChecked && mLastSelectedIndex == getAdapterPosition()) {
                            mSelectedNum--;
                            mLastSelectedIndex = -1;
                        }

                        if (isChecked) {
                            mLastSelectedIndex = getAdapterPosition();
                            // 当前选中的计数
                            mSelectedNum++;
                            mSelected.add(selectableItem);

                            // In single-select the item listener fires only on a check, never on
                            // an uncheck.
                            setOnItemSelectedListener(selectableItem);
                        }
                    } else {
                        // 超过最大选择数时提示并取消勾选
                        if (isChecked && mSelectedNum >= mMaxSelectNum) {
                            ToastUtils.showToast(String.format(Locale.CHINA, "车型最多选择%d个", mMaxSelectNum));
                            selectableItem.select = false;
                            buttonView.setChecked(false);
                            return;
                        }

                        if (isChecked) {
                            mSelectedNum++;
                            mSelected.add(selectableItem);
                        } else {
                            mSelectedNum--;
                            // remove relies on SelectableItem.equals, which matches by name.
                            mSelected.remove(selectableItem);
                        }
                        if (isChecked) {
                            setOnItemSelectedListener(selectableItem);
                        }


                        //点击不限标签的时候，取消其它标签的选中
                        if (isBuXian) {
                            // The checkbox text equals the item name because binding sets it from
                            // the name.
                            if (("不限").equals(buttonView.getText().toString())) {
                                // Checking "不限" clears every other flag. Unchecking it sets its
                                // flag again, so tapping it cannot leave it unchecked. Either way
                                // the counter becomes 1 and mSelected holds just the tapped item.
                                if (isChecked) {
                                    for (SelectableItem selectableItem1 : mData) {
                                        if (!"不限".equals(selectableItem1.name)) {
                                            selectableItem1.select = false;
                                        }
                                    }
                                } else {
                                    for (SelectableItem selectableItem1 : mData) {
                                        if ("不限".equals(selectableItem1.name)) {
                                            selectableItem1.select = true;
                                        }
                                    }
                                }
                                mSelectedNum = 1;
                                mSelected.clear();
                                mSelected.add(selectableItem);
                                mLastSelectedIndex = 0;
                                notifyDataSetChanged();
                            } else {
                                //点击非不限标签时、不限标签不勾选
                                if (isChecked) {
                                    // Checking an ordinary tag clears "不限"; the counter drops only
                                    // when "不限" was actually removed from mSelected.
                                    for (SelectableItem selectableItem1 : mData) {
                                        if ("不限".equals(selectableItem1.name)) {
                                            if (selectableItem1.select) {
                                                selectableItem1.select = false;
                                                if (mSelected.remove(selectableItem1)) {
                                                    mSelectedNum--;
                                                }
                                            }
                                        }
                                    }
                                    notifyDataSetChanged();
                                }else {
                                    //点击标签将其它所有标签取消选中后&&不限标签不勾选 “不限”标签默认添加
                                    if (mSelected.isEmpty()){
                                        for (SelectableItem selectableItem1 :mData){
                                            if ("不限".equals(selectableItem1.name)){
                                                selectableItem1.select = true;
                                                mSelected.add(selectableItem1);
                                                mSelectedNum = 1;
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                            // Called only in isBuXian multi-select mode; it passes the
                            // comma-joined selection, which is an empty string when only "不限" is
                            // checked.
                            if (mOnItemSelectedTextListener != null) {
                                mOnItemSelectedTextListener.onItemSelected(getSelectedStrings());
                            }
                        }
                    }
                }
            });
        }

        /**
         * Passes the item's name to the registered listener, if there is one; the outer adapter's
         * public setter of the same name only stores the listener.
         */
        private void setOnItemSelectedListener(SelectableItem item) {
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(item.name);
            }
        }
    }

    public static class SelectableItem {
        public boolean select;
        public String name;
        public int type;

        public SelectableItem(String n) {
            name = n;
        }

        public SelectableItem(String n, int t) {
            name = n;
            type = t;
        }

        /**
         * Two items are equal when their names are equal, whatever their flag or type, which is
         * what lets mSelected.remove find an item by name.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof SelectableItem)) {
                return false;
            } else {
                SelectableItem other = (SelectableItem) obj;
                return other.name.equals(name);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mOnItemSelectedListener = l;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String name);
    }

    public void setOnItemSelectedTextListener(OnItemSelectedTextListener l) {
        mOnItemSelectedTextListener = l;
    }

    public interface OnItemSelectedTextListener {
        void onItemSelected(String name);
    }
}
