/*
 * Keeps a list of media paths with an optional trailing add entry, stored as the string form of
 * AddImgId. imgSize counts only the real paths. setNewData appends the add entry while below
 * MaxNum, and remove restores it when dropping from a full list. isLastSelect and getImageData use
 * imgSize to tell the add entry from real paths, so data changes must go through these methods to
 * keep imgSize in step.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 选择图片，未选满时末尾为添加按钮
 */
public class MyTghkSelectImgAdapter extends MyBaseEmptyAdapter<String> {

    private final int MaxNum;
    private final int w = DensityUtil.getDisplayWidth();
    private int imgSize;
    private final int AddImgId;

    public MyTghkSelectImgAdapter(int MaxNum,int AddImgId) {
        super(R.layout.item_rl_tghk_select_img);
        this.MaxNum = MaxNum;
        this.AddImgId = AddImgId;
        this.imgSize = 0;
    }

    /**
     * Starts empty, which through setNewData leaves only the add entry when MaxNum is above zero.
     */
    public void init() {
        setNewData(new ArrayList<>());
    }

    /**
     * A full list has no add entry, so one is appended after removing. Example: MaxNum 3 with 3
     * paths goes to 2 paths plus the add entry.
     */
    @Override
    public void remove(int pos) {
        super.remove(pos);
        if (imgSize == MaxNum) {
            addData(String.valueOf(AddImgId));
        }
        imgSize--;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            FrameLayout frameLayout = helper.getView(R.id.fl_back);
            LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            pa.width = (w - DensityUtil.dp2px(80)) / 5;
            pa.height = (w - DensityUtil.dp2px(80)) / 5;
            frameLayout.setLayoutParams(pa);

            // The add entry is drawn from its resource id, parsed back from the string, fitted
            // without cropping and with no delete icon.
            boolean isAdd = isLastSelect(helper.getAdapterPosition());
            helper.setVisible(R.id.iv_del, !isAdd)
                    .addOnClickListener(R.id.iv_del)
                    .setVisible(R.id.iv_video, AddImgId == R.mipmap.icon_sel_video_outline);

            RoundedImageView img = helper.getView(R.id.iv_img);
            if (isAdd) {
                helper.setImageResource(R.id.iv_img, Integer.parseInt(item));
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ImgUtils.loaderSquare(item, img);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewData(List<String> data) {
        // Counts the caller's items before the add entry is appended to that same list.
        imgSize = data.size();
        if (imgSize < MaxNum) {
            data.add(String.valueOf(AddImgId));
        }
        super.setNewData(data);
    }

    public boolean isLastSelect(int pos) {
        return pos == getData().size() - 1 && imgSize != MaxNum;
    }

    public List<String> getImageData() {
        if (imgSize != MaxNum) {
            return getData().subList(0, getData().size() - 1);
        } else {
            return getData();
        }
    }


}
