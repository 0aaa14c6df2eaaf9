/*
 * Shows labels as selectable chips and tracks a selection of at most two. Taps go through
 * setSelect, which toggles an item and redraws every row. convert then colours selected chips
 * blue, dims the others once two are chosen, and hides the delete icon on default labels.
 * Selections can be seeded by name with setSelectData, and they are re-matched by id when new data
 * arrives through the two-argument setNewData.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.uniplugin.bean.LabelResult;
import io.dcloud.uniplugin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class MyRlLabelAdapter extends MyBaseEmptyAdapter<LabelResult.ListDTO> {
    /**
     * Holds item objects, not positions; convert tests membership with contains on these objects.
     */
    private List<LabelResult.ListDTO> selectData = new ArrayList<>();

    public MyRlLabelAdapter() {
        super(R.layout.v_item_rl_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelResult.ListDTO item) {
        try {
            boolean isSelect = selectData.contains(item);
            helper
                    .setText(R.id.tv_label, item.getName())
                    .addOnClickListener(R.id.iv_del)
                    .setTextColor(R.id.tv_label, mContext.getResources().getColor(isSelect ? R.color.blue0d79ff : R.color.gray7e7e88))
                    .setBackgroundRes(R.id.fl_label, isSelect ? R.drawable.login_style_blue_x_y : R.drawable.login_style_f6f6f6_y);

            helper.getView(R.id.iv_del).setVisibility(item.getIs_default() == 1 ? View.GONE : View.VISIBLE);
            // With two chosen, unselected rows fade to 40% to show that no more can be picked;
            // selected rows stay opaque.
            helper.itemView.setAlpha(isSelect == false && selectData.size() >= 2 ? 0.4f : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setSelect(int position) {
        if (selectData.contains(getItem(position))) {
            selectData.remove(getItem(position));
        } else {
            // A third pick is refused with a toast instead of replacing an earlier one.
            if (selectData.size() >= 2) {
                ToastUtils.showToast("至多能选择两个标签");
            } else {
                selectData.add(getItem(position));
            }
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectIds() {
        if (selectData != null && selectData.size() > 0) {
            List<Integer> ids = new ArrayList<>();
            for (LabelResult.ListDTO dto : selectData) {
                ids.add(dto.getId());
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }


    public void setSelectData(List<String> selectData) {
        // Seeds only an empty selection and matches by name against loaded rows, so it must run
        // after data is set and is ignored once anything is selected.
        if (this.selectData.size() > 0) {
            return;
        }
        for (LabelResult.ListDTO dto : getData()) {
            if (selectData.contains(dto.getName())) {
                this.selectData.add(dto);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<LabelResult.ListDTO> data, String empty) {
        // Keeps prior selections whose id appears in the new list and swaps in the new instances.
        // Selected ids 3 and 7 with new ids 1, 3 and 5 leave only item 3 selected. The
        // one-argument setNewData skips this step.
        if (data != null) {
            List<LabelResult.ListDTO> selects = new ArrayList<>();
            if (selectData.size() > 0) {
                for (LabelResult.ListDTO dto : data) {
                    for (LabelResult.ListDTO dto2 : selectData) {
                        if (dto.getId() == dto2.getId()) {
                            selects.add(dto);
                        }
                    }
                }
                selectData.clear();
                selectData.addAll(selects);
            }
        }
        super.setNewData(data, empty);
    }
}
