/*
 * A BaseQuickAdapter over photo beans in which selection lives on each bean's selected flag, not
 * in the adapter. changePosition, changeListState and the check box's own listener all write that
 * flag, and checkItemCheckedState counts it across getData() to report none, all or some. Two mode
 * flags choose whether the check box or the add button shows. Clicks on the picture, name, add
 * button and check box go to the library's child-click listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;

import java.util.List;

/**
 * Grid of a company's other photos (picture and name). In delete mode each photo has a check box
 * that marks the photo selected; in add mode each has a button moving it to the displayed photos.
 */
public class CompanyImageNewManagerAdapter extends BaseQuickAdapter<CompanyAllImagesBean.DataBean.DisplayImgsBean, BaseViewHolder> {
    /**
     * Returned by checkItemCheckedState.
     */
    public static final int CHECKED_NONE = 0, CHECKED_ALL = 1, CHECKED_SOME = 2;

    /**
     * Zero also keeps the layout's size, since convert resizes only for positive values.
     */
    private int imgSizes = -1;
    private boolean enableAdd;
    private boolean deleteImg;

    public CompanyImageNewManagerAdapter(int layoutResId, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Side of each square picture in px; -1 keeps the layout's size.
     */
    public void setImgSizes(int imgSizes) {
        this.imgSizes = imgSizes;
        notifyDataSetChanged();
    }

    public void setEnableAdd(boolean enableAdd) {
        this.enableAdd = enableAdd;
        notifyDataSetChanged();
    }

    public void setDeleteImg(boolean deleteImg) {
        this.deleteImg = deleteImg;
        notifyDataSetChanged();
    }

    /**
     * Toggles whether the photo at position is selected.
     */
    public void changePosition(int position) {
        CompanyAllImagesBean.DataBean.DisplayImgsBean item = getItem(position);
        // A null item is skipped, so nothing is changed or redrawn.
        if (item != null) {
            item.setSelected(!item.isSelected());
            // Only that row rebinds, which redraws its check box from the flag.
            notifyItemChanged(position);
        }
    }

    /**
     * Selects or clears every photo.
     */
    public void changeListState(boolean selected) {
        for (CompanyAllImagesBean.DataBean.DisplayImgsBean item : getData()) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * CHECKED_NONE (0), CHECKED_ALL (1) or CHECKED_SOME (2); an empty list counts as none.
     */
    public int checkItemCheckedState() {
        int checked = 0;
        for (CompanyAllImagesBean.DataBean.DisplayImgsBean item : getData()) {
            if (item.isSelected()) {
                checked++;
            }
        }
        if (checked == 0) {
            return CHECKED_NONE;
        }
        // 2 of 5 selected gives CHECKED_SOME, and 5 of 5 gives CHECKED_ALL.
        return checked == getData().size() ? CHECKED_ALL : CHECKED_SOME;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyAllImagesBean.DataBean.DisplayImgsBean item) {
        ImageView img = helper.getView(R.id.img_compant);
        if (imgSizes > 0) {
            ViewGroup.LayoutParams lp = img.getLayoutParams();
            lp.width = imgSizes;
            lp.height = imgSizes;
            img.setLayoutParams(lp);
        }
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.pictures_auto_icon_stub).into(img);
        CheckBox cb = helper.getView(R.id.cb_company_img);
        // Cleared before setChecked because the reused box still holds the listener of the bean it
        // last showed, and setChecked would write this row's state into that bean.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isSelected());
        // A tap writes the bean directly without notifying, so callers see the change through
        // checkItemCheckedState.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> item.setSelected(isChecked));
        // setGone's flag means visible: the check box shows only in delete mode, the add button
        // only in add mode, and the delete mark never.
        helper.setText(R.id.tv_image_name, item.getImgName())
                .setGone(R.id.cb_company_img, deleteImg)
                .setGone(R.id.img_add, enableAdd)
                .setGone(R.id.img_delete, false)
                .addOnClickListener(R.id.img_compant, R.id.tv_image_name, R.id.img_add, R.id.cb_company_img);
    }
}
