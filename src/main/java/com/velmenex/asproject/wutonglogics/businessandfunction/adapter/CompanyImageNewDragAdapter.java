/*
 * A BaseItemDraggableAdapter binding each displayed company image into a cell: the picture through
 * Glide, the name text, and fixed visibility for the cell's other controls. Size, name and
 * delete-mark settings come from outside, and each setter rebinds every cell. Clicks on the
 * picture and the delete mark go to the library's child-click listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;

import java.util.List;

/**
 * The photos a company shows in its carousel, reordered by dragging. The picture size follows the
 * panel height the user drags; names and delete marks can be hidden.
 */
public class CompanyImageNewDragAdapter extends BaseItemDraggableAdapter<CompanyAllImagesBean.DataBean.DisplayImgsBean, BaseViewHolder> {
    /**
     * 0 until set; any non-positive value keeps the layout's own size.
     */
    private int imageSize;
    private boolean showImgName = true;
    private boolean enableDelete;

    public CompanyImageNewDragAdapter(int layoutResId, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> data) {
        super(layoutResId, data);
    }

    public int getImageSize() {
        return imageSize;
    }

    /**
     * Side of each square picture in px.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        notifyDataSetChanged();
    }

    public void setShowImgName(boolean showImgName) {
        this.showImgName = showImgName;
        notifyDataSetChanged();
    }

    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyAllImagesBean.DataBean.DisplayImgsBean item) {
        ImageView img = helper.getView(R.id.img_compant);
        // Width and height both take imageSize, so cells stay square.
        if (imageSize > 0) {
            ViewGroup.LayoutParams lp = img.getLayoutParams();
            lp.width = imageSize;
            lp.height = imageSize;
            img.setLayoutParams(lp);
        }
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.pictures_auto_icon_stub).into(img);
        // setGone's flag means visible: the name follows showImgName, the delete mark follows
        // enableDelete, and the add button and check box are always hidden.
        helper.setText(R.id.tv_image_name, item.getImgName())
                .setGone(R.id.tv_image_name, showImgName)
                .setGone(R.id.img_delete, enableDelete)
                .setGone(R.id.img_add, false)
                .setGone(R.id.cb_company_img, false)
                .addOnClickListener(R.id.img_compant, R.id.img_delete);
    }
}
