/*
 * A BaseQuickAdapter binding UpdatePhoto items: an item holding a drawable is shown directly as
 * the add cell, and any other is loaded from its path through Glide. Only real photos show the
 * delete mark; name, add button and check box are always hidden. Clicks on the picture and the
 * delete mark go to the library's child-click listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdatePhoto;

import java.util.List;

/**
 * Grid of the photos picked for upload. A photo shows its file and a delete mark; the cell that
 * carries a picture instead of a file is the "add a photo" cell.
 */
public class ImageSelectAdapter extends BaseQuickAdapter<UpdatePhoto, BaseViewHolder> {
    private int imageSize;

    public ImageSelectAdapter(int layoutResId, List<UpdatePhoto> data) {
        super(layoutResId, data);
    }

    /**
     * Side of each square picture in px.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdatePhoto item) {
        ImageView img = helper.getView(R.id.img_compant);
        // A non-positive size keeps the layout's dimensions; a positive one makes the cell square.
        if (imageSize > 0) {
            ViewGroup.LayoutParams lp = img.getLayoutParams();
            lp.width = imageSize;
            lp.height = imageSize;
            img.setLayoutParams(lp);
        }
        // The drawable, not the path, decides the cell kind, so an item with both counts as the
        // add cell.
        boolean addCell = item.getImgDrawble() != null;
        if (addCell) {
            img.setImageDrawable(item.getImgDrawble());
        } else {
            Glide.with(mContext).load(item.getPath()).placeholder(R.mipmap.pictures_auto_icon_stub).into(img);
        }
        helper.setGone(R.id.img_delete, !addCell)
                .setGone(R.id.img_add, false)
                .setGone(R.id.cb_company_img, false)
                .setGone(R.id.tv_image_name, false)
                .addOnClickListener(R.id.img_compant, R.id.img_delete);
    }
}
